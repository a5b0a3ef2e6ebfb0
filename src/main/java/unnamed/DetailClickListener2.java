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
        // A logged-in user collects the current item directly. Anyone else gets the loading dialog
        // instead.
        case R.id.detail_img_collect:
          if (LoginChecker.isLoggedIn(activity)) {
            activity.getDetailState().collect(activity, activity.getCollectView(), activity.getGoodsId(), activity.getCurrentGoods(), activity.getCurrentIndex());
          } else {
            activity.getDetailInfo();
            DialogHelper.showLoadingDialog(activity, activity);
          }
          break;
        case R.id.detail_button_back:
          // Scrolls the right list to the last viewed item before closing, so returning lands on
          // that item.
          HotRankFragment.rightList.setSelection(activity.getCurrentIndex());
          activity.finish();
          break;
        case R.id.detail_button_buy:
          ActivityUtil.startWithUrl(activity, activity.getCurrentGoods().getExtraA(), MywebActivity.class);
          break;
        case R.id.detail_button_share:
          activity.setShareHelper(new DialogHelper());
          activity.getDetailInfo().showShareDialog(activity, activity, activity.getCurrentGoods());
          break;
        case R.id.linear_detail_yd:
          activity.getGuideLayout().setVisibility(View.GONE);
          // Hides the guide and stores "f_detail" as false. commit() writes the value
          // synchronously.
          activity.getGuidePrefs().edit().putBoolean("f_detail", false).commit();
          break;
      }
  }
}
