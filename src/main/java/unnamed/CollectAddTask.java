/*
 * Background thread that records an item as collected. It asks the manager's API client to add a
 * collect and a like for manager.currentId, marks "collect"+id true in the collect preferences,
 * then writes the CartoonInfo through CollectDao. CollectManager.toggleCollect creates and starts
 * it, and must set store, currentId and collectPrefs first.
 */
package unnamed;

import android.content.Context;

class CollectAddTask extends Thread
{
    final CollectManager manager;
    final Context context;
    final CollectDao updater;
    final CartoonInfo cartoon;

    CollectAddTask(CollectManager manager, Context context, CollectDao updater, CartoonInfo cartoon)
    {
        this.manager = manager;
        this.context = context;
        this.updater = updater;
        this.cartoon = cartoon;
    }

    @Override
    public void run()
    {
        super.run();
        // currentId is read from the shared manager field when run executes, not captured when the
        // task is constructed.
        manager.store.addCollect(manager.currentId);
        manager.store.addLike(manager.currentId);
        // commit writes synchronously, so once this returns, a later toggleCollect sees the item
        // as collected and starts CollectRemoveTask instead.
        manager.collectPrefs.edit().putBoolean(
                "collect" + manager.currentId, true).commit();
        // Chosen by context.toString() prefix: the two GDetail activities use insertGCollect, and
        // every other context uses insertCollect.
        if (!context.toString().startsWith(
                "com.leon.lovers_tao.activity.Hot_GDetailActivity")
                && !context.toString().startsWith(
                "com.leon.lovers_tao.activity.GDetailActivity"))
        {

            updater.insertCollect(cartoon);
        }
        else
        {
            updater.insertGCollect(cartoon);
        }
    }

}
