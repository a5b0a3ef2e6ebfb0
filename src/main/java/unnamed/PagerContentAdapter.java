package unnamed;

import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Serves the two prebuilt page views. Nothing is created or destroyed here; the views are only
 * attached and detached.
 */
class PagerContentAdapter extends PagerAdapterBase {
  final HotRankFragment fragment;

  PagerContentAdapter(HotRankFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public Object a(View viewPager, int position) {
    ((ViewPager) viewPager).addView((View) this.fragment.pageViews.get(position));
    return this.fragment.pageViews.get(position);
  }

  @Override
  public void a(View viewPager) {
  }

  @Override
  public int b() {
    return this.fragment.pageViews.size();
  }

  @Override
  public void b(View viewPager) {
  }

  @Override
  public void a(View viewPager, int index, Object object) {
    ((ViewPager) viewPager).removeView((View) this.fragment.pageViews.get(index));
  }

  @Override
  public boolean a(View view, Object object) {
    // The identity check works because a(View, int) returns the page view itself as the key.
    return view == object;
  }

  @Override
  public Parcelable a() {
    return null;
  }

  @Override
  public void a(Parcelable state, ClassLoader loader) {
  }
}
