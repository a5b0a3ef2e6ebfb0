/*
 * Shows a grid of photo paths as square thumbnails of a given pixel size, loading each one through
 * BitmapLoader and marking selected cells with a remove icon. Selection comes from the static
 * Phone_photo.selectedIndexes array, indexed by grid position, where 1 means selected. Each image
 * view is tagged with its path so that PhotoImageCallback can place a bitmap that arrives later.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.leon.lovers_tao.R;
import com.leon.lovers_tao.activity.Phone_photo;

import java.util.List;

public class PhotoGridAdapter extends BaseAdapter {

	private Context context;
	private List photos;
	GridView gridView;
	/**
	 * Width and height in pixels for every thumbnail, truncated to int when applied.
	 */
	private float itemSize;

	private BitmapLoader imageLoader = new BitmapLoader();

	public PhotoGridAdapter(Context context, float desired, List photos, GridView view) {
		this.itemSize = desired;
		this.gridView = view;
		this.context = context;
		this.photos = photos;
	}

	@Override
	public int getCount() {
		return photos.size();
	}
	
	//此处获取图片的函数
	@Override
	public Object getItem(int location) {
		return photos.get(location);
	}

	@Override
	public long getItemId(int id) {
		return id;
	}
	
	//图片进行显示的函数
	@Override
	public View getView(final int location, View convertView, ViewGroup parent) {
		PhotoGridViewHolder holder;

		if (convertView == null) {
			holder = new PhotoGridViewHolder(this);

			convertView = LayoutInflater.from(context).inflate(R.layout.gridview_item, null);
			holder.photo = (ImageView) convertView.findViewById(R.id.img_item);
			holder.removeButton = (ImageView) convertView.findViewById(R.id.img_remove);

			convertView.setTag(holder);
		} else {
			holder = (PhotoGridViewHolder) convertView.getTag();
		}

		// Set on every bind so recycled views also get the size. For example, an itemSize of 120.7
		// gives a 120 by 120 image.
		holder.photo.setLayoutParams(new RelativeLayout.LayoutParams((int) itemSize, (int) itemSize));
		holder.photo.setScaleType(ImageView.ScaleType.FIT_XY);
		
		String path = (String) photos.get(location);
		holder.photo.setTag(path);
		Bitmap bmp = imageLoader.load(path, holder.photo, new PhotoImageCallback(this));
		if (bmp == null) {
			// Clears a recycled cell so it does not show the previous photo until the callback
			// fills it.
			holder.photo.setBackgroundDrawable(null);
			holder.photo.setImageBitmap(null);
		} else {
			holder.photo.setImageBitmap(bmp);
		}
		
		// selectedIndexes needs at least as many entries as there are photos, or this throws
		// ArrayIndexOutOfBoundsException.
		if (Phone_photo.selectedIndexes[location] == 1) {
			holder.removeButton.setVisibility(View.VISIBLE);
		} else {
			holder.removeButton.setVisibility(View.GONE);
		}
		// Makes selectedOffsets refer to the same array as selectedIndexes on every bind; the
		// array is not copied.
		Phone_photo.selectedOffsets = Phone_photo.selectedIndexes;
		
		return convertView;
	}
}
