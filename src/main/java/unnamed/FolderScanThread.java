package unnamed;

import android.os.Environment;

import com.leon.lovers_tao.activity.Photo;

/**
 * Scans root (external storage when null) for image folders off the UI thread; Photo reports
 * each folder and the end of the scan to its handler.
 */
public class FolderScanThread extends Thread {
    final Photo photo;
    final String root;

    public FolderScanThread(Photo photo, String root) {
        this.photo = photo;
        this.root = root;
    }

    @Override
    public void run() {
        String path = root != null ? root : Environment.getExternalStorageDirectory().getPath();
        Photo.scanFolder(photo, path, Photo.getRootDepth(photo));
    }
}
