package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.leon.lovers_tao.R;
import com.leon.lovers_tao.activity.CDetailActivity;

public class CDetailRefreshReceiver extends BroadcastReceiver {
    final CDetailActivity activity;

    public CDetailRefreshReceiver(CDetailActivity aCDetailActivity) {
        activity = aCDetailActivity;
    }

    /**
     * Rebuilds the pages, then reads the product at the pager's current position from
     * firstTabPages again.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        CDetailActivity.getPagerAdapter(activity).notifyDataSetChanged();
        // Nothing is left to show once the last collected item is removed.
        if (CollectFragment.firstTabPages.isEmpty()) {
            activity.finish();
            return;
        }
        // The page the pager shows once the list has changed, kept within the list.
        ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
        pager.setCurrentItem(Math.min(pager.getCurrentItem(), CollectFragment.firstTabPages.size() - 1));
        CDetailActivity.setProduct(activity, (CartoonInfo) CollectFragment.firstTabPages.get(CDetailActivity
                .setPosition(activity, pager.getCurrentItem())));
        CDetailActivity.setProductKey(activity, CDetailActivity.getProduct(activity)
                .getKey());
        activity.updateCollectIcon();
    }
}
