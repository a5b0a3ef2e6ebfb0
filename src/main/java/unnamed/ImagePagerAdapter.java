/*
 * Pages through a fixed list of ready-made Views in a ViewPager, adding a page's view to the
 * container when it is instantiated and removing it when it is destroyed. The view itself serves
 * as the page key, and isViewFromObject compares it by identity. Paging state is not kept:
 * saveState returns null and restoreState ignores its input.
 */
package unnamed;

import android.support.v4.view.PagerAdapter;
import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

public class ImagePagerAdapter extends PagerAdapter {

	public List pages;
	Context context;
	int pageCount;

	public ImagePagerAdapter(Context context, List pages) {
		this.pages = pages;
		this.context = context;
		this.pageCount = this.pages.size();
	}

	@Override
	public int getItemPosition(Object object) {
		return super.getItemPosition(object);
	}

	@Override
	public Parcelable saveState() {
		return null;
	}

	@Override
	public Object instantiateItem(View container, int position) {
		((ViewPager) container).addView((View) this.pages.get(position));
		return this.pages.get(position);
	}

	@Override
	public void restoreState(Parcelable state,
			ClassLoader loader) {
	}

	@Override
	public void startUpdate(View container) {
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView((View) this.pages.get(position));
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public int getCount() {
		return this.pages.size();
	}

	@Override
	public void finishUpdate(View container) {
	}
}
