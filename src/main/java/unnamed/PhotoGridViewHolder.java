/*
 * Holds one grid cell's photo view and remove icon, along with the adapter that owns them.
 */
package unnamed;

import android.widget.ImageView;

// 图片行控件集
class PhotoGridViewHolder {
	public ImageView photo;
	public ImageView removeButton;
	final PhotoGridAdapter adapter;
	
	PhotoGridViewHolder(PhotoGridAdapter photoGridAdapter) {
		adapter = photoGridAdapter;
	}
}
