/*
 * Reacts to the message posted once version info is fetched: it picks the update dialog or the
 * latest-version dialog, then dismisses the check dialog.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.leon.lovers_tao.activity.SettingActivity;

public class CacheSizeHandler extends Handler {


	final SettingActivity activity;
	
	public CacheSizeHandler(SettingActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// A null checker falls to the latest-version dialog. Post id 12 against version code 11
		// offers the update, while 11 or less does not.
		if ( SettingActivity.getUpdateChecker(activity)!=null && SettingActivity.getUpdateChecker(activity).getPostId()> VersionUtil.getAppVersionCode(activity)) {
			UpdateDialogs.showUpdateDialog(activity, SettingActivity.getUpdateChecker(activity));
		} else {
			UpdateDialogs.showLatestVersionDialog(activity);
		}
		SettingActivity.getCheckDialog(activity).dismiss();
	}
}
