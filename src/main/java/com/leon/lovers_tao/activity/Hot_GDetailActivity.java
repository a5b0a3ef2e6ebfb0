/*
 * Shows a swipeable detail pager over the static list HotRankFragment.rightItems, opened at the
 * position given in the "p" extra, with share, collect, back, buy and guide controls. onCreate
 * opens three preference files, then picks the current item and takes its key. It then calls
 * initViews, installs a DetailPagerAdapter2 over that same list, and calls bindListeners last, so
 * every view exists before a listener is attached to it. Static accessors give code outside the
 * class access to the private index, item, key, views, preferences, manager and share panel.
 * Pressing back selects the viewed position in HotRankFragment.rightList before the screen closes.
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

import unnamed.ActivityResultDispatcher;
import unnamed.ActivityTracker;
import unnamed.CartoonInfo;
import unnamed.CollectDao;
import unnamed.CollectManager;
import unnamed.DetailClickListener2;
import unnamed.DetailPagerAdapter2;
import unnamed.DetailPageChangeListener;
import unnamed.DialogHelper;
import unnamed.ForumApiClient;
import unnamed.HotRankFragment;
import unnamed.PrefKeys;

public class Hot_GDetailActivity extends FragmentActivity{
	/**
	 * Index into HotRankFragment.rightItems of the item on screen; it starts from the "p" extra,
	 * and its value at back-press is the row selected in rightList.
	 */
	private int currentIndex;
	private ViewPager pager;
	
	private ForumApiClient apiClient;
	private CollectManager collectManager;
	/**
	 * collectPrefs stores one boolean per item under "collect" plus the item key; guidePrefs
	 * stores "f_detail", which reads as true until something writes false.
	 */
	private SharedPreferences likePrefs,collectPrefs,guidePrefs;
	private CollectDao collectDao;
	private DetailPagerAdapter2 pagerAdapter;
	private Button backButton,shareButton,buyButton;
	private ImageView collectView;
	private LinearLayout guideLayout;
	private CartoonInfo currentGoods;
	/**
	 * Key of the current item; refreshCollectState builds its preference key from it, so it has to
	 * match currentGoods.
	 */
	private String goodsId;
	private DialogHelper sharePanel;

	private String pageSize = "10";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_detail);
		
		likePrefs = getSharedPreferences(PrefKeys.spLike, Context.MODE_PRIVATE);
		collectPrefs = getSharedPreferences(PrefKeys.spCollect, Context.MODE_PRIVATE);
		guidePrefs = getSharedPreferences(PrefKeys.spFirst, Context.MODE_PRIVATE);
		collectDao = new CollectDao(this);
		
		final Intent intent = getIntent();
		// Defaults to 0 when the extra is missing; get below is called with it unchecked, so it
		// must lie between 0 and size minus 1.
		currentIndex = intent.getIntExtra("p", 0);
		// The list is static state owned by HotRankFragment; when it is null or empty there is
		// nothing to page through, so the activity closes and return skips every later step.
		if(HotRankFragment.rightItems == null || HotRankFragment.rightItems.size() == 0)
		{
			finish();
			return;
		}
		
		// Example: "p" = 3 with ten items opens the fourth item, and goodsId becomes that item's
		// key.
		currentGoods = (CartoonInfo) HotRankFragment.rightItems.get(currentIndex);
		apiClient = new ForumApiClient(this);
		collectManager = new CollectManager();
		goodsId = currentGoods.getKey();
		
		// Must run before the adapter is set, because it assigns pager and calls
		// refreshCollectState, which reads goodsId set just above.
		initViews();
		// The adapter gets the very list indexed above, so pager positions equal indexes in
		// rightItems.
		pagerAdapter = new DetailPagerAdapter2(this, getSupportFragmentManager(), HotRankFragment.rightItems);
		pager.setAdapter(pagerAdapter);
		// Set after the adapter, since the pager can only move to a position its adapter holds.
		pager.setCurrentItem(currentIndex);
		// Attached last; calling this before initViews would dereference null view fields.
		bindListeners();
	}
	
	void initViews() {
        pager = (ViewPager)findViewById(R.id.pager);
      					
		backButton = (Button)findViewById(R.id.detail_button_back);
		shareButton = (Button)findViewById(R.id.detail_button_share);
		buyButton = (Button)findViewById(R.id.detail_button_buy);
		collectView = (ImageView)findViewById(R.id.detail_img_collect);
		guideLayout = (LinearLayout)findViewById(R.id.linear_detail_yd);
		// The guide overlay is made visible only when "f_detail" is absent or true; otherwise it
		// keeps its layout visibility.
		if(guidePrefs.getBoolean("f_detail", true))
			guideLayout.setVisibility(View.VISIBLE);
		refreshCollectState();
	}
	
	public void refreshCollectState() {
		// A missing key reads as false, so an item never collected shows the empty icon; the
		// method is public so the icon can be redrawn after the stored flag changes.
		boolean isCollect = collectPrefs.getBoolean("collect" + goodsId, false);
		if(isCollect){
			collectView.setBackgroundResource(R.drawable.detail_img_collect);
		}else{
			collectView.setBackgroundResource(R.drawable.detail_img_collect_no);
	    }
	}
	
	void bindListeners() {
		// Each control gets a DetailClickListener2 built from this activity and the control's own
		// view id.
		shareButton.setOnClickListener(new DetailClickListener2(this, R.id.detail_button_share));
		collectView.setOnClickListener(new DetailClickListener2(this, R.id.detail_img_collect));
		backButton.setOnClickListener(new DetailClickListener2(this, R.id.detail_button_back));
		guideLayout.setOnClickListener(new DetailClickListener2(this, R.id.linear_detail_yd));
		buyButton.setOnClickListener(new DetailClickListener2(this, R.id.detail_button_buy));
		pager.setOnPageChangeListener(new DetailPageChangeListener(this));
	}
	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Scrolls the ranking list to currentIndex, which reflects the last page viewed rather
			// than the starting "p" value; rightList must not be null here.
			HotRankFragment.rightList.setSelection(currentIndex);
			finish();
		}
		// The key event is still passed to super after finish().
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		
		// A dispatcher is built from this activity on every result; its static weiboClient and
		// qqClient each receive the result only when non-null.
		new ActivityResultDispatcher(this, this);
		
		// Forward the result to the registered handlers
		if(ActivityResultDispatcher.weiboClient !=null)
			ActivityResultDispatcher.weiboClient.onActivityResult(requestCode, resultCode, intent);
		
		if(ActivityResultDispatcher.qqClient != null){
			ActivityResultDispatcher.qqClient.onActivityResult(requestCode, resultCode, intent);
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// ActivityTracker hears about every resume here and every pause in onPause.
		ActivityTracker.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		ActivityTracker.onPause(this);
	}

	/**
	 * Static accessors reach the private fields of a given instance; each setter returns the value
	 * it stored.
	 */
	public static int getCurrentIndex(Hot_GDetailActivity instance) {
		return instance.currentIndex;
	}

	public static int setCurrentIndex(Hot_GDetailActivity instance, int currentIndex) {
		instance.currentIndex = currentIndex;
		return currentIndex;
	}

	public static String setGoodsId(Hot_GDetailActivity instance, String goodsId) {
		instance.goodsId = goodsId;
		return goodsId;
	}

	public static CartoonInfo setCurrentGoods(Hot_GDetailActivity instance, CartoonInfo currentGoods) {
		instance.currentGoods = currentGoods;
		return currentGoods;
	}

	public static DialogHelper setSharePanel(Hot_GDetailActivity instance, DialogHelper sharePanel) {
		instance.sharePanel = sharePanel;
		return sharePanel;
	}

	public static CartoonInfo getCurrentGoods(Hot_GDetailActivity instance) {
		return instance.currentGoods;
	}

	public static LinearLayout getGuideLayout(Hot_GDetailActivity instance) {
		return instance.guideLayout;
	}

	public static SharedPreferences getGuidePrefs(Hot_GDetailActivity instance) {
		return instance.guidePrefs;
	}

	public static ImageView getCollectView(Hot_GDetailActivity instance) {
		return instance.collectView;
	}

	public static String getGoodsId(Hot_GDetailActivity instance) {
		return instance.goodsId;
	}

	public static CollectManager getCollectManager(Hot_GDetailActivity instance) {
		return instance.collectManager;
	}

	public static DialogHelper getSharePanel(Hot_GDetailActivity instance) {
		return instance.sharePanel;
	}
}
