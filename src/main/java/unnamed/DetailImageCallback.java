/*
 * Takes a bitmap that the loader delivers after ProductDetailFragment.loadImage has returned and
 * puts it into the fragment's content image. A null bitmap leaves the loading drawable in place.
 */
package unnamed;

import android.graphics.Bitmap;

class DetailImageCallback implements ImageCallback {
    final ProductDetailFragment fragment;

    DetailImageCallback(ProductDetailFragment productDetailFragment) {
        fragment = productDetailFragment;
    }

    @Override
    public void onImageLoaded(Bitmap bitmap, String imageUrl) {
        if (bitmap != null) {
            fragment.contentImage.setImageBitmap(bitmap);
        }
    }
}
