package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.leon.lovers_tao.activity.CDetailActivity2;

public class CDetail2RefreshReceiver extends BroadcastReceiver {
    final CDetailActivity2 activity;

    public CDetail2RefreshReceiver(CDetailActivity2 aCDetailActivity) {
        activity = aCDetailActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.e("bb", "bb");
        CDetailActivity2.getPagerAdapter(activity).notifyDataSetChanged();
        CDetailActivity2.setProduct(activity, (CartoonInfo) CollectFragment.secondTabPages.get(CDetailActivity2
                .getPosition(activity)));
        activity.updateCollectIcon();
    }
}
