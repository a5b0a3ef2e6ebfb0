/*
 * Shows shop items as square cells in a two-column grid. The constructor works out the cell size
 * from the display width. getView reuses cell views through an ItemViewHolder, fills in price and
 * like count from each CartoonInfo, and asks BitmapLoader for the picture with a GridImageCallback
 * that can set it later by URL tag.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StrikethroughSpan;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.leon.lovers_tao.R;

import java.util.ArrayList;

public class ShopGridAdapter extends BaseAdapter {

	public Context context;
	public LayoutInflater inflater;
	private BitmapLoader imageLoader;
	public ArrayList items;
	GridView gridView;
	private Display display;
	private int itemWidth;
	private int columnCount = 2;

	public ShopGridAdapter(Context context, Activity activity,
			GridView gridView, ArrayList items) {
		super();
		this.context = context;
		this.items = items;
		this.inflater = LayoutInflater.from(context);
		this.imageLoader = new BitmapLoader();
		this.gridView = gridView;

		display = activity.getWindowManager().getDefaultDisplay();
		// Integer width per column: a 1080-pixel display gives 540, and each image then uses 530
		// by 530.
		itemWidth = display.getWidth() / columnCount;
	}

	public int getCount() {
		return items == null ? 0 : items.size();
	}

	public Object getItem(int position) {
		return items.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ItemViewHolder holder = null;

		// A null convertView means a new cell: it is inflated and its child views are cached in a
		// holder on the tag. A recycled cell reuses that holder, so every field below must be set
		// again on each bind.
		if (convertView == null) {
			holder = new ItemViewHolder();
			convertView = inflater.inflate(R.layout.home_gridview_item, null);
			holder.gridItemLayout = (LinearLayout) convertView
					.findViewById(R.id.linear_grid_item);
			holder.gridImage = (ImageView) convertView.findViewById(R.id.home_item_img);
			holder.gridPriceText = (TextView) convertView
					.findViewById(R.id.home_item_text_money);
			holder.gridLikeText = (TextView) convertView
					.findViewById(R.id.home_item_text_like);
			holder.gridMobileIcon= (ImageView) convertView
				.findViewById(R.id.home_item_mobile);

			convertView.setTag(holder);

		} else {
			holder = (ItemViewHolder) convertView.getTag();
		}
		CartoonInfo info = (CartoonInfo) items.get(position);
		holder.gridItemLayout.setVisibility(View.VISIBLE);
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.gridImage
				.getLayoutParams();
		// Equal width and height keep the image square. The cast assumes the image's parent is a
		// LinearLayout.
		params.width = itemWidth - 10;
		params.height = itemWidth - 10;
		holder.gridImage.setLayoutParams(params);

		String curr_price=info.getPrice();
		String old_price=info.getListPrice();
		
		// The plain price shows when both prices match or the old price is "0". getPrice and
		// getListPrice must not be null. Otherwise the price text gets a full-length strikethrough
		// and the mobile icon shows.
		if(curr_price.equals(old_price)||old_price.equals("0")){
			holder.gridPriceText.setText("￥"+curr_price);
			holder.gridMobileIcon.setVisibility(View.GONE);
		}else{
			// For example, current "59" with list price "99" gives "￥59", length 3, all of it
			// struck through.
			String old_price_str="￥"+curr_price;
			int l=old_price_str.length();
			SpannableString ss = new SpannableString(old_price_str);  
			StrikethroughSpan span = new StrikethroughSpan();
			ss.setSpan(span, 0, l, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);  
			holder.gridPriceText.setText(ss);
			holder.gridMobileIcon.setVisibility(View.VISIBLE);
		}
		
		holder.gridLikeText.setText(" " + info.getLikeCount());

		String url = info.getPictureUrl();
		// The tag is set before loading so a callback for this URL can find this image. Once the
		// cell is rebound, its tag changes and a late result for the old URL finds nothing.
		holder.gridImage.setTag(url);
		Bitmap bitmap = imageLoader.load(context, url,
				new GridImageCallback(this), null);
		// A null result shows the loading drawable, which the callback can replace if it finds
		// this URL's tag.
		if (bitmap != null) {
			holder.gridImage.setImageBitmap(bitmap);
		} else {
			holder.gridImage.setImageResource(R.drawable.loading);
		}

		return convertView;
	}
}
