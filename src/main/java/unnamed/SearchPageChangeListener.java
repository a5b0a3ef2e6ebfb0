/*
 * Closes the SearchActivity as soon as page 0 becomes the selected page. Selecting any other page
 * does nothing, and so do scroll progress and scroll state changes.
 */
package unnamed;

import android.support.v4.view.ViewPager;

import com.leon.lovers_tao.activity.SearchActivity;

/**
 * Swiping to page 0, the transparent page, closes the search screen.
 */
public class SearchPageChangeListener implements ViewPager.OnPageChangeListener {
    final SearchActivity activity;

    public SearchPageChangeListener(SearchActivity searchActivity) {
        activity = searchActivity;
    }

    @Override
    public void onPageSelected(int position) {
        if (position == 0) {
            activity.finish();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
