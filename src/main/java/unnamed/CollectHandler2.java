/*
 * Handler that updates the collect list after CollectRemoveTask removes an item from a detail
 * screen. It drops the page at the position carried in msg.what from one of CollectFragment's two
 * static tabs, chosen by the sending activity's name, then refreshes that tab's adapter and
 * broadcasts the data action.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

class CollectHandler2
        extends Handler
{
    final CollectManager manager;

    CollectHandler2(CollectManager manager)
    {
        this.manager = manager;
    }

    @Override
    public void handleMessage(Message msg)
    {
        super.handleMessage(msg);
        // msg.obj must be a Context; CollectRemoveTask puts the sending activity there, and any
        // other object would fail the cast.
        Context c = (Context) msg.obj;
        Log.e("cc", c.toString());
        if (c.toString().startsWith(
                "com.leon.lovers_tao.activity.CDetailActivity2"))
        {
            // When the tab's adapter is null the removal is skipped, yet the broadcast below is
            // still sent.
            if (CollectFragment.secondTabAdapter != null)
            {
                // msg.what holds the index that was passed to toggleCollect, so it must still
                // match the page's position in the list.
                CollectFragment.secondTabPages.remove(msg.what);
                CollectFragment.secondTabAdapter.notifyDataSetChanged();
            }
        }
        else
        {
            if (CollectFragment.firstTabAdapter != null)
            {
                CollectFragment.firstTabPages.remove(msg.what);
                CollectFragment.firstTabAdapter.notifyDataSetChanged();
            }
        }
        c.sendBroadcast(new Intent(BroadcastActions.dataAction));
    }
}
