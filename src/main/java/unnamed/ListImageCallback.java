/*
 * Image callback for ShopListAdapter's list mode that searches its listView for the image tagged
 * with the loaded URL, so a recycled row is skipped.
 */
package unnamed;

import android.graphics.Bitmap;
import android.widget.ImageView;

class ListImageCallback implements ImageCallback {
	final ShopListAdapter adapter;
	
	ListImageCallback(ShopListAdapter adapter){
		this.adapter=adapter;
	}
	
	@Override
	public void onImageLoaded(Bitmap bitmap, String imageUrl) {
		ImageView image = (ImageView) adapter.listView.findViewWithTag(imageUrl);
		if (image != null && bitmap != null)
			image.setImageBitmap(bitmap);
	}
}
