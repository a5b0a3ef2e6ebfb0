/*
 * Leaves the loading screen on any message it receives: it ignores the message content, starts
 * Sliding_MenuActivity and finishes the loading activity.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.leon.lovers_tao.LoadingActivity;
import com.leon.lovers_tao.activity.Sliding_MenuActivity;

public class LoadingHandler extends Handler {
	final LoadingActivity activity;

	public LoadingHandler(LoadingActivity loadingActivity) {
		this.activity = loadingActivity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		Intent intent = new Intent();
		intent.setClass(activity, Sliding_MenuActivity.class);
		activity.startActivity(intent);
		activity.finish();
		super.handleMessage(msg);
	}
}
