/*
 * Shows one item from CollectFragment.secondTabPages in a swipeable pager, opening at the index
 * from the "p" extra, with share, collect, back, buy and ydLayout controls. onCreate opens three
 * preference stores, picks the item and its key, finds the views, gives the pager a
 * CDetail2PagerAdapter over that same shared list, attaches click and page listeners, and
 * registers a receiver for BroadcastActions.dataAction that onDestroy removes. The collect icon is
 * read from collectPrefs under "collect" plus the item key. Static accessors taking the activity
 * let outside objects read or replace the current item, position, key and share panel.
 */
package com.leon.lovers_tao.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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

import unnamed.ActivityTracker;
import unnamed.ActivityResultDispatcher;
import unnamed.CDetail2PageListener;
import unnamed.CDetail2RefreshReceiver;
import unnamed.CDetail2ClickListener;
import unnamed.CDetail2PagerAdapter;
import unnamed.CollectFragment;
import unnamed.BroadcastActions;
import unnamed.PrefKeys;
import unnamed.CollectDao;
import unnamed.CartoonInfo;
import unnamed.CollectManager;
import unnamed.ForumApiClient;
import unnamed.DialogHelper;

public class CDetailActivity2 extends FragmentActivity {

	/**
	 * Key of the current item, copied from product in onCreate and replaceable through
	 * setProductKey.
	 */
	private String productKey;
	/**
	 * Index into CollectFragment.secondTabPages of the item shown, taken from the "p" extra
	 * (default 0) and replaceable through setPosition.
	 */
	private int position;
	/**
	 * Stays null unless onCreate gets past its empty-list check and calls initReceiver.
	 */
	private BroadcastReceiver receiver;
	private CartoonInfo product;

	private CollectManager collectManager;
	private DialogHelper sharePanel;
	private ViewPager pager;
	private CDetail2PagerAdapter pagerAdapter;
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
	 * 绑定UI控件
	 */
	void bindViews() {
		pager = (ViewPager) findViewById(R.id.pager);
		backButton = (Button) findViewById(R.id.detail_button_back);
		shareButton = (Button) findViewById(R.id.detail_button_share);
		buyButton = (Button) findViewById(R.id.detail_button_buy);

		collectImage = (ImageView) findViewById(R.id.detail_img_collect);

		ydLayout = (LinearLayout) findViewById(R.id.linear_detail_yd);
		// An absent "f_detail" value reads as true, so ydLayout is shown until false is saved
		// there; nothing in this method hides it.
		boolean f_detail = detailPrefs.getBoolean("f_detail", true);
		if (f_detail)
			ydLayout.setVisibility(View.VISIBLE);

		// This uses product's key, so product has to be assigned before bindViews.
		updateCollectIcon();
	}

	/**
	 * 读取收藏图标
	 */
	public void updateCollectIcon() {
		// Collect state is stored per key: key "abc" maps to "collectabc". An absent key
		// means not collected.
		boolean collect = collectPrefs.getBoolean("collect"
				+ product.getKey(), false);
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
				.setOnClickListener(new CDetail2ClickListener(this, R.id.detail_button_share));

		collectImage
				.setOnClickListener(new CDetail2ClickListener(this, R.id.detail_img_collect));

		backButton
				.setOnClickListener(new CDetail2ClickListener(this, R.id.detail_button_back));

		ydLayout
				.setOnClickListener(new CDetail2ClickListener(this, R.id.linear_detail_yd));

		buyButton
				.setOnClickListener(new CDetail2ClickListener(this, R.id.detail_button_buy));

		pager.setOnPageChangeListener(new CDetail2PageListener(this));
	}

	void initReceiver() {
		receiver = new CDetail2RefreshReceiver(this);
	}

	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// The new instance is dropped; afterwards only the static weiboClient and qqClient
		// fields are used.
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

		// The stores are opened before bindViews, which needs detailPrefs and, via
		// updateCollectIcon, collectPrefs.
		likePrefs = getSharedPreferences(PrefKeys.spLike,
				Context.MODE_PRIVATE);
		collectPrefs = getSharedPreferences(
				PrefKeys.spCollect, Context.MODE_PRIVATE);
		detailPrefs = getSharedPreferences(PrefKeys.spFirst,
				Context.MODE_PRIVATE);
		collectDao = new CollectDao(this);

		// When the intent carries no "p" extra, the first item, index 0, is shown.
		position = getIntent().getIntExtra("p", 0);
		if (CollectFragment.secondTabPages == null || CollectFragment.secondTabPages.size() == 0) {
			// finish does not end onCreate, so return is required; product, views and receiver
			// remain null on this path.
			finish();
			return;
		}

		// The item is looked up in the shared static list, not passed in the intent, so the list
		// must still contain an entry at position.
		product = (CartoonInfo) CollectFragment.secondTabPages.get(position);
		apiClient = new ForumApiClient(this);
		collectManager = new CollectManager();
		productKey = product.getKey();

		bindViews();
		// The adapter wraps the same list the item came from, so page indexes and position match.
		// It is built after bindViews, where pager is found.
		pagerAdapter = new CDetail2PagerAdapter(this, getSupportFragmentManager(),
				CollectFragment.secondTabPages);
		pager.setAdapter(pagerAdapter);
		// A ViewPager starts on page 0, so this call is what makes the "p" extra choose the
		// opening page.
		pager.setCurrentItem(position);
		bindListeners();
		initReceiver();
		IntentFilter filter = new IntentFilter(BroadcastActions.dataAction);
		// Registered once the receiver exists; onDestroy unregisters it when it is non-null.
		registerReceiver(receiver, filter);
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the activity, and the event still reaches the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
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

	@Override
	protected void onDestroy() {
		// The receiver exists only when onCreate got past its empty-list check.
		if (receiver != null) {
			unregisterReceiver(receiver);
		}
		super.onDestroy();
	}

	/**
	 * Static accessors that read or write private fields of the given activity for code outside
	 * the class; every setter returns the value it stored.
	 */
	public static int getPosition(CDetailActivity2 a) {
		return a.position;
	}

	public static int setPosition(CDetailActivity2 a, int position) {
		a.position = position;
		return position;
	}

	public static String setProductKey(CDetailActivity2 a, String productKey) {
		a.productKey = productKey;
		return productKey;
	}

	public static CartoonInfo setProduct(CDetailActivity2 a, CartoonInfo product) {
		a.product = product;
		return product;
	}

	public static DialogHelper setSharePanel(CDetailActivity2 a,
			DialogHelper sharePanel) {
		a.sharePanel = sharePanel;
		return sharePanel;
	}

	public static CartoonInfo getProduct(CDetailActivity2 a) {
		return a.product;
	}

	public static LinearLayout getYdLayout(CDetailActivity2 a) {
		return a.ydLayout;
	}

	public static SharedPreferences getDetailPrefs(CDetailActivity2 a) {
		return a.detailPrefs;
	}

	public static ImageView getCollectImage(CDetailActivity2 a) {
		return a.collectImage;
	}

	public static String getProductKey(CDetailActivity2 a) {
		return a.productKey;
	}

	public static CollectManager getCollectManager(CDetailActivity2 a) {
		return a.collectManager;
	}

	public static DialogHelper getSharePanel(CDetailActivity2 a) {
		return a.sharePanel;
	}

	public static CDetail2PagerAdapter getPagerAdapter(CDetailActivity2 a) {
		return a.pagerAdapter;
	}

}
