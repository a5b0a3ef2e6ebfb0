/*
 * Shows one item from CategoryFragment.gridItems in a swipeable pager, opening at the index from
 * the "p" extra, with share, collect, back, buy and ydLayout controls. onCreate opens three
 * preference stores, picks the item and copies its key into productKey, finds the views, sets a
 * DetailPagerAdapter over that same shared list and attaches click and page listeners. The collect
 * icon is read from collectPrefs under "collect" plus productKey. loadRemoteProducts starts a
 * DetailLoadTask with the key of the list's last item. On back, CategoryFragment.listView is moved
 * to the current position before the activity finishes. Static accessors taking the activity
 * expose its private state to outside code.
 */
package com.leon.lovers_tao.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.leon.lovers_tao.R;

import java.util.ArrayList;

import unnamed.ActivityTracker;
import unnamed.ActivityResultDispatcher;
import unnamed.NetworkUtil;
import unnamed.ActivityUtil;
import unnamed.DetailPageListener;
import unnamed.DetailLoadTask;
import unnamed.DetailClickListener;
import unnamed.DetailPagerAdapter;
import unnamed.CategoryFragment;
import unnamed.PrefKeys;
import unnamed.CollectDao;
import unnamed.CartoonInfo;
import unnamed.CollectManager;
import unnamed.ForumApiClient;
import unnamed.DialogHelper;

public class DetailActivity extends FragmentActivity {

	/**
	 * Key of the current item; updateCollectIcon reads this field, so it must be changed through
	 * setProductKey before the icon is redrawn for another item.
	 */
	private String productKey;
	/**
	 * Index into CategoryFragment.gridItems of the item shown, from the "p" extra (default 0),
	 * replaceable through setPosition and used on back to select the list row.
	 */
	private int position;
	private CartoonInfo product;

	private CollectManager collectManager;
	private DialogHelper sharePanel;
	private ViewPager pager;
	private DetailPagerAdapter pagerAdapter;
	private ImageView collectImage;
	private LinearLayout ydLayout;

	private ForumApiClient apiClient;
	private SharedPreferences collectPrefs;
	private SharedPreferences likePrefs;
	private SharedPreferences detailPrefs;
	private String defaultCode = "10";
	private CollectDao collectDao;

	private Button shareButton;
	private Button backButton;
	private Button buyButton;

	/**
	 * Set and read only through setProducts and getProducts; nothing else in this class fills it.
	 */
	private ArrayList products;

	/**
	 * 绑定UI控件
	 */
	void bindViews() {
		pager = (ViewPager) findViewById(R.id.pager);
		backButton = (Button) findViewById(R.id.detail_button_back);
		shareButton = (Button) findViewById(R.id.detail_button_share);
		buyButton = (Button) findViewById(R.id.detail_button_buy);

		collectImage = (ImageView) findViewById(R.id.detail_img_collect);
		ydLayout = (LinearLayout) findViewById(R.id.linear_detail_yd);
		// A missing "f_detail" value reads as true, so ydLayout is shown until false is stored;
		// this method never hides it.
		boolean f_detail = detailPrefs.getBoolean("f_detail", true);
		if (f_detail)
			ydLayout.setVisibility(View.VISIBLE);

		// Reads productKey, which onCreate assigns before calling bindViews.
		updateCollectIcon();
	}

	/**
	 * 读取收藏图标
	 */
	public void updateCollectIcon() {
		boolean collect = collectPrefs.getBoolean("collect"
				+ productKey, false);
		if (collect) {
			collectImage.setBackgroundResource(R.drawable.detail_img_collect);
		} else {
			collectImage
					.setBackgroundResource(R.drawable.detail_img_collect_no);
		}
	}

	/**
	 * 按钮事件绑定
	 */
	void bindListeners() {
		shareButton
				.setOnClickListener(new DetailClickListener(this, R.id.detail_button_share));

		collectImage
				.setOnClickListener(new DetailClickListener(this, R.id.detail_img_collect));

		backButton
				.setOnClickListener(new DetailClickListener(this, R.id.detail_button_back));

		ydLayout
				.setOnClickListener(new DetailClickListener(this, R.id.linear_detail_yd));

		buyButton
				.setOnClickListener(new DetailClickListener(this, R.id.detail_button_buy));

		pager.setOnPageChangeListener(new DetailPageListener(this));
	}

	/*
	 * 加载更多数据
	 */
	public void loadRemoteProducts() {
		if (NetworkUtil.isNetworkAvailable(this)) {
			// 获取最后一项的位置
			if (CategoryFragment.gridItems != null
					&& CategoryFragment.gridItems.size() > 0) {
				// Reached only with a non-empty list, so the index is at least 0. With 20 items,
				// the key at index 19 goes to DetailLoadTask.
				int position = CategoryFragment.gridItems.size() - 1;
				DetailLoadTask loadTask = new DetailLoadTask(this);
				loadTask.execute(new String[] { ((CartoonInfo) CategoryFragment.gridItems.get(position))
						.getKey() });
			}
		} else {
			ActivityUtil.showToast(this, getResources().getString(R.string.no_network));
		}
	}

	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// The new instance is discarded; only the static client fields are read afterwards.
		new ActivityResultDispatcher(this, this);
		if (ActivityResultDispatcher.weiboClient != null) {
			ActivityResultDispatcher.weiboClient.onActivityResult(requestCode, resultCode,
					data);
		}
		ActivityResultDispatcher.qqClient.onActivityResult(requestCode,
				resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_detail);

		// The stores are opened before bindViews, which reads detailPrefs and collectPrefs.
		likePrefs = getSharedPreferences(PrefKeys.spLike,
				Context.MODE_PRIVATE);
		collectPrefs = getSharedPreferences(
				PrefKeys.spCollect, Context.MODE_PRIVATE);
		detailPrefs = getSharedPreferences(PrefKeys.spFirst,
				Context.MODE_PRIVATE);
		collectDao = new CollectDao(this);

		// Without the "p" extra, index 0 is used.
		position = getIntent().getIntExtra("p", 0);
		if (CategoryFragment.gridItems == null || CategoryFragment.gridItems.size() == 0) {
			// finish does not end onCreate, so the return is needed; views and listeners are never
			// set up on this path.
			finish();
			return;
		}

		// The item comes from the shared static list, so gridItems must still hold an entry at
		// position.
		product = (CartoonInfo) CategoryFragment.gridItems.get(position);
		apiClient = new ForumApiClient(this);
		collectManager = new CollectManager();
		productKey = product.getKey();

		bindViews();
		// The adapter wraps the same gridItems list, so page indexes match position; pager exists
		// only after bindViews.
		pagerAdapter = new DetailPagerAdapter(this, getSupportFragmentManager(),
				CategoryFragment.gridItems);
		pager.setAdapter(pagerAdapter);
		// A ViewPager opens on page 0, so this call makes the "p" extra pick the first page shown.
		pager.setCurrentItem(position);
		bindListeners();
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
				// Moves the list row to the last shown position so the list lines up with the item
				// viewed; then the activity finishes and the event still goes to the superclass.
				CategoryFragment.listView.setSelection(position);
				finish();

		}

		return super.onKeyDown(keyCode, event);
	}

	public void onResume() {
		super.onResume();
		// ActivityTracker gets an onResume call here and its matching onPause call in onPause.
		ActivityTracker.onResume(this);

	}

	public void onPause() {
		super.onPause();
		ActivityTracker.onPause(this);

	}

	/**
	 * Static accessors that read or write private fields of the given activity for outside code;
	 * every setter returns the value it stored.
	 */
	public static int getPosition(DetailActivity a) {
		return a.position;
	}

	public static int setPosition(DetailActivity a, int position) {
		a.position = position;
		return position;
	}

	public static String setProductKey(DetailActivity a, String productKey) {
		a.productKey = productKey;
		return productKey;
	}

	public static ArrayList setProducts(DetailActivity a, ArrayList products) {
		a.products = products;
		return products;
	}

	public static CartoonInfo setProduct(DetailActivity a, CartoonInfo product) {
		a.product = product;
		return product;
	}

	public static DialogHelper setSharePanel(DetailActivity a,
			DialogHelper sharePanel) {
		a.sharePanel = sharePanel;
		return sharePanel;
	}

	public static CartoonInfo getProduct(DetailActivity a) {
		return a.product;
	}

	public static LinearLayout getYdLayout(DetailActivity a) {
		return a.ydLayout;
	}

	public static SharedPreferences getDetailPrefs(DetailActivity a) {
		return a.detailPrefs;
	}

	public static ImageView getCollectImage(DetailActivity a) {
		return a.collectImage;
	}

	public static String getProductKey(DetailActivity a) {
		return a.productKey;
	}

	public static CollectManager getCollectManager(DetailActivity a) {
		return a.collectManager;
	}

	public static DialogHelper getSharePanel(DetailActivity a) {
		return a.sharePanel;
	}

	/**
	 * Along with getApiClient, this exposes defaultCode and the client made in onCreate to code
	 * outside the class.
	 */
	public static String getDefaultCode(DetailActivity a) {
		return a.defaultCode;
	}

	public static ForumApiClient getApiClient(DetailActivity a) {
		return a.apiClient;
	}

	public static ArrayList getProducts(DetailActivity a) {
		return a.products;
	}

	public static DetailPagerAdapter getPagerAdapter(DetailActivity a) {
		return a.pagerAdapter;
	}

}
