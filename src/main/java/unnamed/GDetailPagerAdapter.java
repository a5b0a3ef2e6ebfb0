/*
 * Gives the detail pager one ProductDetailFragment per entry of the list passed in, built from
 * that entry and its index. getCount reads the list on every call, so entries added later to the
 * same list show up after notifyDataSetChanged.
 */
package unnamed;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.Fragment;

import com.leon.lovers_tao.activity.GDetailActivity;

import java.util.ArrayList;

public class GDetailPagerAdapter extends FragmentPagerAdapter {

    private final int count;
    private ArrayList items;
    final GDetailActivity activity;

    public GDetailPagerAdapter(GDetailActivity activity, FragmentManager fm,
                               ArrayList prodList) {
        super(fm);
        this.activity = activity;

        if (prodList == null || prodList.size() == 0) {
            count = 0;
        } else {
            count = prodList.size();
        }

        items = prodList;
    }

    // pages are always rebuilt when the data set changes
    @Override
    public int getItemPosition(Object object) {
        // Every page is recreated after notifyDataSetChanged
        // and picks up appended items.
        return POSITION_NONE;
    }

    @Override
    public Fragment getItem(int position) {
        // Each entry is cast to CartoonInfo, so the list must hold only that type.
        return ProductDetailFragment.newInstance(
                (CartoonInfo) items.get(position), position);
    }

    @Override
    public int getCount() {
        // A null or empty list gives zero pages.
        if (items == null || items.size() == 0) {
            return 0;
        }
        return items.size();
    }
}
