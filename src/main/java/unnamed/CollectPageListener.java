package unnamed;

import android.support.v4.view.ViewPager;
import com.leon.lovers_tao.R;
import com.leon.lovers_tao.activity.Sliding_MenuActivity;

class CollectPageListener implements ViewPager.OnPageChangeListener {
    final CollectFragment fragment;

    CollectPageListener(CollectFragment collectFragment) {
        fragment = collectFragment;
    }
    
    /**
     * Keeps the tab images in step with the page. Page 0 sets the sliding menu's touch mode to 1,
     * and any other page sets 0. TabClickListener sets the same images.
     */
    @Override
    public void onPageSelected(int what) {
          if (what == 0) {
           fragment.tab1View.setBackgroundResource(R.drawable.t_tab1_up);
           fragment.tab2View.setBackgroundResource(R.drawable.t_tab2);
           Sliding_MenuActivity.slidingMenu.setTouchModeAbove(1);
          } else {
           fragment.tab1View.setBackgroundResource(R.drawable.t_tab1);
           fragment.tab2View.setBackgroundResource(R.drawable.t_tab2_up);
           Sliding_MenuActivity.slidingMenu.setTouchModeAbove(0);
          }
    }
    
    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

}
