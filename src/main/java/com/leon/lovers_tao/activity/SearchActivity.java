/*
 * Hosts a two-page pager whose second page is the search screen; the pager opens on that page,
 * with a transparent image page before it. The search views are looked up inside the inflated
 * page, not the content view, and each is given a listener class that receives this activity.
 * Results live in the static lists `results` and `lastPage` and the static `resultAdapter`, so
 * other activities such as the detail screen can read them. `loadResults` checks the network and
 * starts a `SearchTask` or shows the no-network view.
 */
package com.leon.lovers_tao.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.leon.lovers_tao.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.NetworkUtil;
import unnamed.SearchCancelListener;
import unnamed.SearchTextWatcher;
import unnamed.SearchEditorActionListener;
import unnamed.NoNetworkRetryListener;
import unnamed.SearchItemClickListener;
import unnamed.SearchScrollListener;
import unnamed.SearchPageChangeListener;
import unnamed.SearchTask;
import unnamed.ShopGridAdapter;
import unnamed.ImagePagerAdapter;
import unnamed.ForumApiClient;

public class SearchActivity extends Activity {
	private View searchPage;

	private LinearLayout loadingView;

	private GridView resultGrid;

	public static ShopGridAdapter resultAdapter;

	private TextView cancelText;

	/**
	 * Paging values are kept as strings and are public, so code outside the class can read or
	 * change them.
	 */
	public String pageSize = "5";

	public String pageIndex = "0";

	private List pages;

	public String keyword = "";

	private ViewPager viewPager;

	private EditText searchEdit;

	/**
	 * Static so the detail activity can index into it. Each `onCreate` replaces it with a new
	 * empty list, which drops any earlier results.
	 */
	public static ArrayList results;

	private RelativeLayout noNetworkView;

	public static ArrayList lastPage;

	private ForumApiClient searchHelper;

	/**
	 * Starts true; read and changed only through `isFirstLoad` and `setFirstLoad`.
	 */
	private boolean firstLoad = true;

	private RelativeLayout noResultView;

	private ImagePagerAdapter pagerAdapter;

	/**
	 * The static accessors expose private views and helpers to the listener and task classes,
	 * which get the activity instance.
	 */
	public static EditText getSearchEdit(SearchActivity paramSearchActivity) {
		return paramSearchActivity.searchEdit;
	}

	public static boolean setFirstLoad(SearchActivity paramSearchActivity,
			boolean firstLoad) {
		paramSearchActivity.firstLoad = firstLoad;
		return firstLoad;
	}

	public static TextView getCancelText(SearchActivity paramSearchActivity) {
		return paramSearchActivity.cancelText;
	}

	public static boolean isFirstLoad(SearchActivity paramSearchActivity) {
		return paramSearchActivity.firstLoad;
	}

	public static ForumApiClient getSearchHelper(
			SearchActivity paramSearchActivity) {
		return paramSearchActivity.searchHelper;
	}

	public static LinearLayout getLoadingView(SearchActivity paramSearchActivity) {
		return paramSearchActivity.loadingView;
	}

	public static RelativeLayout getNoResultView(
			SearchActivity paramSearchActivity) {
		return paramSearchActivity.noResultView;
	}

	public static GridView getResultGrid(SearchActivity paramSearchActivity) {
		return paramSearchActivity.resultGrid;
	}

	/**
	 * Every view comes from `searchPage`, because the search layout is a pager page rather than
	 * the content view. This must therefore run after `searchPage` is inflated in `onCreate`.
	 */
	void initViews() {
		noNetworkView = (RelativeLayout) searchPage
				.findViewById(R.id.no_network);
		resultGrid = (GridView) searchPage.findViewById(R.id.search_gridview);
		loadingView = (LinearLayout) searchPage.findViewById(R.id.load_linear_data);
		noResultView = (RelativeLayout) searchPage.findViewById(R.id.rela_no_search);
		searchEdit = (EditText) searchPage.findViewById(R.id.edit_search);
		cancelText = (TextView) searchPage.findViewById(R.id.text_search);
		cancelText.setText("取  消");
	}

	void bindListeners() {
		cancelText.setOnClickListener(new SearchCancelListener(this));
		searchEdit.addTextChangedListener(new SearchTextWatcher(this));
		searchEdit.setOnEditorActionListener(new SearchEditorActionListener(
				this));
		noNetworkView.setOnClickListener(new NoNetworkRetryListener(this));
		resultGrid.setOnItemClickListener(new SearchItemClickListener(this));
		resultGrid.setOnScrollListener(new SearchScrollListener(this));
		viewPager.setOnPageChangeListener(new SearchPageChangeListener(this));
	}

	/**
	 * The grid and loading view become visible first. With the network available, the no-network
	 * view hides, and the task starts only if `isNetworkConnected` is also true; if it is false,
	 * the loading view stays up and no task runs. Without network, a toast appears, loading hides
	 * and the retry view shows.
	 */
	public void loadResults() {
		resultGrid.setVisibility(View.VISIBLE);
		loadingView.setVisibility(View.VISIBLE);
		if (NetworkUtil.isNetworkAvailable(this)) {
			noNetworkView.setVisibility(View.GONE);
			loadingView.setVisibility(View.VISIBLE);
			if(NetworkUtil.isNetworkConnected(this)){
				SearchTask task = new SearchTask(this);
				// The task gets one argument, the string "0".
				task.execute(new String[] { "0" });	
			}
		} else {
			Toast.makeText(this, "无网络", Toast.LENGTH_SHORT).show();
			loadingView.setVisibility(View.GONE);
			noNetworkView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_viewpage);
		// Page order matters: index 0 is the transparent image and index 1 is the search page,
		// which is why `setCurrentItem(1)` opens on search.
		pages = new ArrayList();
		viewPager = (ViewPager) findViewById(R.id.viewpager);
		LayoutInflater inflater = LayoutInflater.from(this);
		searchPage = inflater.inflate(R.layout.activity_search, null);
		View imgview = inflater.inflate(R.layout.img_transparent, null);
		pages.add(imgview);
		pages.add(searchPage);
		searchHelper = new ForumApiClient(this);
		results = new ArrayList();
		pagerAdapter = new ImagePagerAdapter(this, pages);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setCurrentItem(1);
		// `initViews` needs `searchPage`, and `bindListeners` needs both those views and
		// `viewPager`, so both calls come last.
		initViews();
		bindListeners();
	}
}
