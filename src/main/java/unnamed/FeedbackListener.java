/*
 * Click handler that opens FeedBackActivity from the setting screen, with no extras.
 */
package unnamed;

import android.view.View;

import com.leon.lovers_tao.activity.FeedBackActivity;
import com.leon.lovers_tao.activity.SettingActivity;

public class FeedbackListener implements View.OnClickListener {
    final SettingActivity activity;

    public FeedbackListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ActivityUtil.start(activity, FeedBackActivity.class);
    }
}
