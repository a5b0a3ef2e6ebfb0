/*
 * Pager adapter that builds a ProductDetailFragment for each item of the given list, passing the
 * item and its index.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.leon.lovers_tao.activity.SDetailActivity;

import java.util.ArrayList;

/**
 * One detail page per search result.
 */
public class DetailPagerAdapter4 extends FragmentPagerAdapter {
    private ArrayList items;
    final SDetailActivity activity;

    public DetailPagerAdapter4(SDetailActivity activity, FragmentManager fragmentManager, ArrayList list) {
        super(fragmentManager);
        this.activity = activity;
        this.items = list;
    }

    @Override
    public int getCount() {
        // A null list gives zero pages instead of failing.
        return items == null ? 0 : items.size();
    }

    @Override
    public Fragment getItem(int position) {
        return ProductDetailFragment.newInstance((CartoonInfo) items.get(position), position);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager rebuild every page after notifyDataSetChanged, so changed
        // items are shown.
        return POSITION_NONE;
    }
}
