/*
 * Keeps DetailActivity's position, product and key in step with the selected page over
 * CategoryFragment.gridItems. When the last item is reached, it asks the activity to load more.
 */
package unnamed;

import android.support.v4.view.ViewPager;
import com.leon.lovers_tao.activity.DetailActivity;

public class DetailPageListener implements ViewPager.OnPageChangeListener {
    final DetailActivity activity;

    public DetailPageListener(DetailActivity aDetailActivity) {
        activity = aDetailActivity;
    }

    @Override
    public void onPageSelected(int position) {
        DetailActivity.setPosition(activity, position);
        Runtime.getRuntime().gc();
        // The position is stored first because the product is read back at that stored index.
        DetailActivity.setProduct(activity, (CartoonInfo) CategoryFragment.gridItems.get(DetailActivity
                .getPosition(activity)));
        // Loads more when the last item is selected. With 20 items, only position = 19 exceeds 18.
        if (position > CategoryFragment.gridItems.size() - 2)
            activity.loadRemoteProducts();
        DetailActivity.setProductKey(activity,
                DetailActivity.getProduct(activity).getKey());
        activity.updateCollectIcon();
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }
}
