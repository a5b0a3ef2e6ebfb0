package unnamed;

import android.app.ActivityManager;
import android.content.Context;

import java.io.File;

/**
 * Where the image cache keeps its files and how much memory it may use.
 */
public class SkinConfig {
    final File diskDir;

    int memorySize;

    public SkinConfig(Context context, String dirName) {
        diskDir = PathUtil.getStorageDir(context, dirName);
    }

    /**
     * The memory share as a fraction of the app's memory class, e.g. 0.25f of 64 MB gives 16 MB.
     */
    public void setSizePercent(Context context, float percent) {
        int memoryClass = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE))
                .getMemoryClass();
        memorySize = Math.round(percent * memoryClass * 1024 * 1024);
    }
}
