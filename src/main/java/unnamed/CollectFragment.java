/*
 * Shows the user's collected items in two pager tabs. Each tab is a grid with its own loading,
 * empty and no-network views. onCreate builds the ForumApiClient and CollectDao, onCreateView
 * inflates the header and both pages, and onActivityCreated binds listeners, sets the pager
 * adapter and starts loading. That order matters because binding and the adapter use views from
 * onCreateView, and loading uses the DAO from onCreate. FirstTabLoadThread reads both lists from
 * the DAO, then CollectHandler fills each tab, falling back to a load task for a list that comes
 * back empty. The lists and adapters are static, so detail screens, their listeners and receivers
 * all index the same data.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.leon.lovers_tao.R;

import java.util.ArrayList;
import java.util.List;

public class CollectFragment extends Fragment {
    ForumApiClient syncService;
    CollectDao collectionRepo;
    GridView gridView;
    GridView gridView2;
    public static ShopGridAdapter firstTabAdapter;
    public static ShopGridAdapter secondTabAdapter;
    /**
     * Shared by position with the detail screens and their listeners; null until a load assigns
     * them.
     */
    public static ArrayList firstTabPages;
    public static ArrayList secondTabPages;
    ImageView tab1View;
    ImageView tab2View;
    private ImageView menuButton;
    private TextView titleText;
    public static boolean isFirstLoad = true;
    private View rootView;
    ViewPager viewPager;
    /**
     * The two tab pages in order, served by CollectPagerAdapter by index; index 0 is the first
     * tab.
     */
    List pageViews;
    RelativeLayout emptyView;
    RelativeLayout emptyView2;
    LinearLayout loadingView;
    LinearLayout loadingView2;
    private RelativeLayout noNetworkView;
    private RelativeLayout noNetworkView2;
    /**
     * A no-argument Handler binds to the looper of the thread that creates the fragment, so
     * FirstTabLoadThread's message is handled there and can touch views.
     */
    Handler handler = new CollectHandler(this);

    /**
     * When logged in, shows the first grid and its loading view and starts FirstTabLoadThread.
     * Otherwise it only hides the first grid and leaves the second tab as it is.
     */
    void loadFirstTab() {
        if (LoginChecker.isLoggedIn(this
                .getActivity())) {
            gridView.setVisibility(View.VISIBLE);
            loadingView.setVisibility(View.VISIBLE);
            new FirstTabLoadThread(this).start();
        } else {
            gridView.setVisibility(View.GONE);
        }
    }

    /**
     * Inflates the same layout twice so each tab has its own grid and status views. Fields ending
     * in 2 belong to the second page.
     */
    void initPageViews() {
        pageViews = new ArrayList();
        LayoutInflater layoutinflater = getActivity()
                .getLayoutInflater();
        View view = layoutinflater.inflate(R.layout.activity_collect, null);
        View view1 = layoutinflater.inflate(R.layout.activity_collect, null);
        emptyView = (RelativeLayout) view
                .findViewById(R.id.rela_no_collect);
        noNetworkView = (RelativeLayout) view
                .findViewById(R.id.no_network);
        loadingView = (LinearLayout) view
                .findViewById(R.id.load_linear_data);
        gridView = (GridView) view
                .findViewById(R.id.collect_gridview);
        emptyView2 = (RelativeLayout) view1
                .findViewById(R.id.rela_no_collect);
        noNetworkView2 = (RelativeLayout) view1
                .findViewById(R.id.no_network);
        loadingView2 = (LinearLayout) view1
                .findViewById(R.id.load_linear_data);
        gridView2 = (GridView) view1
                .findViewById(R.id.collect_gridview);
        pageViews.add(view);
        pageViews.add(view1);
    }

    /**
     * Needs onCreateView to have run, since it touches the pager, both grids and both tab images.
     * The grids pass tab number 1 or 2, which picks the detail screen.
     */
    void bindListeners() {
        viewPager.setOnPageChangeListener(new CollectPageListener(this));
        menuButton.setOnClickListener(new TabClickListener(
                this, R.id.head_img_left));
        gridView.setOnItemClickListener(new GridItemClickListener(this, 1));
        gridView2.setOnItemClickListener(new GridItemClickListener(this, 2));
        tab1View.setOnClickListener(new TabClickListener(this,
                R.id.tab1));
        tab2View.setOnClickListener(new TabClickListener(this,
                R.id.tab2));
    }

    /**
     * Three cases. With items, a new adapter fills the grid and every status view hides. With no
     * items but an available network, loading shows and FirstTabLoadTask runs, but only if the
     * network is also connected. With no network, a toast and the no-network view show.
     */
    void showFirstTab() {
        if (firstTabPages != null && firstTabPages.size() != 0) {
            firstTabAdapter = new ShopGridAdapter(getActivity(),
                    getActivity(), gridView, firstTabPages);
            gridView.setAdapter(firstTabAdapter);
            loadingView.setVisibility(View.GONE);
            emptyView.setVisibility(View.GONE);
            noNetworkView.setVisibility(View.GONE);
        } else if (NetworkUtil
                .isNetworkAvailable(getActivity())) {
            noNetworkView.setVisibility(View.GONE);
            loadingView.setVisibility(View.VISIBLE);
            if (NetworkUtil.isNetworkConnected(getActivity())) {
                new FirstTabLoadTask(this).execute(new String[] {""});
            }
        } else {
            Toast
                    .makeText(getActivity(), "\u65E0\u7F51\u7EDC", Toast.LENGTH_SHORT)
                    .show();
            loadingView.setVisibility(View.GONE);
            noNetworkView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Mirrors showFirstTab for the second page, using secondTabPages, the views ending in 2, and
     * SecondTabLoadTask.
     */
    void showSecondTab() {
        Log.e("col", "" + secondTabPages.size());
        if (secondTabPages != null && secondTabPages.size() != 0) {
            secondTabAdapter = new ShopGridAdapter(getActivity(),
                    getActivity(), gridView2, secondTabPages);
            gridView2.setAdapter(secondTabAdapter);
            loadingView2.setVisibility(View.GONE);
            emptyView2.setVisibility(View.GONE);
            noNetworkView2.setVisibility(View.GONE);
        } else if (NetworkUtil
                .isNetworkAvailable(getActivity())) {
            noNetworkView2.setVisibility(View.GONE);
            loadingView2.setVisibility(View.VISIBLE);
            if (NetworkUtil.isNetworkConnected(getActivity())) {
                new SecondTabLoadTask(this).execute(new String[] {""});
            }
        } else {
            Toast
                    .makeText(getActivity(), "\u65E0\u7F51\u7EDC", Toast.LENGTH_SHORT)
                    .show();
            loadingView2.setVisibility(View.GONE);
            noNetworkView2.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The first tab image starts selected to match page 0, which onActivityCreated selects.
     */
    @Override
    public View onCreateView(LayoutInflater layoutinflater,
            ViewGroup viewgroup, Bundle bundle) {
        rootView = layoutinflater.inflate(R.layout.fragment_tab, null);
        viewPager = (ViewPager) rootView.findViewById(R.id.pager);
        menuButton = (ImageView) rootView
                .findViewById(R.id.head_img_left);
        menuButton
                .setBackgroundResource(R.drawable.menu_s);
        titleText = (TextView) rootView
                .findViewById(R.id.head_text_title);
        titleText.setText("收  藏");
        tab1View = (ImageView) rootView.findViewById(R.id.tab1);
        tab2View = (ImageView) rootView.findViewById(R.id.tab2);
        tab1View.setBackgroundResource(R.drawable.t_tab1_up);
        tab2View.setBackgroundResource(R.drawable.t_tab2);
        initPageViews();
        return rootView;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        syncService = new ForumApiClient(getActivity());
        collectionRepo = new CollectDao(getActivity());
    }

    /**
     * Page 0 is selected before loading, and CollectHandler fills both tabs when the thread
     * finishes.
     */
    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        bindListeners();
        viewPager.setAdapter(new CollectPagerAdapter(this));
        viewPager.setCurrentItem(0);
        loadFirstTab();
    }
}
