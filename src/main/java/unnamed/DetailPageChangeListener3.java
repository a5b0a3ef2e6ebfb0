/*
 * Page listener for the search detail pager. On each selected page it copies the index, the
 * matching SearchActivity result and that result's key into the activity, then refreshes the
 * collect icon.
 */
package unnamed;

import android.support.v4.view.ViewPager;

import com.leon.lovers_tao.activity.SDetailActivity;
import com.leon.lovers_tao.activity.SearchActivity;

/**
 * Keeps the search detail's position, item and collect icon in step with the visible page.
 */
public class DetailPageChangeListener3 implements ViewPager.OnPageChangeListener {
    final SDetailActivity activity;

    public DetailPageChangeListener3(SDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        SDetailActivity.setPosition(activity, position);
        // The position indexes SearchActivity.results, so the pager must be built from that same
        // list in the same order.
        SDetailActivity.setCurrentItem(activity, (CartoonInfo) SearchActivity.results.get(position));
        SDetailActivity.setItemId(activity, SDetailActivity.getCurrentItem(activity).getKey());
        activity.updateCollectState();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
