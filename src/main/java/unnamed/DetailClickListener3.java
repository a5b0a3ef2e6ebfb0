/*
 * Handles the clicks on the Hot_LDetailActivity detail screen. The action is the clicked button's
 * view id, so one switch serves the collect, back, buy, share and guide views. State is read and
 * set through Hot_LDetailActivity's static accessors, which take the activity.
 */
package unnamed;

import android.view.View;

import com.leon.lovers_tao.R;
import com.leon.lovers_tao.activity.Hot_LDetailActivity;
import com.leon.lovers_tao.activity.MywebActivity;

public class DetailClickListener3 implements View.OnClickListener {
  private int action;
  final Hot_LDetailActivity activity;

  public DetailClickListener3(Hot_LDetailActivity activity, int action) {
    this.activity = activity;
    this.action = action;
  }

  @Override
  public void onClick(View view) {
      switch (this.action) {
        case R.id.detail_img_collect:
          if (LoginChecker.isLoggedIn(activity)) {
            // Collecting requires a logged-in user and hands over the goods id, the goods and its
            // index. Without a login, DialogHelper.showLoadingDialog is shown.
            Hot_LDetailActivity.getCollectManager(activity).toggleCollect(activity, Hot_LDetailActivity.getCollectView(activity), Hot_LDetailActivity.getGoodsId(activity), Hot_LDetailActivity.getCurrentGoods(activity), Hot_LDetailActivity.getCurrentIndex(activity));
          } else {
            Hot_LDetailActivity.getSharePanel(activity);
            DialogHelper.showLoadingDialog(activity, activity);
          }
          break;
        case R.id.detail_button_back:
          // This index points into HotRankFragment.leftItems, the data behind leftList, so
          // leftList scrolls back to the last viewed item before the activity finishes.
          HotRankFragment.leftList.setSelection(Hot_LDetailActivity.getCurrentIndex(activity));
          activity.finish();
          break;
        case R.id.detail_button_buy:
          ActivityUtil.startWithUrl(activity, Hot_LDetailActivity.getCurrentGoods(activity).getBuyUrl(), MywebActivity.class);
          break;
        case R.id.detail_button_share:
          Hot_LDetailActivity.setSharePanel(activity, new DialogHelper());
          Hot_LDetailActivity.getSharePanel(activity).showShareDialog(activity, activity, Hot_LDetailActivity.getCurrentGoods(activity));
          break;
        case R.id.linear_detail_yd:
          Hot_LDetailActivity.getGuideLayout(activity).setVisibility(View.GONE);
          // The "f_detail" flag is committed as false, so the guide's hidden state is stored in
          // the preferences and not only in the view.
          Hot_LDetailActivity.getGuidePrefs(activity).edit().putBoolean("f_detail", false).commit();
          break;
      }
  }
}
