/*
 * Handles the buttons of the search result detail screen. It reads the current item, its id, its
 * position and the helpers through SDetailActivity's static accessors. Guide dismissal, buying,
 * going back, sharing and collecting each match one constructor id.
 */
package unnamed;

import android.view.View;

import com.leon.lovers_tao.R;
import com.leon.lovers_tao.activity.MywebActivity;
import com.leon.lovers_tao.activity.SDetailActivity;

/**
 * Acts on the id passed at construction, not on the clicked view.
 */
public class DetailClickListener4 implements View.OnClickListener {
    private int viewId;
    final SDetailActivity activity;

    public DetailClickListener4(SDetailActivity sDetailActivity, int id) {
        activity = sDetailActivity;
        viewId = id;
    }

    @Override
    public void onClick(View view) {
        switch (viewId) {
            case R.id.linear_detail_yd:
                SDetailActivity.getLinearYd(activity).setVisibility(View.GONE);
                // Stores false under "f_detail" in the guide preferences; commit writes the value
                // synchronously before the click returns.
                SDetailActivity.getGuidePrefs(activity).edit()
                        .putBoolean("f_detail", false).commit();
                break;
            case R.id.detail_button_buy:
                ActivityUtil.startWithUrl(activity, SDetailActivity.getCurrentItem(activity)
                        .getBuyUrl(), MywebActivity.class);
                break;
            case R.id.detail_button_back:
                activity.finish();
                break;
            case R.id.detail_button_share:
                // Each share tap makes and stores a new DialogHelper before its dialog is shown.
                SDetailActivity.setShareMenu(activity, new DialogHelper());
                SDetailActivity.getShareMenu(activity).showShareDialog(activity, activity,
                        SDetailActivity.getCurrentItem(activity));
                break;
            case R.id.detail_img_collect:
                // Collecting needs a signed-in user; otherwise DialogHelper's loading dialog is
                // shown in its place.
                if (LoginChecker.isLoggedIn(activity)) {
                    SDetailActivity.getCollectManager(activity).toggleCollect(activity,
                            SDetailActivity.getCollectImage(activity),
                            SDetailActivity.getItemId(activity), SDetailActivity.getCurrentItem(activity),
                            SDetailActivity.getPosition(activity));
                } else {
                    DialogHelper.showLoadingDialog(activity, activity);
                }
                break;
        }
    }
}
