/*
 * Shows one search result in detail, taken from the static `SearchActivity.results` list at the
 * index passed as the intent extra "p", in a pager that can swipe through the whole list. If that
 * list is null or empty, onCreate closes the activity before any view is set up. Otherwise it
 * loads three preference files, picks the item, finds the views, attaches the pager and then binds
 * the listeners, in that order. The collect icon reflects a boolean stored per item in the collect
 * preferences. Listener objects receive the activity, and the static get/set helpers give code
 * outside the class access to its private fields.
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

import unnamed.ActivityTracker;
import unnamed.ActivityResultDispatcher;
import unnamed.DetailPageChangeListener3;
import unnamed.DetailClickListener4;
import unnamed.DetailPagerAdapter4;
import unnamed.PrefKeys;
import unnamed.CollectDao;
import unnamed.CartoonInfo;
import unnamed.CollectManager;
import unnamed.ForumApiClient;
import unnamed.DialogHelper;

/**
 * 展示页面
 */
public class SDetailActivity extends FragmentActivity {
	/**
	 * Index into `SearchActivity.results` of the item on screen. It starts from the "p" extra,
	 * with 0 when the extra is absent, and can later be replaced through `setPosition`.
	 */
	private int position;
	private String itemId;
	private CartoonInfo currentItem;
	private CollectManager collectManager;
	private DetailPagerAdapter4 pagerAdapter;
	private ViewPager viewPager;
	private SharedPreferences likePrefs;
	private SharedPreferences collectPrefs;
	private CollectDao collectDao;
	private ForumApiClient searchHelper;
	private String defaultCount = "10";
	private DialogHelper shareMenu;
	private Button shareButton;
	private Button buyButton;
	private Button backButton;
	private ImageView collectImage;
	private LinearLayout linearYd;
	private SharedPreferences guidePrefs;

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// This instance is not kept; only the static clients are used below. `weiboClient` is
		// checked for null, while `qqClient` is called directly.
		new ActivityResultDispatcher(this, this);
		if (ActivityResultDispatcher.weiboClient != null) {
			ActivityResultDispatcher.weiboClient.onActivityResult(requestCode, resultCode, intent);
		}
		ActivityResultDispatcher.qqClient.onActivityResult(requestCode, resultCode,
				intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_detail);
		likePrefs = this.getSharedPreferences(PrefKeys.spLike, Context.MODE_PRIVATE);
		collectPrefs = this.getSharedPreferences(PrefKeys.spCollect, Context.MODE_PRIVATE);
		guidePrefs = this.getSharedPreferences(PrefKeys.spFirst, Context.MODE_PRIVATE);
		collectDao = new CollectDao(this);
		Intent localIntent = getIntent();
		position = localIntent.getIntExtra("p", 0);
		// With no results there is nothing to show, so the activity finishes and the pager, views
		// and listeners stay unset. Otherwise `position` must be below `results.size()`, or
		// `ArrayList.get` throws `IndexOutOfBoundsException`.
		if (SearchActivity.results == null
				|| SearchActivity.results.size() == 0) {
			SDetailActivity.this.finish();
		} else {
			currentItem = (CartoonInfo) SearchActivity.results.get(position);
			searchHelper = new ForumApiClient(this);
			collectManager = new CollectManager();
			// Collect state is stored under "collect" + itemId.
			itemId = currentItem.getKey();
			// `initViews` has to run after `itemId` is set, because it ends with
			// `updateCollectState`, which builds its key from `itemId`. It also has to run before
			// the adapter is attached, because it assigns `viewPager`.
			initViews();
			pagerAdapter = new DetailPagerAdapter4(this, getSupportFragmentManager(),
					SearchActivity.results);
			viewPager.setAdapter(pagerAdapter);
			// The adapter gets the full result list, so the pager opens on the tapped item and can
			// still swipe to its neighbours.
			viewPager.setCurrentItem(position);
			// Listeners are bound last, once `initViews` has assigned every view they attach to.
			bindListeners();
		}
	}

	/**
	 * Back finishes the activity here, and the event is still passed to the superclass, whose
	 * result is returned.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			SDetailActivity.this.finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	public static int getPosition(SDetailActivity paramSDetailActivity) {
		return paramSDetailActivity.position;
	}

	/**
	 * Each static setter returns the value it stored, so callers can assign and use it in one
	 * expression.
	 */
	public static int setPosition(SDetailActivity paramSDetailActivity,
			int position) {
		paramSDetailActivity.position = position;
		return position;
	}

	public static String setItemId(SDetailActivity paramSDetailActivity,
			String itemId) {
		paramSDetailActivity.itemId = itemId;
		return itemId;
	}

	public static CartoonInfo setCurrentItem(
			SDetailActivity paramSDetailActivity, CartoonInfo currentItem) {
		paramSDetailActivity.currentItem = currentItem;
		return currentItem;
	}

	public static DialogHelper setShareMenu(
			SDetailActivity paramSDetailActivity, DialogHelper paramDialogHelper) {
		paramSDetailActivity.shareMenu = paramDialogHelper;
		return paramDialogHelper;
	}

	public static CartoonInfo getCurrentItem(SDetailActivity paramSDetailActivity) {
		return paramSDetailActivity.currentItem;
	}

	public static LinearLayout getLinearYd(SDetailActivity paramSDetailActivity) {
		return paramSDetailActivity.linearYd;
	}
	
	public static SharedPreferences getGuidePrefs(
			SDetailActivity paramSDetailActivity) {
		return paramSDetailActivity.guidePrefs;
	}

	public static ImageView getCollectImage(
			SDetailActivity paramSDetailActivity) {
		return paramSDetailActivity.collectImage;
	}

	public static String getItemId(SDetailActivity paramSDetailActivity) {
		return paramSDetailActivity.itemId;
	}

	public static CollectManager getCollectManager(
			SDetailActivity paramSDetailActivity) {
		return paramSDetailActivity.collectManager;
	}

	public static DialogHelper getShareMenu(
			SDetailActivity paramSDetailActivity) {
		return paramSDetailActivity.shareMenu;
	}

	void initViews() {
		viewPager = (ViewPager) findViewById(R.id.pager);
		backButton = (Button) findViewById(R.id.detail_button_back);
		shareButton = (Button) findViewById(R.id.detail_button_share);
		buyButton = (Button) findViewById(R.id.detail_button_buy);
		collectImage = (ImageView) findViewById(R.id.detail_img_collect);
		linearYd = (LinearLayout) findViewById(R.id.linear_detail_yd);
		// "f_detail" defaults to true, so the guide overlay shows when the flag has never been
		// written. This method only shows it and never hides it.
		if(guidePrefs.getBoolean("f_detail", true)){
			linearYd.setVisibility(View.VISIBLE);
		}
		updateCollectState();
	}

	/**
	 * 更新收藏状态
	 */
	public void updateCollectState() {
		// The key is "collect" followed by the item key; for an item key "42" it reads
		// "collect42". A missing key counts as not collected and shows the `detail_img_collect_no`
		// background.
		if (collectPrefs.getBoolean("collect" + itemId, false)) {
			collectImage.setBackgroundResource(R.drawable.detail_img_collect);
		} else {
			collectImage.setBackgroundResource(R.drawable.detail_img_collect_no);
		}
	}

	void bindListeners() {
		shareButton
				.setOnClickListener(new DetailClickListener4(
						this, R.id.detail_button_share));
		collectImage.setOnClickListener(new DetailClickListener4(this,
				R.id.detail_img_collect));
		backButton.setOnClickListener(new DetailClickListener4(this,
				R.id.detail_button_back));
		linearYd.setOnClickListener(new DetailClickListener4(this, 
				R.id.linear_detail_yd));
		buyButton.setOnClickListener(new DetailClickListener4(this, R.id.detail_button_buy));
		// Page changes go to `DetailPageChangeListener3`, which receives this activity and can use
		// the static setters to update `position`, `itemId` and `currentItem`.
		viewPager.setOnPageChangeListener(new DetailPageChangeListener3(this));
	}

	@Override
	public void onResume() {
		super.onResume();
		ActivityTracker.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		ActivityTracker.onPause(this);
	}
}
