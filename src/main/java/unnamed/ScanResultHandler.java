/*
 * Applies folder-scan messages on the handler's thread: what 0 carries a MenuItem that goes to
 * Photo.addFolderView, what 2 hides the progress bar and sets the title, and any other code is
 * ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.leon.lovers_tao.activity.Photo;

/**
 * what 0 adds a found folder to the list; what 2 ends the scan.
 */
public class ScanResultHandler extends Handler {
    final Photo photo;

    public ScanResultHandler(Photo photo) {
        this.photo = photo;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 0) {
            Photo.addFolderView(photo, (MenuItem) msg.obj);
        } else if (msg.what == 2) {
            Photo.getProgressBar(photo).setVisibility(View.GONE);
            Photo.getTitleText(photo).setText("选择相册");
        }
    }
}
