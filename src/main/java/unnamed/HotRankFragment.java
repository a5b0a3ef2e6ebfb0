/*
 * Shows two ranked lists as the two pages of a ViewPager. Each page holds a pull-to-refresh list
 * with its own loading, no-network and no-data views. onCreateView inflates the screen and both
 * pages, onCreate creates the ForumApiClient, and onActivityCreated then wires the listeners,
 * attaches the pager adapter and loads both lists. LeftListTask and RightListTask fill the lists
 * when they finish. The lists, their adapters and their item lists are static, so the detail
 * activities and listeners can reach them.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.leon.commons.widget.PullToRefreshListView;
import com.leon.lovers_tao.R;

import java.util.ArrayList;
import java.util.List;

public class HotRankFragment extends Fragment {
  private View rootView;
  ViewPager pager;
  ImageView tab1Button, tab2Button;
  List pageViews;
  private ImageView menuButton;
  private TextView titleView;

  PullToRefreshListView leftRefresh, rightRefresh;
  /**
   * These are static, so each new instance of this fragment replaces the values that the detail
   * screens and their listeners read.
   */
  public static ListView leftList, rightList;
  public static HomeListAdapter leftAdapter, rightAdapter;
  public static ArrayList leftItems, rightItems;
  LinearLayout leftLoading, rightLoading;
  private TextView leftEmptyText, rightEmptyText;
  RelativeLayout leftNoNetwork, leftNoData, rightNoNetwork, rightNoData;

  void initPages() {
    pageViews = new ArrayList();
    LayoutInflater inflater = getActivity().getLayoutInflater();
    // Both pages come from the same layout, so their views share ids and are looked up in view1 or
    // view2, not in rootView.
    View view1 = inflater.inflate(R.layout.tab_pull_listview, null);
    View view2 = inflater.inflate(R.layout.tab_pull_listview, null);
    leftRefresh = (PullToRefreshListView) view1.findViewById(R.id.pull_container);
    rightRefresh = (PullToRefreshListView) view2.findViewById(R.id.pull_container);

    leftList = leftRefresh.getList();
    rightList = rightRefresh.getList();

    leftLoading = (LinearLayout) view1.findViewById(R.id.load_linear_data);
    leftNoNetwork = (RelativeLayout) view1.findViewById(R.id.no_network);
    leftNoData = (RelativeLayout) view1.findViewById(R.id.rela_no_data);
    leftEmptyText = (TextView) view1.findViewById(R.id.text_no_data);
    // Only the left page's no-data text is set here. The right page keeps its layout's own text.
    leftEmptyText.setText(getResources().getString(R.string.work));

    rightLoading = (LinearLayout) view2.findViewById(R.id.load_linear_data);
    rightNoNetwork = (RelativeLayout) view2.findViewById(R.id.no_network);
    rightNoData = (RelativeLayout) view2.findViewById(R.id.rela_no_data);
    rightEmptyText = (TextView) view2.findViewById(R.id.text_no_data);

    // The order of insertion fixes the page indexes: view1 is page 0 and view2 is page 1. This
    // matches the tab buttons and the setCurrentItem calls in TabClickListener2.
    pageViews.add(view1);
    pageViews.add(view2);
  }

  void bindListeners() {
    pager.setOnPageChangeListener(new PageChangeListener2(this));
    // Only the right list gets a refresh-state listener, which reloads it through RightListTask.
    rightRefresh.setOnChangeStateListener(new RefreshStateListener(this));
    menuButton.setOnClickListener(new TabClickListener2(this, R.id.head_img_left));
    // Codes 1 and 2 make TabClickListener2 reload the left or the right list, from either its
    // no-network view or its no-data view.
    leftNoNetwork.setOnClickListener(new TabClickListener2(this, 1));
    leftNoData.setOnClickListener(new TabClickListener2(this, 1));
    rightNoNetwork.setOnClickListener(new TabClickListener2(this, 2));
    rightNoData.setOnClickListener(new TabClickListener2(this, 2));
    tab1Button.setOnClickListener(new TabClickListener2(this, R.id.tab1));
    tab2Button.setOnClickListener(new TabClickListener2(this, R.id.tab2));
    // Mode 1 opens Hot_LDetailActivity and mode 2 opens Hot_GDetailActivity, each with the tapped
    // position.
    leftList.setOnItemClickListener(new ItemClickListener(this, 1));
    rightList.setOnItemClickListener(new ItemClickListener(this, 2));
  }

  void loadLeftList() {
    if (NetworkUtil.isNetworkAvailable(getActivity())) {
      leftLoading.setVisibility(View.VISIBLE);
      leftNoData.setVisibility(View.GONE);
      leftNoNetwork.setVisibility(View.GONE);
      // LeftListTask doesn't read this argument. It fetches getHotList("1") into leftItems and
      // hides the spinner when it is done.
      new LeftListTask(this).execute("");
    } else {
      ActivityUtil.showToast(getActivity(), "无网络链接");
      leftLoading.setVisibility(View.GONE);
      leftNoData.setVisibility(View.GONE);
      leftNoNetwork.setVisibility(View.VISIBLE);
    }
  }

  void loadRightList() {
    if (NetworkUtil.isNetworkAvailable(getActivity())) {
      rightLoading.setVisibility(View.VISIBLE);
      rightNoData.setVisibility(View.GONE);
      rightNoNetwork.setVisibility(View.GONE);
      // Same flow as loadLeftList, with RightListTask fetching getHotList("3") into rightItems.
      new RightListTask(this).execute("");
    } else {
      ActivityUtil.showToast(getActivity(), "无网络链接");
      rightLoading.setVisibility(View.GONE);
      rightNoData.setVisibility(View.GONE);
      rightNoNetwork.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    this.rootView = inflater.inflate(R.layout.fragment_tab, null);
    this.pager = (ViewPager) rootView.findViewById(R.id.pager);
    this.menuButton = ((ImageView) rootView.findViewById(R.id.head_img_left));
    this.menuButton.setBackgroundResource(R.drawable.menu_s);
    this.titleView = ((TextView) rootView.findViewById(R.id.head_text_title));
    this.titleView.setText("热门榜单");
    this.tab1Button = ((ImageView) rootView.findViewById(R.id.tab1));
    this.tab2Button = ((ImageView) rootView.findViewById(R.id.tab2));
    tab1Button.setBackgroundResource(R.drawable.t_tab1_up);
    tab2Button.setBackgroundResource(R.drawable.t_tab2);
    initPages();
    return rootView;
  }

  ForumApiClient dataSource;
  /**
   * Each task sets its flag to false after a non-empty result. A null or empty result leaves the
   * flag true.
   */
  boolean rightFirstLoad = true;
  boolean leftFirstLoad = true;

  // Creates the data source for both lists.
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    dataSource = new ForumApiClient(getActivity());
  }

  // Wires the listeners and the pager, then loads both lists.
  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Order matters here. The listeners need the views from onCreateView, the adapter reads
    // pageViews filled by initPages, and the tasks call dataSource, which onCreate creates.
    bindListeners();
    pager.setAdapter(new PagerContentAdapter(this));
    pager.setCurrentItem(0);
    loadLeftList();
    loadRightList();
  }
}
