/*
 * Builds a settings screen whose back, clear-cache, feedback, check-update and about rows each get
 * a listener class holding this activity. Two public Handlers are created with the instance, so
 * code given the activity can post messages to them. onCreate also attaches a `SkinApplier`
 * configured with `SkinConfig` through the support fragment manager, and creates the check dialog
 * that `checkUpdate` shows before it starts a `CacheClearThread`. Static accessors expose the
 * private helpers, dialogs and the `PostInfo` field to that outside code.
 */
package com.leon.lovers_tao.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.leon.lovers_tao.R;

import unnamed.SkinConfig;
import unnamed.SkinApplier;
import unnamed.NetworkUtil;
import unnamed.SettingBackListener;
import unnamed.ClearCacheListener;
import unnamed.FeedbackListener;
import unnamed.CheckUpdateListener;
import unnamed.AboutClickListener;
import unnamed.CacheClearedHandler;
import unnamed.CacheClearThread;
import unnamed.CacheSizeHandler;
import unnamed.PostInfo;
import unnamed.ForumApiClient;

public class SettingActivity extends FragmentActivity {

	private TextView titleText;
	private ImageView backImage;
	private LinearLayout clearButton;
	private LinearLayout feedbackButton;
	private LinearLayout checkUpdateButton;
	private LinearLayout aboutButton;
	private ForumApiClient settingHelper;
	/**
	 * Both handlers are built in field initialisers, before `onCreate` runs.
	 */
	public Handler messageHandler = new CacheClearedHandler(this);
	public Handler updateHandler = new CacheSizeHandler(this);
	private PostInfo updateChecker;
	private ProgressDialog checkDialog;
	/**
	 * No code in this class creates this dialog; it stays null until `setProgressDialog` stores
	 * one, and `getProgressDialog` returns null before that.
	 */
	private ProgressDialog progressDialog;
	private SkinApplier skinApplier;


	/**
	 * Each static setter returns what it stored; the getters return the current field, which may
	 * be null.
	 */
	public static ProgressDialog getProgressDialog(SettingActivity paramSettingActivity) {
		return paramSettingActivity.progressDialog;
	}

	public static ProgressDialog setProgressDialog(SettingActivity paramSettingActivity,
			ProgressDialog paramProgressDialog) {
		paramSettingActivity.progressDialog = paramProgressDialog;
		return paramProgressDialog;
	}

	public static PostInfo setUpdateChecker(SettingActivity paramSettingActivity,
			PostInfo paramUpdateChecker) {
		paramSettingActivity.updateChecker = paramUpdateChecker;
		return paramUpdateChecker;
	}

	public static SkinApplier getSkinApplier(SettingActivity paramSettingActivity) {
		return paramSettingActivity.skinApplier;
	}

	public static ForumApiClient getSettingHelper(SettingActivity paramSettingActivity) {
		return paramSettingActivity.settingHelper;
	}

	public static PostInfo getUpdateChecker(SettingActivity paramSettingActivity) {
		return paramSettingActivity.updateChecker;
	}

	public static ProgressDialog getCheckDialog(SettingActivity paramSettingActivity) {
		return paramSettingActivity.checkDialog;
	}

	void initViews() {
		backImage = (ImageView) this.findViewById(R.id.head_img_left);
		backImage.setBackgroundResource(R.drawable.back_s);
		clearButton = (LinearLayout) this.findViewById(R.id.f_setting_clear);
		feedbackButton = (LinearLayout) this
				.findViewById(R.id.f_setting_freeback);
		checkUpdateButton = (LinearLayout) this
				.findViewById(R.id.f_setting_check);
		aboutButton = (LinearLayout) this.findViewById(R.id.f_setting_about);
		titleText = (TextView) this.findViewById(R.id.head_text_title);
		titleText.setText("设 置");
	}

	void bindListeners() {
		backImage.setOnClickListener(new SettingBackListener(this));
		clearButton.setOnClickListener(new ClearCacheListener(this));
		feedbackButton.setOnClickListener(new FeedbackListener(this));
		checkUpdateButton.setOnClickListener(new CheckUpdateListener(this));
		aboutButton.setOnClickListener(new AboutClickListener(this));
	}

	/**
	 * 版本更新检测
	 */
	public void checkUpdate() {
		if (NetworkUtil.isNetworkAvailable(this)) {
			checkDialog.show();
			new CacheClearThread(this).start();
		}
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_setting);
		settingHelper = new ForumApiClient(this);
		// The skin setup uses the support fragment manager, which is why this screen extends
		// `FragmentActivity`.
		skinApplier = new SkinApplier(this, 100);
		SkinConfig localSkinConfig = new SkinConfig(this, "L_lover");
		localSkinConfig.setSizePercent(this, 0.25f);
		this.skinApplier.attachConfig(getSupportFragmentManager(), localSkinConfig);
		initViews();
		bindListeners();
		// The dialog is built here and not in `initViews`; `checkUpdate` relies on it being
		// non-null.
		checkDialog = new ProgressDialog(this);
		checkDialog.setMessage("正在检查更新...");
		
	}
}
