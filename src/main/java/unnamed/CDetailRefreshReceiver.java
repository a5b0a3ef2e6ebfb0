package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.leon.lovers_tao.activity.CDetailActivity;

public class CDetailRefreshReceiver extends BroadcastReceiver {
    final CDetailActivity activity;

    public CDetailRefreshReceiver(CDetailActivity aCDetailActivity) {
        activity = aCDetailActivity;
    }

    /**
     * Rebuilds the pages, then reads the product at the current position from firstTabPages again.
     * That position must still be in range after the list changes.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        CDetailActivity.getPagerAdapter(activity).notifyDataSetChanged();
        // Nothing is left to show once the last collected item is removed.
        if (CollectFragment.firstTabPages.isEmpty()) {
            activity.finish();
            return;
        }
        CDetailActivity.setProduct(activity, (CartoonInfo) CollectFragment.firstTabPages.get(CDetailActivity
                .getPosition(activity)));
        CDetailActivity.setProductKey(activity, CDetailActivity.getProduct(activity)
                .getImageTitle());
        activity.updateCollectIcon();
    }
}
