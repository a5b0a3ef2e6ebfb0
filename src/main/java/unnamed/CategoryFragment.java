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

/**
 * Category screen with a grid and a list, each inside its own pull-to-refresh view. Only one of the
 * two is visible at a time.
 */
public class CategoryFragment extends Fragment
{
  boolean listMode = true;
  String categoryId = "30";
  private View rootView;
  public static GridView gridView;
  public static ListView listView;
  RelativeLayout noNetworkLayout;
    LinearLayout loadingLayout;
    PullToRefreshView gridRefresh, listRefresh;
  public static boolean firstShow = true;

  public static ArrayList gridItems = new ArrayList();
  public ArrayList listItems = new ArrayList();

  public static ShopListAdapter gridAdapter;
  private ImageView leftButton, viewModeButton;

  private TextView titleView;
  private SharedPreferences preferences;

  /**
   * The "item" preference is true by default, and true shows the grid. The button then shows the
   * list icon, the mode a tap switches to. Needs preferences from onCreate() and the views from
   * initViews().
   */
  void applyViewMode()
  {
    if (this.preferences.getBoolean("item", true))
    {
      gridRefresh.setVisibility(View.VISIBLE);
      listRefresh.setVisibility(View.GONE);
      this.viewModeButton.setBackgroundResource(R.drawable.list);
    }
    else
    {
      gridRefresh.setVisibility(View.GONE);
      listRefresh.setVisibility(View.VISIBLE);
      this.viewModeButton.setBackgroundResource(R.drawable.grid);
    }
  }

  /**
   * Flips the mode and persists it with commit(), so applyViewMode() and later launches see the
   * new value.
   */
  void toggleViewMode()
  {
    if (this.preferences.getBoolean("item", true))
    {
      gridRefresh.setVisibility(View.GONE);
      listRefresh.setVisibility(View.VISIBLE);
      this.viewModeButton.setBackgroundResource(R.drawable.grid);
      this.preferences.edit().putBoolean("item", false).commit();
    }
    else
    {
      gridRefresh.setVisibility(View.VISIBLE);
      listRefresh.setVisibility(View.GONE);
      this.viewModeButton.setBackgroundResource(R.drawable.list);
      this.preferences.edit().putBoolean("item", true).commit();
    }
  }

  /**
   * Every lookup goes through rootView, so this must run after inflation in onCreateView.
   */
  void initViews() {
    viewModeButton = (ImageView)this.rootView.findViewById(R.id.head_img_right);
    leftButton = (ImageView)this.rootView.findViewById(R.id.head_img_left);
    titleView = (TextView)rootView.findViewById(R.id.head_text_title);
    titleView.setText("情侣购");
    leftButton.setBackgroundResource(R.drawable.menu_s);
    noNetworkLayout = (RelativeLayout)rootView.findViewById(R.id.no_network);
    loadingLayout = (LinearLayout)rootView.findViewById(R.id.load_linear_data);
      gridRefresh = ((PullToRefreshView)rootView.findViewById(R.id.main_pull_refresh_gridview));
      listRefresh = ((PullToRefreshView)rootView.findViewById(R.id.main_pull_refresh_listview));
    gridView = ((GridView)rootView.findViewById(R.id.gridview));
    listView = ((ListView)rootView.findViewById(R.id.listview));
  }

  void bindListeners() {
    leftButton.setOnClickListener(new CategoryClickListener(this, R.id.head_img_left));
    viewModeButton.setOnClickListener(new CategoryClickListener(this, R.id.head_img_right));
    noNetworkLayout.setOnClickListener(new CategoryClickListener(this, R.id.no_network));
    loadingLayout.setOnClickListener(new CategoryClickListener(this, R.id.load_linear_data));
    gridView.setOnItemClickListener(new CategoryItemClickListener(this, R.id.gridview));
    listView.setOnItemClickListener(new CategoryItemClickListener(this, R.id.listview));
      gridRefresh.setOnHeaderRefreshListener(new GridHeaderRefreshListener(this));
      gridRefresh.setOnFooterRefreshListener(new GridFooterRefreshListener(this));
      listRefresh.setOnHeaderRefreshListener(new GridHeaderRefreshListener(this));
      listRefresh.setOnFooterRefreshListener(new GridFooterRefreshListener(this));
  }

  void loadData()
  {
    // When offline, this hides the spinner and shows the no-network view and a toast. No task
    // starts.
    if (NetworkUtil.isNetworkAvailable(getActivity())) {
      loadingLayout.setVisibility(View.VISIBLE);
      noNetworkLayout.setVisibility(View.GONE);
      new CategoryLoadTask(this).execute(new String[] { "0" });
    }
    else {
      loadingLayout.setVisibility(View.GONE);
      noNetworkLayout.setVisibility(View.VISIBLE);
      ActivityUtil.showToast(getActivity(), getActivity().getResources().getString(R.string.no_network));
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    this.rootView = inflater.inflate(R.layout.fragment_home, null);
    initViews();
    return this.rootView;
  }

  ForumApiClient dataSource;

  // Creates the data source and opens the preferences that hold the view mode.
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    dataSource = new ForumApiClient(getActivity());
    preferences = getActivity().getSharedPreferences(PrefKeys.spItem, Context.MODE_PRIVATE);
  }

  // Wires the listeners, applies the saved view mode and loads the data.
  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Order matters here. The listeners need the views, and applyViewMode needs the preferences
    // opened in onCreate(). loadData runs last, once the visible mode is set.
    bindListeners();
    applyViewMode();
    loadData();
  }
}
