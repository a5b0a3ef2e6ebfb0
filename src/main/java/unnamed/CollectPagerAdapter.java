/*
 * Serves CollectFragment's two prebuilt page views to the ViewPager by index. A view is added to
 * the pager when its page is instantiated and removed when the page is destroyed.
 */
package unnamed;

import android.support.v4.view.PagerAdapter;
import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.view.View;

class CollectPagerAdapter extends PagerAdapter {
    CollectPagerAdapter(CollectFragment collectFragment) {
        fragment = collectFragment;
    }

    @Override
    public void finishUpdate(View view) {
    }

    @Override
    public int getCount() {
        return fragment.pageViews.size();
    }

    @Override
    public Object instantiateItem(View view, int i) {
        ((ViewPager) view).addView((View) fragment.pageViews
                .get(i));
        // The view itself serves as the page key, which is why isViewFromObject compares the two
        // by identity.
        return fragment.pageViews.get(i);
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }

    @Override
    public void restoreState(Parcelable parcelable, ClassLoader classloader) {
    }

    /**
     * Returning null saves no state, so the restoreState override has nothing to apply for these
     * pages.
     */
    @Override
    public Parcelable saveState() {
        return null;
    }

    @Override
    public void startUpdate(View view) {
    }

    @Override
    public void destroyItem(View view, int i, Object obj) {
        ((ViewPager) view).removeView((View) fragment.pageViews
                .get(i));
    }
    
    final CollectFragment fragment;
}
