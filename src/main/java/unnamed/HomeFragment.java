/*
 * Home feed screen that shows one shared item list in a grid and a list, each inside a
 * PullToRefreshView. Only one of the two is visible, chosen by the boolean "item" in the spItem
 * preferences, where the default true means grid. The list, the adapter and both views are static
 * fields, and GDetailClickListener, GDetailPageListener and MoreItemsLoadTask read them too.
 * LoadFirstPageTask and LoadNextPageTask fill the static list and update loadingView,
 * noNetworkView and the refresh views. Setup depends on the order onCreate, then onCreateView,
 * then onActivityCreated.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.leon.commons.widget.PullToRefreshView;
import com.leon.lovers_tao.R;

import java.util.ArrayList;

public class HomeFragment extends Fragment {

    public static ListView listView;
    public static GridView gridView;
    public static ShopListAdapter adapter;

    private SharedPreferences preferences;
    RelativeLayout noNetworkView;
    LinearLayout loadingView;
    ForumApiClient dataLoader;
    private ImageView layoutSwitchButton;
    private ImageView menuButton;
    private TextView titleText;
    private View rootView;

    /**
     * LoadFirstPageTask replaces this shared list with each first-page result, which may be null.
     * LoadNextPageTask and MoreItemsLoadTask append to it, and GDetailPageListener indexes into it
     * by position.
     */
    public static ArrayList items = new ArrayList();
    /**
     * LoadNextPageTask sets this to false after a page that added items and to true after an empty
     * or failed one.
     */
    boolean noMoreData = true;
    /**
     * Set to true when a first-page request starts and to false when a next-page request starts.
     */
    public static boolean isFirstLoad = true;

    PullToRefreshView gridRefresh;
    PullToRefreshView listRefresh;

    /**
     * Passed as the third getItemList argument for every home page request.
     */
    String pageSize = "30";

    /**
     * Holds the latest next-page result. LoadNextPageTask checks this field, not the value its
     * background step returned.
     */
    public ArrayList moreItems = new ArrayList();

    /**
     * Applies the stored mode without changing it. The button's drawable shows the other mode, the
     * one a tap would switch to.
     */
    void applyLayoutMode() {
        boolean gridMode = preferences.getBoolean("item", true);
        if (gridMode) {
            gridRefresh.setVisibility(View.VISIBLE);
            listRefresh.setVisibility(View.GONE);
            layoutSwitchButton.setBackgroundResource(R.drawable.list);
        } else {
            gridRefresh.setVisibility(View.GONE);
            listRefresh.setVisibility(View.VISIBLE);
            layoutSwitchButton.setBackgroundResource(R.drawable.grid);
        }
    }

    /**
     * Flips the stored mode and the visible view together. Because the preference is committed,
     * applyLayoutMode on a later start restores the choice.
     */
    void toggleLayoutMode() {
        boolean currentMode = preferences.getBoolean("item", true);
        if (currentMode) {
            gridRefresh.setVisibility(View.GONE);
            listRefresh.setVisibility(View.VISIBLE);
            layoutSwitchButton.setBackgroundResource(R.drawable.grid);
            preferences.edit().putBoolean("item", false).commit();
        } else {
            gridRefresh.setVisibility(View.VISIBLE);
            listRefresh.setVisibility(View.GONE);
            layoutSwitchButton.setBackgroundResource(R.drawable.list);
            preferences.edit().putBoolean("item", true).commit();
        }
    }

    /**
     * Must run before setListeners and applyLayoutMode, which use these fields. The static
     * gridView and listView are overwritten each time a view is created.
     */
    void bindViews() {
        layoutSwitchButton = (ImageView) rootView.findViewById(R.id.head_img_right);
        menuButton = (ImageView) rootView.findViewById(R.id.head_img_left);
        titleText = (TextView) rootView.findViewById(R.id.head_text_title);
        titleText.setText("美丽女友");

        menuButton.setBackgroundResource(R.drawable.menu_s);
        noNetworkView = (RelativeLayout) rootView.findViewById(R.id.no_network);
        loadingView = (LinearLayout) rootView.findViewById(R.id.load_linear_data);

        gridRefresh = (PullToRefreshView) rootView.findViewById(R.id.main_pull_refresh_gridview);
        listRefresh = (PullToRefreshView) rootView.findViewById(R.id.main_pull_refresh_listview);

        gridView = (GridView) rootView.findViewById(R.id.gridview);
        listView = (ListView) rootView.findViewById(R.id.listview);
    }

    void setListeners() {
        menuButton.setOnClickListener(new HomeClickListener(this, R.id.head_img_left));
        layoutSwitchButton.setOnClickListener(new HomeClickListener(this, R.id.head_img_right));
        noNetworkView.setOnClickListener(new HomeClickListener(this, R.id.no_network));
        loadingView.setOnClickListener(new HomeClickListener(this, R.id.load_linear_data));
        gridView.setOnItemClickListener(new HomeItemClickListener(this, R.id.gridview));
        listView.setOnItemClickListener(new HomeItemClickListener(this, R.id.listview));
        gridRefresh.setOnHeaderRefreshListener(new HomeGridHeaderRefreshListener(this));
        gridRefresh.setOnFooterRefreshListener(new HomeGridFooterRefreshListener(this));
        listRefresh.setOnHeaderRefreshListener(new HomeListHeaderRefreshListener(this));
        listRefresh.setOnFooterRefreshListener(new HomeListFooterRefreshListener(this));
    }

    /**
     * Without a network, the no-network view appears and works as a retry button through
     * HomeClickListener. With a network, the first page is requested with the cursor "0".
     */
    void loadData() {
        if (NetworkUtil.isNetworkAvailable(getActivity())) {
            loadingView.setVisibility(View.VISIBLE);
            noNetworkView.setVisibility(View.GONE);
            new LoadFirstPageTask(this).execute("0");
        } else {
            loadingView.setVisibility(View.GONE);
            noNetworkView.setVisibility(View.VISIBLE);
            ActivityUtil.showToast(getActivity(), getActivity().getResources().getString(R.string.no_network));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's XML layout parameters are not resolved
        // against the container.
        rootView = inflater.inflate(R.layout.fragment_home, null);
        bindViews();
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dataLoader = new ForumApiClient(getActivity());

        // toggleLayoutMode writes to the same preference file and "item" key that applyLayoutMode
        // reads.
        preferences = getActivity().getSharedPreferences(PrefKeys.spItem, Context.MODE_PRIVATE);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Order matters: the listeners and the mode need the bound views, and the load needs
        // dataLoader from onCreate().
        setListeners();
        applyLayoutMode();
        loadData();
    }

}
