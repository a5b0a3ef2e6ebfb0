/*
 * Handles clicks on HotRankFragment's menu button, tab buttons and empty-state views, switching on
 * an action code fixed per listener.
 */
package unnamed;

import android.view.View;

import com.leon.lovers_tao.R;
import com.leon.lovers_tao.activity.Sliding_MenuActivity;

class TabClickListener2 implements View.OnClickListener {
  int action;
  final HotRankFragment fragment;

  public TabClickListener2(HotRankFragment fragment, int action) {
    this.fragment = fragment;
    this.action = action;
  }

  @Override
  public void onClick(View v) {
      switch (action) {
        // Codes 1 and 2 retry loading the left or the right list. The remaining cases are view
        // ids.
        case 1:
          this.fragment.loadLeftList();
          break;
        case 2:
          this.fragment.loadRightList();
          break;
        case R.id.tab1:
          // The icons are set here as well as in PageChangeListener2, so a tap and a swipe leave
          // the same tab highlighted.
          this.fragment.tab1Button.setBackgroundResource(R.drawable.t_tab1_up);
          this.fragment.tab2Button.setBackgroundResource(R.drawable.t_tab2);
          this.fragment.pager.setCurrentItem(0);
          break;
        case R.id.tab2:
          this.fragment.tab1Button.setBackgroundResource(R.drawable.t_tab1);
          this.fragment.tab2Button.setBackgroundResource(R.drawable.t_tab2_up);
          this.fragment.pager.setCurrentItem(1);
          break;
        case R.id.head_img_left:
          Sliding_MenuActivity.slidingMenu.toggle();
          break;
      }
  }
}
