/*
 * Background poller started by CollectManager.startPolling. If the network is available and
 * GlobalState.notifyEnabled is set, it clears that flag. It then repeatedly fetches a message
 * summary with the stored ids and stores it on the manager. It broadcasts the comment and chat
 * actions when the matching lists are non-empty. It relies on the manager's prefs and store, which
 * startPolling sets before starting it.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

class NewNumPoller extends Thread
{
    final CollectManager manager;
    final Context context;

    NewNumPoller(CollectManager manager, Context context)
    {
        this.manager = manager;
        this.context = context;
    }

    public void run()
    {
        if (NetworkUtil.isNetworkAvailable(context) == false || GlobalState.notifyEnabled == false)
        {
            return;
        }

        // Clearing the shared flag makes any later NewNumPoller return at once, so only one loop
        // runs; nothing here sets the flag back.
        GlobalState.notifyEnabled = false;

        while (CollectManager.polling)
        {
            try
            {
                // One cycle is a 5-second wait, the fetch, then a 60-second wait: about 65 seconds
                // plus request time.
                sleep(5000);
                String cartoonId = manager.prefs.getString(
                        PrefKeys.cartoonIdKey, "0");
                String commentId = manager.prefs.getString(
                        PrefKeys.commentIdKey, "0");
                String chatId = manager.prefs.getString(PrefKeys.chatIdKey, "0");
                // Each cycle replaces manager.newNumResult; a null result skips both broadcasts.
                manager.newNumResult = manager.store.getMessageSummary(cartoonId,
                        commentId, chatId);

                if (manager.newNumResult != null
                        && manager.newNumResult.getCommentList() != null
                        && manager.newNumResult.getCommentList().size() > 0)
                {

                    // The broadcast carries no extras; receivers learn only that the comment list
                    // was non-empty.
                    Intent intent = new Intent(BroadcastActions.commentAction);
                    context.sendBroadcast(intent);
                }
                if (manager.newNumResult != null
                        && manager.newNumResult.getNoticeList() != null
                        && manager.newNumResult.getNoticeList().size() > 0)
                {
                    Intent chat = new Intent(BroadcastActions.chatAction);
                    context.sendBroadcast(chat);
                }

                sleep(60000);
            }
            catch (InterruptedException e)
            {
                // An interrupt is printed and the loop continues; only CollectManager.polling
                // being false ends it.
                e.printStackTrace();
            }
        }


    }
}
