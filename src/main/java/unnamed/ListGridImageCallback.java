/*
 * Image callback for ShopListAdapter's grid mode that searches its gridView for the image tagged
 * with the loaded URL, so a rebound cell is skipped.
 */
package unnamed;

import android.graphics.Bitmap;
import android.widget.ImageView;

class ListGridImageCallback implements ImageCallback {
	final ShopListAdapter adapter;
	
	ListGridImageCallback(ShopListAdapter adapter){
		this.adapter=adapter;
	}
	
	@Override
	public void onImageLoaded(Bitmap bitmap, String imageUrl) {
		ImageView image = (ImageView) adapter.gridView.findViewWithTag(imageUrl);
		if (image != null && bitmap != null)
			image.setImageBitmap(bitmap);
	}
}
