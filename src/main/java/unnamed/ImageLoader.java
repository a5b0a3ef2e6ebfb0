package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.leon.lovers_tao.R;

/**
 * Shows a URL's image in a view through BitmapLoader, with default_head until it arrives.
 */
public class ImageLoader {
    private static final BitmapLoader loader = new BitmapLoader();

    public static void displayImage(Context context, String url, ImageView imageView) {
        Bitmap bitmap = loader.load(context, url, null, imageView);
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        } else {
            imageView.setImageResource(R.drawable.default_head);
        }
    }
}
