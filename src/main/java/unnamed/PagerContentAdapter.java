/*
 * Serves the views held in HotRankFragment.pageViews as ViewPager pages. instantiateItem adds a
 * stored view and destroyItem removes it, so the pages are built once and then reused, never
 * reinflated.
 */
package unnamed;

import android.support.v4.view.PagerAdapter;
import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.view.View;

class PagerContentAdapter extends PagerAdapter {
  final HotRankFragment fragment;

  PagerContentAdapter(HotRankFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public Object instantiateItem(View viewPager, int position) {
    ((ViewPager) viewPager).addView((View) this.fragment.pageViews.get(position));
    return this.fragment.pageViews.get(position);
  }

  @Override
  public void startUpdate(View viewPager) {
  }

  @Override
  public int getCount() {
    // The page count follows pageViews, which holds two views after initPages.
    return this.fragment.pageViews.size();
  }

  @Override
  public void finishUpdate(View viewPager) {
  }

  @Override
  public void destroyItem(View viewPager, int index, Object object) {
    ((ViewPager) viewPager).removeView((View) this.fragment.pageViews.get(index));
  }

  @Override
  public boolean isViewFromObject(View view, Object object) {
    // The identity check works because instantiateItem(View, int) returns the page view itself as the key.
    return view == object;
  }

  @Override
  public Parcelable saveState() {
    // Returning null saves no pager state, so restoreState has nothing to read back.
    return null;
  }

  @Override
  public void restoreState(Parcelable state, ClassLoader loader) {
  }
}
