package unnamed;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * One rule for the image cache: files under the named folder of external storage, named after
 * their URL.
 */
public class PathUtil {

    /**
     * External storage when mounted, else the app's cache folder; the folder is created.
     */
    public static File getStorageDir(Context context, String name) {
        File root = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                ? Environment.getExternalStorageDirectory() : context.getCacheDir();
        File dir = new File(root, name);
        dir.mkdirs();
        return dir;
    }

    /**
     * "http://host:80/img/1.png" gives "http___host_80_img_1.png".
     */
    public static String toFileName(String url) {
        return url.replaceAll("[^A-Za-z0-9._-]", "_");
    }
}
