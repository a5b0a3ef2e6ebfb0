/*
 * Runs on the handler's thread with the path list posted by PhotoScanThread, appends it to the
 * shared static imageList and puts a new PhotoGridAdapter on the grid.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.leon.lovers_tao.activity.Phone_photo;

import java.util.List;

/**
 * Shows the scanned paths in the photo grid, none selected.
 */
public class PhotoHandler extends Handler {
    final Phone_photo activity;

    public PhotoHandler(Phone_photo activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        List paths = (List) msg.obj;
        Phone_photo.imageList.addAll(paths);
        // One selection slot per path in this message, each starting at 0.
        Phone_photo.selectedIndexes = new int[paths.size()];
        PhotoGridAdapter adapter = Phone_photo.setGridAdapter(activity, new PhotoGridAdapter(activity,
                Phone_photo.getColumnWidth(activity), Phone_photo.imageList, Phone_photo.getPhotoGrid(activity)));
        Phone_photo.getPhotoGrid(activity).setAdapter(adapter);
    }
}
