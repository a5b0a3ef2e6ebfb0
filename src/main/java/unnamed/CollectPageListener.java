package unnamed;

import android.support.v4.view.ViewPager;
import com.leon.lovers_tao.R;
import com.leon.lovers_tao.activity.Sliding_MenuActivity;
import com.slidingmenu.lib.SlidingMenu;

class CollectPageListener implements ViewPager.OnPageChangeListener {
    final CollectFragment fragment;

    CollectPageListener(CollectFragment collectFragment) {
        fragment = collectFragment;
    }
    
    /**
     * Keeps the tab images in step with the page. Page 0 lets the sliding menu open from anywhere on
     * the screen, and any other page only from its margin. TabClickListener sets the same images.
     */
    @Override
    public void onPageSelected(int position) {
          if (position == 0) {
           fragment.tab1View.setBackgroundResource(R.drawable.t_tab1_up);
           fragment.tab2View.setBackgroundResource(R.drawable.t_tab2);
           Sliding_MenuActivity.slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
          } else {
           fragment.tab1View.setBackgroundResource(R.drawable.t_tab1);
           fragment.tab2View.setBackgroundResource(R.drawable.t_tab2_up);
           Sliding_MenuActivity.slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);
          }
    }
    
    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

}
