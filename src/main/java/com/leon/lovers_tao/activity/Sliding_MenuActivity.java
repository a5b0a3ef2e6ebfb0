/*
 * Builds the main screen: a left sliding menu over a frame that holds one content fragment at a
 * time. The fragment shown is tracked by `selectedIndex`, an index into `fragmentNames`. On save,
 * the index goes to preferences and the fragment goes into the bundle under the name at that
 * index; on recreate, both are read back. onCreate also registers WeChat, starts `NewNumService`
 * if it is not running, cancels the service's notifications, resets a preference flag and starts
 * collect polling. Back is handed to `ExitHelper`, and the menu key is swallowed.
 */
package com.leon.lovers_tao.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.leon.lovers_tao.R;
import com.leon.lovers_tao.service.NewNumService;
import com.slidingmenu.lib.SlidingMenu;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityTracker;
import unnamed.ActivityResultDispatcher;
import unnamed.ExitHelper;
import unnamed.AppUtils;
import unnamed.LeftMenuView;
import unnamed.CollectFragment;
import unnamed.HomeFragment;
import unnamed.HotRankFragment;
import unnamed.CategoryFragment;
import unnamed.ShopFragment;
import unnamed.MenuHideTouchListener;
import unnamed.MenuItemSelectListener;
import unnamed.PrefKeys;
import unnamed.CollectManager;
import unnamed.WeChatShare;

public class Sliding_MenuActivity extends FragmentActivity {
	/**
	 * Seven names indexed by `selectedIndex`; indices 0, 5 and 6 all hold the `CategoryFragment`
	 * name. The entry at the current index is the bundle key used to save and restore the
	 * fragment.
	 */
	@SuppressWarnings("rawtypes")
	List fragmentNames = new ArrayList();

	private Fragment categoryFragment;

	private Fragment homeFragment;

	private Fragment hotRankFragment;

	private Fragment shopFragment;

	private Fragment collectFragment;

	/**
	 * Inside this class it is only set from preferences when restoring; it is public, so other
	 * code can change it before the next save.
	 */
	public int selectedIndex = 0;

	private SharedPreferences appPrefs;

	private Fragment currentFragment;

	private SharedPreferences flagPrefs;

	private ActivityResultDispatcher resultHelper;

	/**
	 * Static, and replaced by each new activity's menu in `onCreate`.
	 */
	public static SlidingMenu slidingMenu;

	private LinearLayout leftLayout;

	private LeftMenuView menuManager;

	private CollectManager collectManager = new CollectManager();

	private SharedPreferences userPrefs;

	public static Fragment setCurrentFragment(
			Sliding_MenuActivity paramSliding_MenuActivity, Fragment paramFragment) {
		paramSliding_MenuActivity.currentFragment = paramFragment;
		return paramFragment;
	}

	public static LinearLayout getLeftLayout(
			Sliding_MenuActivity paramSliding_MenuActivity) {
		return paramSliding_MenuActivity.leftLayout;
	}

	public static SharedPreferences getUserPrefs(
			Sliding_MenuActivity paramSliding_MenuActivity) {
		return paramSliding_MenuActivity.userPrefs;
	}

	public static Fragment getCurrentFragment(
			Sliding_MenuActivity paramSliding_MenuActivity) {
		return paramSliding_MenuActivity.currentFragment;
	}

	public static Fragment getCategoryFragment(
			Sliding_MenuActivity paramSliding_MenuActivity) {
		return paramSliding_MenuActivity.categoryFragment;
	}

	public static Fragment getHomeFragment(
			Sliding_MenuActivity paramSliding_MenuActivity) {
		return paramSliding_MenuActivity.homeFragment;
	}

	public static Fragment getHotRankFragment(
			Sliding_MenuActivity paramSliding_MenuActivity) {
		return paramSliding_MenuActivity.hotRankFragment;
	}

	public static Fragment getShopFragment(
			Sliding_MenuActivity paramSliding_MenuActivity) {
		return paramSliding_MenuActivity.shopFragment;
	}

	public static ActivityResultDispatcher getResultHelper(
			Sliding_MenuActivity paramSliding_MenuActivity) {
		return paramSliding_MenuActivity.resultHelper;
	}

	public static Fragment getCollectFragment(
			Sliding_MenuActivity paramSliding_MenuActivity) {
		return paramSliding_MenuActivity.collectFragment;
	}

	void bindListeners() {
		leftLayout.setOnTouchListener(new MenuHideTouchListener(this));
		menuManager.setListener(new MenuItemSelectListener(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// As in the detail screen, the new dispatcher is discarded, and only its static clients
		// are called. `qqClient` is called without a null check.
		new ActivityResultDispatcher(this, this);
		if (ActivityResultDispatcher.weiboClient != null) {
			ActivityResultDispatcher.weiboClient.onActivityResult(requestCode, resultCode, intent);
		}
		ActivityResultDispatcher.qqClient.onActivityResult(requestCode, resultCode, intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		fragmentNames.add(CategoryFragment.class.getName());
		fragmentNames.add(HomeFragment.class.getName());
		fragmentNames.add(HotRankFragment.class.getName());
		fragmentNames.add(ShopFragment.class.getName());
		fragmentNames.add(CollectFragment.class.getName());
		fragmentNames.add(CategoryFragment.class.getName());
		fragmentNames.add(CategoryFragment.class.getName());
		// `appPrefs` holds the saved fragment index; `userPrefs` holds the first-run guide flags.
		appPrefs = getSharedPreferences(PrefKeys.spFragment, Context.MODE_PRIVATE);
		userPrefs = getSharedPreferences(PrefKeys.spFirst, Context.MODE_PRIVATE);
		WeChatShare.registerWeChat(this);
		// The service is started only when `isServiceRunning` returns false for the package name
		// passed.
		if (!AppUtils.isServiceRunning(this, "com.leon.lovers_tao")) {
			Intent intent = new Intent();
			intent.setClass(this, NewNumService.class);
			startService(intent);
		}
		if (NewNumService.notificationManager != null) {
			NewNumService.notificationManager.cancelAll();
		}
		flagPrefs = getSharedPreferences(PrefKeys.spNewNum, Context.MODE_PRIVATE);
		// `commit` writes the flag synchronously before onCreate continues.
		flagPrefs.edit().putBoolean(PrefKeys.startServiceKey, false).commit();
		// On a fresh start a new `CategoryFragment` is shown. On restore, the index and bundle key
		// must match what `onSaveInstanceState` wrote, or no fragment is found.
		if (savedInstanceState == null) {
			currentFragment = CategoryFragment.instantiate(this,
					CategoryFragment.class.getName());
		} else { // 首先从SharedPreferences中读取出Fragment到索引值，通过这个索引值，读取出当前的哪一个Fragment被显示了
			selectedIndex = appPrefs.getInt(PrefKeys.fragmentKey, 0);
			currentFragment = getSupportFragmentManager().getFragment(
					savedInstanceState,
					(String) fragmentNames.get(selectedIndex));
		}
		// The layout is set only after the fragment is chosen, and before `findViewById`, which
		// needs it.
		setContentView(R.layout.menu_frame);
		leftLayout = (LinearLayout) findViewById(R.id.linear_left_yd);
		// "f_left" defaults to true, so the left guide shows until that flag is stored as false.
		if (userPrefs.getBoolean("f_left", true)) {
			leftLayout.setVisibility(View.VISIBLE);
		}
		// Unlike the throwaway instances in `onActivityResult`, this dispatcher is kept and
		// exposed through `getResultHelper`.
		resultHelper = new ActivityResultDispatcher(this, this);
		// The fragments follow fragmentNames indices 0–4: Category, Home, HotRank, Shop, Collect.
		categoryFragment = new CategoryFragment();
		homeFragment = new HomeFragment();
		hotRankFragment = new HotRankFragment();
		shopFragment = new ShopFragment();
		collectFragment = new CollectFragment();
		menuManager = new LeftMenuView(this, this);
		slidingMenu = new SlidingMenu(this);
		slidingMenu.setMode(SlidingMenu.LEFT);
		slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
		// Sizes are in dp converted to pixels; at density 2.0 the shadow is 30 px and the behind
		// offset is 240 px.
		float scale = getResources().getDisplayMetrics().density;
		slidingMenu.setShadowWidth((int) (15.0F * scale));
		slidingMenu.setShadowDrawable(R.drawable.shadow);
		slidingMenu.setBehindOffset((int) (120.0F * scale));
		slidingMenu.setFadeDegree(0.35F);
		// Attaching with `SLIDING_CONTENT` wraps the content view set above, so it must follow
		// `setContentView`.
		slidingMenu.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);
		slidingMenu.setMenu(menuManager.getRootView());
		// A fragment restored from the saved state is already in desktop_frame and stays there.
		if (!currentFragment.isAdded()) {
			// `replace` swaps out anything already in `desktop_frame`; `commit` schedules the
			// change rather than running it immediately.
			getSupportFragmentManager().beginTransaction().replace(R.id.desktop_frame, currentFragment)
					.commit();
		}
		bindListeners();
		// Polling starts only after the views and listeners are ready.
		collectManager.startPolling(this);
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = true;
		switch (keyCode) {
		// Both keys are consumed by returning true; the menu
		// key does nothing.
		case KeyEvent.KEYCODE_MENU:
			break;
		case KeyEvent.KEYCODE_BACK:
			ExitHelper.handleBackPress(this);
			break;
		default:
			// Other keys get the superclass result.
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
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

	@Override
	protected void onDestroy() {
		// The menu's receivers are unregistered before the superclass tears down the activity.
		menuManager.unregisterReceivers();
		super.onDestroy();
	}

	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The index is committed synchronously before the fragment is saved. `putFragment`
		// requires `currentFragment` to be attached to this manager, or it throws
		// `IllegalStateException`.
		appPrefs.edit().putInt(PrefKeys.fragmentKey, selectedIndex).commit();
		final FragmentManager localFragmentManager = getSupportFragmentManager();
		localFragmentManager.putFragment(outState,
				(String) this.fragmentNames.get(this.selectedIndex),
				this.currentFragment);
	}
}
