/*
 * Keeps CDetailActivity2's position, product and key in step with the selected page, reading the
 * product from CollectFragment.secondTabPages, then refreshes the collect icon.
 */
package unnamed;

import android.support.v4.view.ViewPager;
import com.leon.lovers_tao.activity.CDetailActivity2;

public class CDetail2PageListener implements ViewPager.OnPageChangeListener {
    final CDetailActivity2 activity;

    public CDetail2PageListener(CDetailActivity2 aCDetailActivity) {
        activity = aCDetailActivity;
    }

    @Override
    public void onPageSelected(int position) {
        CDetailActivity2.setPosition(activity, position);
        Runtime.getRuntime().gc();
        // The position is stored first because the product is read back at that stored index.
        CDetailActivity2.setProduct(activity, (CartoonInfo) CollectFragment.secondTabPages.get(CDetailActivity2
                .getPosition(activity)));
        CDetailActivity2.setProductKey(activity, CDetailActivity2.getProduct(activity)
                .getKey());
        activity.updateCollectIcon();
    }
    
    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }
}
