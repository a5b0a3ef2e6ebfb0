/*
 * Background poll loop for a notification service. Every 60 seconds while running is set, it
 * checks the network and two service preferences. It then asks the service's API client for a
 * message summary using the stored cartoon, comment and chat ids. Afterwards it reads a count from
 * preferences and shows a notification when the count is positive and its flag is set. The caller
 * must call setRunning(thread, true) before start, since running begins false and run would
 * otherwise return at once.
 */
package unnamed;

import android.app.Notification;
import android.os.Looper;

import com.leon.lovers_tao.R;
import com.leon.lovers_tao.service.NewNumService;

public class NewNumPollThread extends Thread {
    final NewNumService service;

    /**
     * setRunning stores the flag and returns the value it was given. run() loops while it is true.
     */
    private volatile boolean running = false;

    public NewNumPollThread(NewNumService service){
        this.service = service;
    }

    /**
     * Static and takes the thread as an argument; clearing the flag stops the loop only after the
     * current 60-second sleep.
     */
    public static boolean setRunning(NewNumPollThread thread, boolean running) {
        thread.running = running;
        return running;
    }

    public void run() {
        // Gives this thread a Looper, which code that creates a Handler on it needs; loop() is
        // never called, so queued messages are not dispatched.
        Looper.prepare();
        while (running) {
            try {
                sleep(60000);
                if (!NetworkUtil.isNetworkAvailable(service))
                    continue;
                // The pass is skipped unless startServiceKey is true (default false) and offOnKey
                // is true (default true).
                if (!service.prefs.getBoolean(PrefKeys.startServiceKey, false)
                        || !service.prefs.getBoolean(PrefKeys.offOnKey, true))
                    continue;
                String cartoonId = service.prefs.getString(PrefKeys.cartoonIdKey, "0");
                String commentId = service.prefs.getString(PrefKeys.commentIdKey, "0");
                String chatId = service.prefs.getString(PrefKeys.chatIdKey, "0");
                // The returned summary is discarded; the count below is read back from preferences
                // instead.
                NewNumService.getApiClient(service).getMessageSummary(cartoonId, commentId,
                        chatId);

                int num = service.prefs.getInt("qc_num", 0);
                // is_qc_num is reset to false after notifying, so the same count does not notify
                // again until something sets the flag true again.
                if (num > 0 && service.prefs.getBoolean("is_qc_num", false)) {
                    Notification notification = NewNumService.getNotification(service);
                    notification.setLatestEventInfo(service, service
                            .getResources().getString(R.string.app_name), "漫友圈有"
                            + num + "条消息", NewNumService.getPendingIntent(service));
                    NewNumService.notificationManager.notify(NewNumService.notificationId, NewNumService.getNotification(service));
                    service.prefs.edit().putBoolean("is_qc_num", false).commit();
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
                return;
            }
        }
    }
};
