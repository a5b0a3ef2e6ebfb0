/*
 * Shows a progress dialog stored on the setting screen, clears the skin applier's cache on a new
 * thread, and then sends message 0 to the screen's handler.
 */
package unnamed;

import android.app.ProgressDialog;
import android.view.View;

import com.leon.lovers_tao.activity.SettingActivity;

/**
 * Empties the image cache on a thread; messageHandler then toasts and closes the dialog.
 */
public class ClearCacheListener implements View.OnClickListener {
    final SettingActivity activity;

    public ClearCacheListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The dialog is stored on the activity so that its handler can reach it later.
        ProgressDialog dialog = SettingActivity.setProgressDialog(activity, new ProgressDialog(activity));
        dialog.setMessage("正在清除缓存...");
        dialog.show();
        new Thread() {
            public void run() {
                SettingActivity.getSkinApplier(activity).clearCache();
                activity.messageHandler.sendEmptyMessage(0);
            }
        }.start();
    }
}
