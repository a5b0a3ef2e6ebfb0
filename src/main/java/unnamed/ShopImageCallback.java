/*
 * Puts a loaded bitmap on the shop list image view still tagged with that URL, so recycled rows
 * are left alone; a null bitmap is ignored.
 */
package unnamed;

import android.graphics.Bitmap;
import android.widget.ImageView;

class ShopImageCallback implements ImageCallback {
	final ShopListAdapter2 adapter;

	ShopImageCallback(ShopListAdapter2 shopListAdapter2) {
		adapter = shopListAdapter2;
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
