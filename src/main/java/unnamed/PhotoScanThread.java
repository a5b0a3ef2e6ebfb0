/*
 * Runs off the UI thread and keeps only those entries of the activity's data list that name an
 * existing regular file. It then posts them to activity.handler as message what 0.
 */
package unnamed;

import android.os.Message;

import com.leon.lovers_tao.activity.Phone_photo;

import java.io.File;
import java.util.ArrayList;

/**
 * Keeps the folder's paths that still exist and hands them to PhotoHandler.
 */
public class PhotoScanThread extends Thread {
    final Phone_photo activity;

    public PhotoScanThread(Phone_photo activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ArrayList<String> paths = new ArrayList<String>();
        ArrayList data = Phone_photo.getDataList(activity);
        // A null data list still posts an empty list, so the handler always receives a message.
        if (data != null) {
            for (Object path : data) {
                if (new File((String) path).isFile()) {
                    paths.add((String) path);
                }
            }
        }
        Message msg = activity.handler.obtainMessage(0, paths);
        activity.handler.sendMessage(msg);
    }
}
