/*
 * Handles clicks on the product detail screen by the view id fixed at construction, and the
 * clicked View itself is not consulted. Collect toggles the product's saved state through the
 * activity's collect manager, buy opens getBuyUrl in MywebActivity, and back scrolls the home list
 * to the current position before finishing. Share shows a dialog from a new DialogHelper, and a
 * tap on the guide layout hides it and stores f_detail as false.
 */
package unnamed;

import android.view.View;

import com.leon.lovers_tao.R;
import com.leon.lovers_tao.activity.GDetailActivity;
import com.leon.lovers_tao.activity.MywebActivity;

public class GDetailClickListener implements View.OnClickListener {
    private int viewId;
    final GDetailActivity activity;

    public GDetailClickListener(GDetailActivity gDetailActivity, int id) {
        activity = gDetailActivity;
        viewId = id;
    }

    @Override
    public void onClick(View v) {
        switch (viewId) {
            case R.id.detail_img_collect:
                // Without a login the collect toggle is skipped and DialogHelper.showLoadingDialog
                // runs instead, with the activity passed as both arguments.
                if (LoginChecker.isLoggedIn(activity)) {
                    GDetailActivity.getCollectManager(activity)
                            .toggleCollect(activity,
                                    GDetailActivity.getCollectImage(activity),
                                    GDetailActivity.getProductKey(activity),
                                    GDetailActivity.getProduct(activity),
                                    GDetailActivity.getPosition(activity));
                } else {
                    GDetailActivity.getSharePanel(activity);
                    DialogHelper.showLoadingDialog(activity, activity);
                }
                break;

            case R.id.detail_button_buy:
                ActivityUtil.startWithUrl(activity,
                        GDetailActivity.getProduct(activity).getBuyUrl(),
                        MywebActivity.class);
                break;

            case R.id.detail_button_back:
                // HomeFragment.listView is static, so this reaches the home list directly. The
                // position is the one GDetailPageListener stores on each page change.
                HomeFragment.listView.setSelection(GDetailActivity.getPosition(activity));
                activity.finish();
                break;

            case R.id.detail_button_share:
                // Every share tap replaces the stored share panel with a new DialogHelper before
                // its dialog is shown.
                GDetailActivity.setSharePanel(activity, new DialogHelper());
                GDetailActivity.getSharePanel(activity).showShareDialog(activity,
                        activity, GDetailActivity.getProduct(activity));
                break;

            case R.id.linear_detail_yd:
                GDetailActivity.getYdLayout(activity).setVisibility(View.GONE);
                // commit writes the preference synchronously, so the false value is stored before
                // this handler returns.
                GDetailActivity.getDetailPrefs(activity).edit()
                        .putBoolean("f_detail", false).commit();
                break;
        }
    }
}
