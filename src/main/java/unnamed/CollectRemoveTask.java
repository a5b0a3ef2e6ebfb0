/*
 * Background thread that undoes a collect. It asks the API client to remove the collect for
 * manager.currentId and marks "collect"+id false in the collect preferences. It then deletes the
 * local row through CollectDao. For detail activities it also posts a message so CollectHandler2
 * drops the entry from the collect list. CollectManager.toggleCollect starts it after setting
 * store, currentId and collectPrefs.
 */
package unnamed;

import android.content.Context;
import android.os.Message;

class CollectRemoveTask extends Thread
{
    final CollectManager manager;
    final Context context;
    final CollectDao updater;
    final int position;

    CollectRemoveTask(CollectManager manager, Context context, CollectDao updater, int position)
    {
        this.manager = manager;
        this.context = context;
        this.updater = updater;
        this.position = position;
    }

    @Override
    public void run()
    {
        super.run();
        manager.store.removeCollect(manager.currentId);
        manager.collectPrefs.edit().putBoolean(
                "collect" + manager.currentId, false).commit();
        // These three activity prefixes select deleteGCollect; every other context uses
        // deleteCollect.
        if (context.toString().startsWith(
                "com.leon.lovers_tao.activity.Hot_GDetailActivity")
                || context.toString().startsWith(
                "com.leon.lovers_tao.activity.GDetailActivity")
                || context.toString().startsWith(
                "com.leon.lovers_tao.activity.CDetailActivity2"))
        {

            updater.deleteGCollect(manager.currentId);
        }
        else
        {
            updater.deleteCollect(manager.currentId);
        }
        // Prefix match: "CDetailActivity" also matches "CDetailActivity2", so both screens post,
        // and CollectHandler2 then picks the tab by the longer name.
        if (context.toString().startsWith(
                "com.leon.lovers_tao.activity.CDetailActivity"))
        {
            // obtainMessage reuses a pooled Message, and sendMessage hands it to the handler's
            // thread, so the list change happens there rather than on this background thread.
            Message msg = manager.handler.obtainMessage();
            msg.obj = context;
            msg.what = position;
            manager.handler.sendMessage(msg);
        }
    }
}
