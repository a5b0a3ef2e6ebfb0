package unnamed;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.Fragment;

import com.leon.lovers_tao.activity.CDetailActivity;

import java.util.ArrayList;

public class CDetailPagerAdapter extends FragmentStatePagerAdapter {

    public CDetailPagerAdapter(CDetailActivity aCDetailActivity,
            FragmentManager fragmentManager, ArrayList arraylist) {
        super(fragmentManager);
        activity = aCDetailActivity;
        if (arraylist != null && arraylist.size() != 0)
            count = arraylist.size();
        else
            count = 0;
        items = arraylist;
    }

    @Override
    public int getItemPosition(Object obj) {
        // Every page counts as removed on notifyDataSetChanged,
        // so the refresh receiver's call rebuilds all fragments from current data (the state
        // adapter removes a destroyed page's fragment, where the plain one would re-attach it).
        return POSITION_NONE;
    }

    @Override
    public Fragment getItem(int position) {
        return ProductDetailFragment.newInstance((CartoonInfo) items.get(position),
                position);
    }

    @Override
    public int getCount() {
        // Reads the list live instead of the count field, so items added after construction are
        // paged.
        if (items != null && items.size() != 0)
            return items.size();
        else
            return 0;
    }

    final CDetailActivity activity;
    private final int count;
    private ArrayList items;
}
