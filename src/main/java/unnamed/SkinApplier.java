package unnamed;

import android.content.Context;
import android.support.v4.app.FragmentManager;

import java.io.File;

/**
 * The settings screen's handle on the app's image cache: BitmapLoader's memory and the files of
 * the configured folder.
 */
public class SkinApplier {
    private SkinConfig config;

    public SkinApplier(Context context, int imageSize) {
    }

    public void attachConfig(FragmentManager fragmentManager, SkinConfig config) {
        this.config = config;
        if (config.memorySize > 0) {
            BitmapLoader.memory.resize(config.memorySize);
        }
    }

    /**
     * Empties memory and deletes the cached files.
     */
    public void clearCache() {
        BitmapLoader.clearMemory();
        File[] files = config.diskDir.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }
}
