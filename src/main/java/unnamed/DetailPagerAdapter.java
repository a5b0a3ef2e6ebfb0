/*
 * Supplies a ProductDetailFragment for each entry in the list given at construction, handing each
 * its product and page index.
 */
package unnamed;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.Fragment;

import com.leon.lovers_tao.activity.DetailActivity;

import java.util.ArrayList;

public class DetailPagerAdapter extends FragmentPagerAdapter {

    public DetailPagerAdapter(DetailActivity aDetailActivity,
            FragmentManager fragmentManager, ArrayList arraylist) {
        super(fragmentManager);
        activity = aDetailActivity;
        // count is fixed here, but getCount reads the list's size directly, so items appended
        // later appear after notifyDataSetChanged.
        if (arraylist != null && arraylist.size() != 0)
            count = arraylist.size();
        else
            count = 0;
        // Keeps a reference to the caller's list, so changes to that same list are seen without a
        // new adapter.
        items = arraylist;
    }

    @Override
    public int getItemPosition(Object obj) {
        // Every page counts as removed on notifyDataSetChanged,
        // so DetailLoadTask's call rebuilds the fragments.
        return POSITION_NONE;
    }

    @Override
    public Fragment getItem(int position) {
        // Casts the entry to CartoonInfo and passes its index as the page position.
        return ProductDetailFragment.newInstance((CartoonInfo) items.get(position), position);
    }

    @Override
    public int getCount() {
        // A null or empty list gives zero pages.
        if (items != null && items.size() != 0)
            return items.size();
        else
            return 0;
    }

    final DetailActivity activity;
    private final int count;
    private ArrayList items;
}
