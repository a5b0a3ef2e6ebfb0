/*
 * Handles the left menu's buttons, choosing the action by the id given at construction. The
 * actions are logging out, opening UserCentenrActivity, or starting a Sina or QQ login through the
 * host's loginHelper.
 */
package unnamed;

import android.view.View;

import com.leon.lovers_tao.R;
import com.leon.lovers_tao.activity.UserCentenrActivity;

class LeftMenuClickListener implements View.OnClickListener {

  public LeftMenuClickListener(LeftMenuView leftMenuView, int id) {
    host = leftMenuView;
    viewId = id;
  }

  @Override
  public void onClick(View view) {
    switch (viewId) {
      case R.id.img_left_out:
        // Logging out clears every entry in the host's preferences plus the stored user and login
        // state, then shows loadLayout and hides outLayout.
        host.prefs.edit().clear().commit();
        SessionUtils.clearUserInfo(host.context);
        SessionUtils.clearLoginState(host.context);
        host.loadLayout.setVisibility(View.VISIBLE);
        host.outLayout.setVisibility(View.GONE);
        break;
      case R.id.img_left_edit:
        ActivityUtil.start(host.context, UserCentenrActivity.class);
        break;
      case R.id.img_sina:
        host.loginHelper.loginWithSina();
        break;
      case R.id.img_qq:
        host.loginHelper.loginWithQq();
        break;
    }
  }

  final LeftMenuView host;
  private int viewId;
}
