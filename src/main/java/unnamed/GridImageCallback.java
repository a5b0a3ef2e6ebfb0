/*
 * Image callback for ShopGridAdapter that finds the ImageView tagged with the loaded URL and sets
 * the bitmap, so a cell already rebound to another URL is left alone.
 */
package unnamed;

import android.graphics.Bitmap;
import android.widget.ImageView;

class GridImageCallback implements ImageCallback {
	final ShopGridAdapter adapter;
	
	GridImageCallback(ShopGridAdapter adapter){
		this.adapter=adapter;
	}
	
	@Override
	public void onImageLoaded(Bitmap bitmap, String imageUrl) {
		ImageView image = (ImageView) adapter.gridView.findViewWithTag(imageUrl);
		if (image != null && bitmap != null)
			image.setImageBitmap(bitmap);
	}
}
