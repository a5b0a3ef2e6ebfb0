package unnamed;

import android.graphics.Bitmap;

/**
 * Called on the UI thread when BitmapLoader has an image for url, or null when it failed.
 */
public interface ImageCallback {
    void onImageLoaded(Bitmap bitmap, String url);
}
