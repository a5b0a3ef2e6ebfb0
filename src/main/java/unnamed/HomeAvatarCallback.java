/*
 * Puts a loaded bitmap on the list image view whose tag still equals the URL, so a row recycled to
 * another item is left alone; a null bitmap is ignored.
 */
package unnamed;

import android.graphics.Bitmap;
import android.widget.ImageView;

class HomeAvatarCallback implements ImageCallback {
	final HomeListAdapter adapter;

	HomeAvatarCallback(HomeListAdapter homeListAdapter) {
		adapter = homeListAdapter;
	}

	@Override
	public void onImageLoaded(Bitmap bm, String url) {
		if (null == bm) {
			return;
		}

		ImageView iv = (ImageView) adapter.listView.findViewWithTag(url);
		if (iv != null) {
			iv.setImageBitmap(bm);
		}

	}
}
