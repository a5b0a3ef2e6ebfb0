/*
 * Runs a sticky background service that builds a notification manager, a preferences file, an API
 * client, one reusable notification and an intent that opens Sliding_MenuActivity. Static getters,
 * each taking the service, expose the private parts to code outside the class. onCreate builds
 * every part before it starts the poll thread, so all of them already exist when the thread
 * begins. onDestroy clears the thread's running flag and then interrupts it.
 */
package com.leon.lovers_tao.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;

import com.leon.lovers_tao.R;
import com.leon.lovers_tao.activity.Sliding_MenuActivity;

import unnamed.ForumApiClient;
import unnamed.NewNumPollThread;
import unnamed.PrefKeys;

/**
 * Background service that polls for new messages with NewNumPollThread and posts the
 * notification it asks for. The thread is started when the service is created and stopped when it
 * is destroyed.
 */
public class NewNumService extends Service {
    /**
     * Static, so it holds the manager fetched by the most recently created service instance.
     */
    public static NotificationManager notificationManager;

    public static int notificationId = 1;

    public SharedPreferences prefs;

    private ForumApiClient apiClient;

    private Notification notification;

    private PendingIntent pendingIntent;

    private NewNumPollThread pollThread;

    public static Notification getNotification(NewNumService service) {
        return service.notification;
    }

    public static PendingIntent getPendingIntent(NewNumService service) {
        return service.pendingIntent;
    }

    public static ForumApiClient getApiClient(NewNumService service) {
        return service.apiClient;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        prefs = getSharedPreferences(PrefKeys.spNewNum, Context.MODE_PRIVATE);
        apiClient = new ForumApiClient(this);
        notification = new Notification(R.drawable.default_head,
                getResources().getString(R.string.app_name), System.currentTimeMillis());
        // FLAG_AUTO_CANCEL makes the system remove the notification once the user taps it.
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        // FLAG_IMMUTABLE stops whoever fires this intent from changing its contents.
        pendingIntent = PendingIntent.getActivity(this, 0,
                new Intent(this, Sliding_MenuActivity.class), PendingIntent.FLAG_IMMUTABLE);
        pollThread = new NewNumPollThread(this);
        // The flag is set before start, so it is already true when the thread begins to run.
        NewNumPollThread.setRunning(pollThread, true);
        // As a daemon, the thread does not keep the process's JVM alive by itself.
        pollThread.setDaemon(true);
        pollThread.start();
    }

    @Override
    public void onDestroy() {
        NewNumPollThread.setRunning(pollThread, false);
        // Interrupting wakes the thread if it is in sleep or wait, so it can see the cleared flag
        // without waiting out its delay.
        pollThread.interrupt();
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after it is killed, which runs
        // onCreate again and restarts polling.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, never bound.
        return null;
    }
}
