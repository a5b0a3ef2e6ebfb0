package unnamed;

import android.support.v4.view.ViewPager;
import com.leon.lovers_tao.R;
import com.leon.lovers_tao.activity.Sliding_MenuActivity;
import com.slidingmenu.lib.SlidingMenu;

class PageChangeListener2 implements ViewPager.OnPageChangeListener {
  final HotRankFragment fragment;

  PageChangeListener2(HotRankFragment fragment) {
    this.fragment = fragment;
  }

  /**
   * Keeps the tab icons in step with swipes. Page 0 lets the sliding menu open from anywhere on
   * the screen, and every other page only from its margin.
   */
  @Override
  public void onPageSelected(int position) {
    if (position == 0) {
      fragment.tab1Button.setBackgroundResource(R.drawable.t_tab1_up);
      fragment.tab2Button.setBackgroundResource(R.drawable.t_tab2);
      Sliding_MenuActivity.slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
    } else {
      fragment.tab1Button.setBackgroundResource(R.drawable.t_tab1);
      fragment.tab2Button.setBackgroundResource(R.drawable.t_tab2_up);
      Sliding_MenuActivity.slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);
    }
  }

  @Override
  public void onPageScrolled(int position, float offset, int offsetPixels) {
  }

  @Override
  public void onPageScrollStateChanged(int state) {
  }
}
