package unnamed;

import android.support.v4.view.ViewPager;
import com.leon.lovers_tao.activity.GDetailActivity;

/**
 * Keeps the activity's current position, product and key in step with the visible page.
 */
public class GDetailPageListener implements ViewPager.OnPageChangeListener {
    final GDetailActivity activity;

    public GDetailPageListener(GDetailActivity gDetailActivity) {
        activity = gDetailActivity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageSelected(int position) {
        GDetailActivity.setPosition(activity, position);
        System.gc();

        GDetailActivity.setProduct(activity, (CartoonInfo) HomeFragment.items
                .get(GDetailActivity.getPosition(activity)));

        // near the end of the list: fetch the next page
        if (position > HomeFragment.items.size() - 2) {
            // This fires only on the last page. With 10 items, position 9 is the only one above 8.
            activity.loadRemoteProducts();
        }

        // The key is the product's getKey and is set before updateCollectIcon runs.
        GDetailActivity.setProductKey(activity, GDetailActivity.getProduct(activity).getKey());
        activity.updateCollectIcon();
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }
}
