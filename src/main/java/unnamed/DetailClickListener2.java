/*
 * Handles the clicks on the Hot_GDetailActivity detail screen. Each button gets its own listener,
 * with its view id passed in as the action, so one onClick switch serves them all. Each branch
 * reads or writes the activity's state through static accessors on Hot_GDetailActivity that take
 * the activity.
 */
package unnamed;

import android.view.View;

import com.leon.lovers_tao.R;
import com.leon.lovers_tao.activity.Hot_GDetailActivity;
import com.leon.lovers_tao.activity.MywebActivity;

public class DetailClickListener2 implements View.OnClickListener {
  private int action;
  final Hot_GDetailActivity activity;

  public DetailClickListener2(Hot_GDetailActivity activity, int action) {
    this.activity = activity;
    this.action = action;
  }

  @Override
  public void onClick(View view) {
      switch (this.action) {
        case R.id.detail_img_collect:
          if (LoginChecker.isLoggedIn(activity)) {
            // Only a logged-in user toggles the collect state, which passes the goods id, the
            // goods and its page index. Otherwise DialogHelper.showLoadingDialog opens instead.
            Hot_GDetailActivity.getCollectManager(activity).toggleCollect(activity, Hot_GDetailActivity.getCollectView(activity), Hot_GDetailActivity.getGoodsId(activity), Hot_GDetailActivity.getCurrentGoods(activity), Hot_GDetailActivity.getCurrentIndex(activity));
          } else {
            Hot_GDetailActivity.getSharePanel(activity);
            DialogHelper.showLoadingDialog(activity, activity);
          }
          break;
        case R.id.detail_button_back:
          // The current index also indexes HotRankFragment.rightItems, the data behind rightList,
          // so the list scrolls to the item last viewed before the screen closes.
          HotRankFragment.rightList.setSelection(Hot_GDetailActivity.getCurrentIndex(activity));
          activity.finish();
          break;
        case R.id.detail_button_buy:
          ActivityUtil.startWithUrl(activity, Hot_GDetailActivity.getCurrentGoods(activity).getBuyUrl(), MywebActivity.class);
          break;
        case R.id.detail_button_share:
          Hot_GDetailActivity.setSharePanel(activity, new DialogHelper());
          Hot_GDetailActivity.getSharePanel(activity).showShareDialog(activity, activity, Hot_GDetailActivity.getCurrentGoods(activity));
          break;
        case R.id.linear_detail_yd:
          Hot_GDetailActivity.getGuideLayout(activity).setVisibility(View.GONE);
          // Committing "f_detail" as false keeps the guide's hidden state in the preferences after
          // this activity is gone.
          Hot_GDetailActivity.getGuidePrefs(activity).edit().putBoolean("f_detail", false).commit();
          break;
      }
  }
}
