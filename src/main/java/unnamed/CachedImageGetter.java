/*
 * Supplies drawables for Html image tags from a local cache under the L_lover storage directory. A
 * cached file is loaded at once and scaled to the screen width. Otherwise a loading placeholder is
 * returned, and an ImageDownloadTask fetches the image into the cache and swaps it into that
 * placeholder.
 */
package unnamed;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.util.DisplayMetrics;
import android.widget.TextView;

import com.leon.lovers_tao.R;

import java.io.File;

public class CachedImageGetter implements Html.ImageGetter {
	TextView textView;
	Activity activity;

	public CachedImageGetter(Activity activity, TextView textView) {
		this.activity = activity;
		this.textView = textView;
	}

	@Override
	public Drawable getDrawable(String source) {
		String rootPath = "" + PathUtil.getStorageDir(activity, "L_lover");
		String path = rootPath + "/" + PathUtil.toFileName(source);
		File file = new File(path);
		Drawable placeholder = null;
		// Existence is checked on the cache path, but the drawable itself is loaded through
		// BitmapLoader with the source URL.
		if (file.exists()) {
			try {
				placeholder = BitmapLoader.loadDrawable(source, activity);
						if (placeholder != null) {
							DisplayMetrics metrics = new DisplayMetrics();
							activity.getWindowManager().getDefaultDisplay()
									.getMetrics(metrics);

							int width = metrics.widthPixels - 40;

							int oldWidth = placeholder.getIntrinsicWidth();
							int oldHeight = placeholder.getIntrinsicHeight();

							int height = 0;
							if (oldWidth > 0) {
								// Keeps the aspect ratio: on a 1080 px wide screen width is 1040,
								// so a 520x300 image gets height 600 and bounds of 1060x600.
								height = oldHeight * width / oldWidth;
							}

							placeholder.setBounds(0, 0, width + 20, height);
						}
					}
				 catch (OutOfMemoryError e) {
					placeholder = null;
				}
		} else {
			if (activity != null) {
				Resources res = activity.getResources();
				placeholder = new ScaledDrawable(this, res
						.getDrawable(R.drawable.loading));

			}

			new ImageDownloadTask(this, (ScaledDrawable) placeholder)
					.execute(new String[] { path, source });
		}
		return placeholder;
	}

}
