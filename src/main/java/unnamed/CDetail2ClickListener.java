/*
 * Handles clicks on CDetailActivity2, the detail screen for the second collect tab. Each instance
 * serves one view, and the id fixed at construction picks the action. The actions are hiding the
 * yd layout, opening the buy URL, closing, sharing, or toggling the collected state. Product, key
 * and position come from the activity's static accessors, which CDetail2PageListener and
 * CDetail2RefreshReceiver keep in step with the pager.
 */
package unnamed;

import android.view.View;

import com.leon.lovers_tao.R;
import com.leon.lovers_tao.activity.CDetailActivity2;
import com.leon.lovers_tao.activity.MywebActivity;

public class CDetail2ClickListener implements View.OnClickListener {
    private int viewId;
    final CDetailActivity2 activity;

    public CDetail2ClickListener(CDetailActivity2 aCDetailActivity, int id) {
        activity = aCDetailActivity;
        viewId = id;
    }

    @Override
    public void onClick(View view) {
        // The switch reads the stored id, not the clicked view, so an id that matches no case does
        // nothing.
        switch (viewId) {
        case R.id.linear_detail_yd:
            // The flag is committed as false, so it stays false after this screen
            // closes.
            CDetailActivity2.getYdLayout(activity).setVisibility(View.GONE);
            CDetailActivity2.getDetailPrefs(activity).edit()
                    .putBoolean("f_detail", false).commit();
            break;
        case R.id.detail_button_buy:
            ActivityUtil.startWithUrl(activity, CDetailActivity2.getProduct(activity)
                    .getBuyUrl(), MywebActivity.class);
            break;
        case R.id.detail_button_back:
            activity.finish();
            break;
        case R.id.detail_button_share:
            // A new DialogHelper is stored on the activity before each share, so every click
            // builds a fresh panel.
            CDetailActivity2.setSharePanel(activity, new DialogHelper());
            CDetailActivity2.getSharePanel(activity).showShareDialog(activity, activity, CDetailActivity2.getProduct(activity));
            break;
        case R.id.detail_img_collect:
            // Collecting needs a logged-in user and acts on the product, key and position last set
            // by the page listener or the refresh receiver.
            if (LoginChecker.isLoggedIn(activity))
                CDetailActivity2.getCollectManager(activity).toggleCollect(activity,
                        CDetailActivity2.getCollectImage(activity),
                        CDetailActivity2.getProductKey(activity), CDetailActivity2.getProduct(activity),
                        CDetailActivity2.getPosition(activity));
            else {
                CDetailActivity2.getSharePanel(activity);
                DialogHelper.showLoadingDialog(activity, activity);
            }
            break;
        }
    }
}
