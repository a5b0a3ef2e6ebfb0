/*
 * Shows one item from CollectFragment.firstTabPages in a swipeable pager, starting at the index in
 * the "p" extra, with share, collect, back, buy and ydLayout controls. onCreate opens three
 * preference stores, picks the item and its key, finds the views, gives the pager an adapter over
 * that same shared list, attaches click and page listeners, and registers a receiver for
 * BroadcastActions.dataAction that onDestroy removes. The collect icon comes from collectPrefs
 * under "collect" plus the item key. Private state is reached from outside through static
 * accessors that take the activity, so other objects can read or replace the current item,
 * position, key and share panel.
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
import unnamed.CDetailPageListener;
import unnamed.CDetailRefreshReceiver;
import unnamed.CDetailClickListener;
import unnamed.CDetailPagerAdapter;
import unnamed.CollectFragment;
import unnamed.BroadcastActions;
import unnamed.PrefKeys;
import unnamed.CollectDao;
import unnamed.CartoonInfo;
import unnamed.CollectManager;
import unnamed.ForumApiClient;
import unnamed.DialogHelper;

public class CDetailActivity extends FragmentActivity {

	/**
	 * Key of the current item, first copied from product in onCreate and replaceable through
	 * setProductKey.
	 */
	private String productKey;
	/**
	 * Index into CollectFragment.firstTabPages of the item shown, read from the "p" extra (default
	 * 0) and replaceable through setPosition.
	 */
	private int position;
	/**
	 * Null until initReceiver runs, which happens only when onCreate finds a non-empty list.
	 */
	private BroadcastReceiver receiver;
	private CartoonInfo product;

	private CollectManager collectManager;
	private DialogHelper sharePanel;
	private ViewPager pager;
	private CDetailPagerAdapter pagerAdapter;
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
		// A missing "f_detail" value counts as true, so ydLayout is shown until false is stored
		// there; this method only ever makes it visible, never hides it.
		boolean f_detail = detailPrefs.getBoolean("f_detail", true);
		if (f_detail)
			ydLayout.setVisibility(View.VISIBLE);

		// This reads product's key, so product must be set before bindViews runs.
		updateCollectIcon();
	}

	/**
	 * 读取收藏图标
	 */
	public void updateCollectIcon() {
		// Collect state is kept per key: key "abc" is read from "collectabc". A missing
		// key counts as not collected.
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
				.setOnClickListener(new CDetailClickListener(this, R.id.detail_button_share));

		collectImage
				.setOnClickListener(new CDetailClickListener(this, R.id.detail_img_collect));

		backButton
				.setOnClickListener(new CDetailClickListener(this, R.id.detail_button_back));

		ydLayout
				.setOnClickListener(new CDetailClickListener(this, R.id.linear_detail_yd));

		buyButton
				.setOnClickListener(new CDetailClickListener(this, R.id.detail_button_buy));

		pager.setOnPageChangeListener(new CDetailPageListener(this));
	}

	void initReceiver() {
		receiver = new CDetailRefreshReceiver(this);
	}

	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// The new instance is discarded; only the static weiboClient and qqClient
		// fields are read afterwards.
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

		// All three stores are opened before bindViews, which reads detailPrefs directly and
		// collectPrefs through updateCollectIcon.
		likePrefs = getSharedPreferences(PrefKeys.spLike,
				Context.MODE_PRIVATE);
		collectPrefs = getSharedPreferences(
				PrefKeys.spCollect, Context.MODE_PRIVATE);
		detailPrefs = getSharedPreferences(PrefKeys.spFirst,
				Context.MODE_PRIVATE);
		collectDao = new CollectDao(this);

		// Without the "p" extra the first item, index 0, is shown.
		position = getIntent().getIntExtra("p", 0);
		if (CollectFragment.firstTabPages == null
				|| CollectFragment.firstTabPages.size() == 0) {
			// finish does not end onCreate, so the return is needed; product, the views and the
			// receiver stay null on this path.
			finish();
			return;
		}

		// The item comes from the shared static list, not from the intent, so that list must still
		// hold an entry at position when the activity starts.
		product = (CartoonInfo) CollectFragment.firstTabPages.get(position);
		apiClient = new ForumApiClient(this);
		collectManager = new CollectManager();
		productKey = product.getKey();

		bindViews();
		// The adapter gets the same list the item was taken from, so pager pages and position
		// refer to the same entries. It is created after bindViews because pager is found there.
		pagerAdapter = new CDetailPagerAdapter(this, getSupportFragmentManager(),
				CollectFragment.firstTabPages);
		pager.setAdapter(pagerAdapter);
		// A ViewPager opens at page 0, so without this call the "p" extra would not choose the
		// first page shown.
		pager.setCurrentItem(position);
		bindListeners();
		initReceiver();
		IntentFilter filter = new IntentFilter(BroadcastActions.dataAction);
		// Registered only after the receiver is built; onDestroy removes it again when it is
		// non-null.
		registerReceiver(receiver, filter);
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the activity and the event is still passed on to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();

		}

		return super.onKeyDown(keyCode, event);
	}

	public void onResume() {
		super.onResume();
		// ActivityTracker gets an onResume call here and a matching onPause call in onPause.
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
	 * These static accessors read or write private fields of the given activity for code outside
	 * the class; each setter returns the value it stored.
	 */
	public static int getPosition(CDetailActivity a) {
		return a.position;
	}

	public static int setPosition(CDetailActivity a, int position) {
		a.position = position;
		return position;
	}

	public static String setProductKey(CDetailActivity a, String productKey) {
		a.productKey = productKey;
		return productKey;
	}

	public static CartoonInfo setProduct(CDetailActivity a, CartoonInfo product) {
		a.product = product;
		return product;
	}

	public static DialogHelper setSharePanel(CDetailActivity a,
			DialogHelper sharePanel) {
		a.sharePanel = sharePanel;
		return sharePanel;
	}

	public static CartoonInfo getProduct(CDetailActivity a) {
		return a.product;
	}

	public static LinearLayout getYdLayout(CDetailActivity a) {
		return a.ydLayout;
	}

	public static SharedPreferences getDetailPrefs(CDetailActivity a) {
		return a.detailPrefs;
	}

	public static ImageView getCollectImage(CDetailActivity a) {
		return a.collectImage;
	}

	public static String getProductKey(CDetailActivity a) {
		return a.productKey;
	}

	public static CollectManager getCollectManager(CDetailActivity a) {
		return a.collectManager;
	}

	public static DialogHelper getSharePanel(CDetailActivity a) {
		return a.sharePanel;
	}

	public static CDetailPagerAdapter getPagerAdapter(CDetailActivity a) {
		return a.pagerAdapter;
	}

}
