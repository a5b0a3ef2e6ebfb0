package unnamed;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Called on the UI thread when BitmapLoader has decoded the local file at path.
 */
public interface ImageViewCallback {
    void onImageLoaded(Bitmap bitmap, ImageView imageView, String path);
}
