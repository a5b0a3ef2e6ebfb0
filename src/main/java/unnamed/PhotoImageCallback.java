/*
 * Puts a loaded bitmap on the grid cell whose tag equals the path. The cell is looked up again
 * instead of using the passed view, so recycled cells are skipped.
 */
package unnamed;

import android.graphics.Bitmap;
import android.widget.ImageView;

class PhotoImageCallback implements ImageViewCallback {
	final PhotoGridAdapter adapter;

	PhotoImageCallback(PhotoGridAdapter photoGridAdapter) {
		adapter = photoGridAdapter;
	}

	@Override
	public void onImageLoaded(Bitmap bm, ImageView iv, String path) {
		if (null == bm) {
			return;
		}
		
		ImageView imgView = (ImageView) adapter.gridView.findViewWithTag(path);
		if (imgView != null) {
			imgView.setImageBitmap(bm);
		}
	}
}
