/*
 * On a broadcast, rebuilds CDetailActivity2's pages and re-reads the current product from
 * CollectFragment.secondTabPages, closing the screen when the list is empty.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.util.Log;

import com.leon.lovers_tao.R;
import com.leon.lovers_tao.activity.CDetailActivity2;

public class CDetail2RefreshReceiver extends BroadcastReceiver {
    final CDetailActivity2 activity;

    public CDetail2RefreshReceiver(CDetailActivity2 aCDetailActivity) {
        activity = aCDetailActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.e("bb", "bb");
        // The adapter returns POSITION_NONE for every page, so this rebuilds every fragment from
        // the list's current contents.
        CDetailActivity2.getPagerAdapter(activity).notifyDataSetChanged();
        // Nothing is left to show once the last collected item is removed.
        if (CollectFragment.secondTabPages.isEmpty()) {
            activity.finish();
            return;
        }
        // The page the pager shows once the list has changed, kept within the list.
        ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
        // Example: with five pages on page 4, one removal leaves size 4, so min(4, 3) moves the
        // pager to page 3.
        pager.setCurrentItem(Math.min(pager.getCurrentItem(), CollectFragment.secondTabPages.size() - 1));
        // The index used is the value setPosition returns after storing the pager's current item.
        CDetailActivity2.setProduct(activity, (CartoonInfo) CollectFragment.secondTabPages.get(CDetailActivity2
                .setPosition(activity, pager.getCurrentItem())));
        CDetailActivity2.setProductKey(activity, CDetailActivity2.getProduct(activity)
                .getKey());
        activity.updateCollectIcon();
    }
}
