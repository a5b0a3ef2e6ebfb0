/*
 * Keeps CDetailActivity's position, product and key in step with the selected page, reading the
 * product from CollectFragment.firstTabPages, then refreshes the collect icon.
 */
package unnamed;

import android.support.v4.view.ViewPager;
import com.leon.lovers_tao.activity.CDetailActivity;

public class CDetailPageListener implements ViewPager.OnPageChangeListener {
    final CDetailActivity activity;

    public CDetailPageListener(CDetailActivity aCDetailActivity) {
        activity = aCDetailActivity;
    }

    @Override
    public void onPageSelected(int position) {
        CDetailActivity.setPosition(activity, position);
        Runtime.getRuntime().gc();
        // The position is stored first because the product is read back at that stored index.
        CDetailActivity.setProduct(activity, (CartoonInfo) CollectFragment.firstTabPages.get(CDetailActivity
                .getPosition(activity)));
        CDetailActivity.setProductKey(activity, CDetailActivity.getProduct(activity)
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
