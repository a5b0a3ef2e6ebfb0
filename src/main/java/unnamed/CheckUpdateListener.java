/*
 * Click handler that asks the setting screen to check for an update.
 */
package unnamed;

import android.view.View;

import com.leon.lovers_tao.activity.SettingActivity;

public class CheckUpdateListener implements View.OnClickListener {
    final SettingActivity activity;

    public CheckUpdateListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.checkUpdate();
    }
}
