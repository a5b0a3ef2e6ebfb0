/*
 * Wraps another drawable and sizes it to the screen width minus 40 pixels while keeping its aspect
 * ratio. setImage swaps in a new image later, which ImageDownloadTask does after a download.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;

public class ScaledDrawable extends BitmapDrawable {
	final CachedImageGetter owner;
	private Drawable image;

	public ScaledDrawable(CachedImageGetter cachedImageGetter, Drawable image) {
		this.owner = cachedImageGetter;
		setImage(image);
	}

	final void setImage(Drawable image) {
		this.image = image;
		DisplayMetrics metrics = new DisplayMetrics();
		owner.activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);

		int width = metrics.widthPixels - 40;

		// A zero intrinsic width counts as 1 to avoid dividing by zero. For example, a 720 px
		// screen gives width 680, so a 100x50 image becomes 680x340.
		int oldWidth = image.getIntrinsicWidth() == 0 ? 1 : image
				.getIntrinsicWidth();

		int height = image.getIntrinsicHeight() * width / oldWidth;

		image.setBounds(0, 0, width + 20, height);
		setBounds(0, 0, width, height);
	}

	@Override
	public void draw(Canvas canvas) {
		try {
			image.draw(canvas);
		} catch (Exception e) {
			image.draw(null);
		}
	}
}
