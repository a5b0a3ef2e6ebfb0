/*
 * Handles clicks on DetailActivity, which pages through CategoryFragment's products. Each instance
 * serves one view, and the id fixed at construction picks the action. The actions are hiding the
 * yd layout, opening the buy URL, going back, sharing, or toggling the collected state. Product,
 * key and position come from the activity's static accessors, which DetailPageListener keeps in
 * step with the pager.
 */
package unnamed;

import android.view.View;

import com.leon.lovers_tao.R;
import com.leon.lovers_tao.activity.DetailActivity;
import com.leon.lovers_tao.activity.MywebActivity;

public class DetailClickListener implements View.OnClickListener {
    private int viewId;
    final DetailActivity activity;

    public DetailClickListener(DetailActivity aDetailActivity, int id) {
        activity = aDetailActivity;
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
            DetailActivity.getYdLayout(activity).setVisibility(View.GONE);
            DetailActivity.getDetailPrefs(activity).edit()
                    .putBoolean("f_detail", false).commit();
            break;
        case R.id.detail_button_buy:
            ActivityUtil.startWithUrl(activity, DetailActivity.getProduct(activity)
                    .getBuyUrl(), MywebActivity.class);
            break;
        case R.id.detail_button_back:
            // Before closing, scrolls CategoryFragment's list to the last position viewed here, so
            // the list lines up with that product.
            CategoryFragment.listView.setSelection(DetailActivity
                    .getPosition(activity));
            activity.finish();
            break;
        case R.id.detail_button_share:
            // A new DialogHelper is stored on the activity before each share.
            DetailActivity.setSharePanel(activity, new DialogHelper());
            DetailActivity.getSharePanel(activity).showShareDialog(activity, activity, DetailActivity.getProduct(activity));
            break;
        case R.id.detail_img_collect:
            // Collecting needs a logged-in user and acts on the product, key and position last set
            // by DetailPageListener.
            if (LoginChecker.isLoggedIn(activity)) {
                DetailActivity.getCollectManager(activity).toggleCollect(activity,
                        DetailActivity.getCollectImage(activity),
                        DetailActivity.getProductKey(activity), DetailActivity.getProduct(activity),
                        DetailActivity.getPosition(activity));
            } else {
                DetailActivity.getSharePanel(activity);
                DialogHelper.showLoadingDialog(activity, activity);
            }
            break;
        }
    }
}
