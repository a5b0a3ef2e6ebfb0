/*
 * Main-thread handler that ignores the message contents: any message shows a short toast saying
 * the cache is cleared and dismisses the settings progress dialog.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.leon.lovers_tao.activity.SettingActivity;

public class CacheClearedHandler extends Handler {

	final SettingActivity activity;
	
	public CacheClearedHandler(SettingActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		Toast.makeText(activity, "缓存已清空！", Toast.LENGTH_SHORT).show();
		SettingActivity.getProgressDialog(activity).dismiss();
	}
}
