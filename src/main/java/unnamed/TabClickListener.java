/*
 * Handles the collect screen's header clicks. The menu button toggles the sliding menu, and each
 * tab image marks itself selected and moves the pager to its page.
 */
package unnamed;

import android.view.View;

import com.leon.lovers_tao.R;
import com.leon.lovers_tao.activity.Sliding_MenuActivity;

class TabClickListener implements View.OnClickListener {
    int viewId;
    final CollectFragment fragment;
    
    public TabClickListener(CollectFragment collectFragment, int id) {
        fragment = collectFragment;
        viewId = id;
    }
    
    @Override
    public void onClick(View arg0) {
        switch (viewId) {
        case R.id.head_img_left:
            Sliding_MenuActivity.slidingMenu.toggle();
            break;

        case R.id.tab1:
            fragment.tab1View.setBackgroundResource(R.drawable.t_tab1_up);
            fragment.tab2View.setBackgroundResource(R.drawable.t_tab2);
            // When the page changes, CollectPageListener also fires and sets the same images plus
            // the sliding menu's touch mode.
            fragment.viewPager.setCurrentItem(0);
            break;

        case R.id.tab2:
            fragment.tab1View.setBackgroundResource(R.drawable.t_tab1);
            fragment.tab2View.setBackgroundResource(R.drawable.t_tab2_up);
            // Page 1 is the second tab, matching the order of CollectFragment.pageViews.
            fragment.viewPager.setCurrentItem(1);
            break;
        }
    }
}
