/*
 * Shows one item from HomeFragment.items in a swipeable pager, opening at the index from the "p"
 * extra, with share, collect, back, buy and ydLayout controls. onCreate opens three preference
 * stores, picks the item and copies its key into productKey, finds the views, sets a
 * GDetailPagerAdapter over the same shared list and attaches click and page listeners. The collect
 * icon is read from collectPrefs under "collect" plus productKey. loadRemoteProducts passes the
 * key of the list's last item to a MoreItemsLoadTask. On back, HomeFragment.listView is moved to
 * the current position before finishing. Static accessors taking the activity give outside code
 * its private state.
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
import unnamed.GDetailPageListener;
import unnamed.MoreItemsLoadTask;
import unnamed.GDetailClickListener;
import unnamed.GDetailPagerAdapter;
import unnamed.HomeFragment;
import unnamed.PrefKeys;
import unnamed.CollectDao;
import unnamed.CartoonInfo;
import unnamed.CollectManager;
import unnamed.ForumApiClient;
import unnamed.DialogHelper;

public class GDetailActivity extends FragmentActivity {

	/**
	 * Key of the current item; updateCollectIcon reads this field, so change it through
	 * setProductKey before redrawing the icon for another item.
	 */
	private String productKey;
	/**
	 * Index into HomeFragment.items of the item shown, from the "p" extra (default 0), replaceable
	 * through setPosition and used on back to select the list row.
	 */
	private int position;
	private CartoonInfo product;

	private CollectManager collectManager;
	private DialogHelper sharePanel;
	private ViewPager pager;
	private GDetailPagerAdapter pagerAdapter;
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
	 * Written and read only through setProducts and getProducts; this class fills it nowhere else.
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
		// An absent "f_detail" value reads as true, so ydLayout is shown until false is saved;
		// this method never hides it.
		boolean f_detail = detailPrefs.getBoolean("f_detail", true);
		if (f_detail)
			ydLayout.setVisibility(View.VISIBLE);

		// Reads productKey, which onCreate sets before calling bindViews.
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
				.setOnClickListener(new GDetailClickListener(this, R.id.detail_button_share));

		collectImage
				.setOnClickListener(new GDetailClickListener(this, R.id.detail_img_collect));

		backButton
				.setOnClickListener(new GDetailClickListener(this, R.id.detail_button_back));

		ydLayout
				.setOnClickListener(new GDetailClickListener(this, R.id.linear_detail_yd));

		buyButton
				.setOnClickListener(new GDetailClickListener(this, R.id.detail_button_buy));

		pager.setOnPageChangeListener(new GDetailPageListener(this));
	}

	/*
	 * 加载更多数据
	 */
	public void loadRemoteProducts() {
		if (NetworkUtil.isNetworkAvailable(this)) {
			// 获取最后一项的位置
			if (HomeFragment.items != null
					&& HomeFragment.items.size() > 0) {
				// Only reached with a non-empty list, so the index is at least 0. With 20 items,
				// the key at index 19 is passed to MoreItemsLoadTask.
				int position = HomeFragment.items.size() - 1;
				MoreItemsLoadTask loadTask = new MoreItemsLoadTask(this);
				loadTask.execute(((CartoonInfo) HomeFragment.items.get(position))
						.getKey());
			}
		} else {
			ActivityUtil.showToast(this, getResources().getString(R.string.no_network));
		}
	}

	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// The instance is dropped; only the static client fields are used afterwards.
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

		// Index 0 is used when the intent has no "p" extra.
		position = getIntent().getIntExtra("p", 0);
		if (HomeFragment.items == null || HomeFragment.items.size() == 0) {
			// finish does not end onCreate, so return is required; views and listeners are never
			// set up on this path.
			finish();
			return;
		}

		// The item is read from the shared static list, so HomeFragment.items must still contain
		// an entry at position.
		product = (CartoonInfo) HomeFragment.items.get(position);
		apiClient = new ForumApiClient(this);
		collectManager = new CollectManager();
		productKey = product.getKey();

		bindViews();
		// The adapter wraps the same items list, so page indexes match position; pager is only
		// found in bindViews.
		pagerAdapter = new GDetailPagerAdapter(this, getSupportFragmentManager(),
				HomeFragment.items);
		pager.setAdapter(pagerAdapter);
		// A ViewPager starts on page 0, so this call makes the "p" extra choose the opening page.
		pager.setCurrentItem(position);
		bindListeners();
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
				// Moves the home list to the last shown position so it lines up with the item
				// viewed; the activity then finishes and the event still reaches the superclass.
				HomeFragment.listView.setSelection(position);
				finish();

		}

		return super.onKeyDown(keyCode, event);
	}

	public void onResume() {
		super.onResume();
		// ActivityTracker is told of each resume here and each pause in onPause, as a pair.
		ActivityTracker.onResume(this);

	}

	public void onPause() {
		super.onPause();
		ActivityTracker.onPause(this);

	}

	/**
	 * Static accessors that read or write private fields of the given activity for outside code;
	 * each setter returns the value it stored.
	 */
	public static int getPosition(GDetailActivity a) {
		return a.position;
	}

	public static int setPosition(GDetailActivity a, int position) {
		a.position = position;
		return position;
	}

	public static String setProductKey(GDetailActivity a, String productKey) {
		a.productKey = productKey;
		return productKey;
	}

	public static ArrayList setProducts(GDetailActivity a, ArrayList products) {
		a.products = products;
		return products;
	}

	public static CartoonInfo setProduct(GDetailActivity a, CartoonInfo product) {
		a.product = product;
		return product;
	}

	public static DialogHelper setSharePanel(GDetailActivity a,
			DialogHelper sharePanel) {
		a.sharePanel = sharePanel;
		return sharePanel;
	}

	public static CartoonInfo getProduct(GDetailActivity a) {
		return a.product;
	}

	public static LinearLayout getYdLayout(GDetailActivity a) {
		return a.ydLayout;
	}

	public static SharedPreferences getDetailPrefs(GDetailActivity a) {
		return a.detailPrefs;
	}

	public static ImageView getCollectImage(GDetailActivity a) {
		return a.collectImage;
	}

	public static String getProductKey(GDetailActivity a) {
		return a.productKey;
	}

	public static CollectManager getCollectManager(GDetailActivity a) {
		return a.collectManager;
	}

	public static DialogHelper getSharePanel(GDetailActivity a) {
		return a.sharePanel;
	}

	/**
	 * Together with getApiClient, this lets outside code read defaultCode and the client made in
	 * onCreate.
	 */
	public static String getDefaultCode(GDetailActivity a) {
		return a.defaultCode;
	}

	public static ForumApiClient getApiClient(GDetailActivity a) {
		return a.apiClient;
	}

	public static ArrayList getProducts(GDetailActivity a) {
		return a.products;
	}

	public static GDetailPagerAdapter getPagerAdapter(GDetailActivity a) {
		return a.pagerAdapter;
	}

}
