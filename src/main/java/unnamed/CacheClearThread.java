/*
 * Fetches version info on a background thread and stores it as the activity's update checker. It
 * then posts an empty message to updateHandler, which reads the stored checker, so the store must
 * come before the send.
 */
package unnamed;

import android.os.Message;

import com.leon.lovers_tao.activity.SettingActivity;

public class CacheClearThread extends Thread {

	final SettingActivity activity;
	
	
	public CacheClearThread(SettingActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void run() {
		SettingActivity.setUpdateChecker(
				activity, 
				SettingActivity.getSettingHelper(activity).getVersionInfo()
				);
		Message msg=activity.updateHandler.obtainMessage();
		activity.updateHandler.sendMessage(msg);
	}
}
