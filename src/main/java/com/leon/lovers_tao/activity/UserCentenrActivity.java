/*
 * Shows the user centre: the name and avatar are read from the `spKey` preferences (keys "name"
 * and "im"), and each tappable view gets a `UserCenterClickListener` carrying its own id. When the
 * activity restarts with `PhotoPickState.isReady` set, it clears that flag, creates a
 * `ForumApiClient`, shows a progress dialog and starts an `AvatarUploadThread` if the network is
 * up. `nameText` is static, so other classes can change the shown name.
 */
package com.leon.lovers_tao.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.TextView;

import com.leon.lovers_tao.R;

import unnamed.ImageLoader;
import unnamed.NetworkUtil;
import unnamed.ActivityUtil;
import unnamed.AvatarUploadHandler;
import unnamed.AvatarUploadThread;
import unnamed.UserCenterClickListener;
import unnamed.PrefKeys;
import unnamed.PhotoPickState;
import unnamed.ForumApiClient;

public class UserCentenrActivity extends Activity {
	private ImageView backImage;
	private ImageView avatarImage;
	private ImageView orderImage;
	private ImageView logisticsImage;
	private ImageView shoppingImage;
	private ImageView editImage;
	private TextView titleText;
	/**
	 * Reassigned in each `initViews`, so it refers to the view of the most recently created
	 * instance.
	 */
	public static TextView nameText;
	/**
	 * Created when the instance is constructed, so it exists before any upload thread starts.
	 */
	public Handler messageHandler = new AvatarUploadHandler(this);
	private ProgressDialog progressDialog;
	private SharedPreferences userPrefs;
	/**
	 * Null until `onRestart` takes the upload path, so `getHelper` returns null before that; a new
	 * client is made for each upload.
	 */
	private ForumApiClient helper;

	public static SharedPreferences getUserPrefs(
			UserCentenrActivity activity) {
		return activity.userPrefs;
	}

	public static ImageView getAvatarImage(
			UserCentenrActivity activity) {
		return activity.avatarImage;
	}

	public static ProgressDialog getProgressDialog(
			UserCentenrActivity activity) {
		return activity.progressDialog;
	}

	public static ForumApiClient getHelper(
			UserCentenrActivity activity) {
		return activity.helper;
	}

	void initViews() {
		backImage = (ImageView) this.findViewById(R.id.head_img_left);
		avatarImage = (ImageView) this.findViewById(R.id.update_img_head);
		orderImage = (ImageView) this.findViewById(R.id.my_order);
		editImage = (ImageView) this.findViewById(R.id.img_edit);
		logisticsImage = (ImageView) this.findViewById(R.id.my_logistics);
		shoppingImage = (ImageView) this.findViewById(R.id.my_shopping);
		titleText = (TextView) this.findViewById(R.id.head_text_title);
		nameText = (TextView) this.findViewById(R.id.text_name);
		titleText.setText("个人中心");
		// A missing "name" shows an empty label, and a missing "im" passes an empty string to
		// `ImageLoader`.
		nameText.setText(userPrefs.getString("name", ""));
		backImage.setBackgroundResource(R.drawable.back_s);
		ImageLoader.displayImage(this, userPrefs.getString("im", ""), avatarImage);
	}

	/**
	 * All seven views share one listener class; the id passed to it tells the listener which view
	 * was tapped.
	 */
	void bindListeners() {
		backImage.setOnClickListener(new UserCenterClickListener(this,
				R.id.head_img_left));
		avatarImage.setOnClickListener(new UserCenterClickListener(this,
				R.id.update_img_head));
		orderImage.setOnClickListener(new UserCenterClickListener(this,
				R.id.my_order));
		logisticsImage.setOnClickListener(new UserCenterClickListener(this,
				R.id.my_logistics));
		shoppingImage.setOnClickListener(new UserCenterClickListener(this,
				R.id.my_shopping));
		editImage.setOnClickListener(new UserCenterClickListener(this,
				R.id.img_edit));
		nameText.setOnClickListener(new UserCenterClickListener(this,
				R.id.text_name));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.update_acount);
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("正在整容中...");
		// Must be loaded before `initViews`, which reads the name and avatar from it.
		userPrefs = this.getSharedPreferences(PrefKeys.spKey, Context.MODE_PRIVATE);
		initViews();
		bindListeners();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		if (PhotoPickState.isReady) {
			// The flag is cleared before the network check, so without network the picked photo is
			// not uploaded and later restarts do not retry it.
			PhotoPickState.isReady = false;
			helper = new ForumApiClient(this);
			if (NetworkUtil.isNetworkAvailable(this)) {
				progressDialog.show();
				new AvatarUploadThread(this).start();
			} else {
				ActivityUtil.showToast(this, "没有网络");
			}
		}
	}
}
