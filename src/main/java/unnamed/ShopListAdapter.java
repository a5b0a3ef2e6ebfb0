/*
 * Draws each shop item either as a square grid cell or as a list row with a title, both from one
 * inflated layout. The "item" flag in the PrefKeys.spItem preferences picks the mode on each bind
 * and defaults to grid, and a null listView forces grid. Each mode fills in its own price, like
 * count and picture, and its image callback finds the view by URL tag.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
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
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.leon.lovers_tao.R;

import java.util.ArrayList;

public class ShopListAdapter extends BaseAdapter {

	public Context context;
	public LayoutInflater inflater;
	private BitmapLoader imageLoader;
	public ArrayList items;
	/**
	 * ListGridImageCallback searches gridView, and ListImageCallback searches listView.
	 */
	GridView gridView;
	ListView listView;
	private Display display;
	private int itemWidth;
	private int columnCount = 2;
	/**
	 * The "item" flag is read again on each getView, so rows drawn after a change use the new mode
	 * without a new adapter.
	 */
	private SharedPreferences prefs;

	public ShopListAdapter(Context context, Activity activity,
			ArrayList items, GridView gridView, ListView listView) {
		super();
		this.context = context;
		this.items = items;
		this.inflater = LayoutInflater.from(context);
		this.imageLoader = new BitmapLoader();
		this.gridView = gridView;
		this.listView = listView;

		display = activity.getWindowManager().getDefaultDisplay();
		// Integer half of the display width: a 720-pixel display gives 360, and grid images use
		// 350 by 350.
		itemWidth = display.getWidth() / columnCount;

		prefs=context.getSharedPreferences(PrefKeys.spItem, Context.MODE_PRIVATE);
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

		// One holder covers both modes, so a recycled view can change mode. Each branch sets the
		// visibility of both layouts so the other one is hidden.
		if (convertView == null) {
			holder = new ItemViewHolder();
			convertView = inflater.inflate(R.layout.home_item, null);
			holder.gridItemLayout = (LinearLayout) convertView
					.findViewById(R.id.linear_grid_item);
			holder.gridImage = (ImageView) convertView.findViewById(R.id.home_item_img);
			holder.gridPriceText = (TextView) convertView
					.findViewById(R.id.home_item_text_money);
			holder.gridLikeText = (TextView) convertView
					.findViewById(R.id.home_item_text_like);
			holder.gridMobileIcon = (ImageView) convertView
					.findViewById(R.id.home_item_mobile);
			holder.listItemLayout = (RelativeLayout) convertView
					.findViewById(R.id.home_listview_item);
			holder.listImage = (ImageView) convertView
					.findViewById(R.id.img_item_content);
			holder.listTitleText = (TextView) convertView.findViewById(R.id.text_item_title);
			holder.listLikeText = (TextView) convertView.findViewById(R.id.text_item_like);
			holder.listPriceText = (TextView) convertView.findViewById(R.id.text_item_money);
			holder.listMobileIcon= (ImageView) convertView
					.findViewById(R.id.img_item_mobile);

			convertView.setTag(holder);

		} else {
			holder = (ItemViewHolder) convertView.getTag();
		}
		CartoonInfo info = (CartoonInfo) items.get(position);
		
		String curr_price;
		String old_price;
		// Grid mode when the flag is true or missing, or when no listView was given. A false flag
		// with a listView gives the list row.
		if (prefs.getBoolean("item", true)||listView==null) {
			holder.gridItemLayout.setVisibility(View.VISIBLE);
			holder.listItemLayout.setVisibility(View.GONE);
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.gridImage
			.getLayoutParams();
	        // The image is square, with itemWidth - 10 on each side. The cast assumes a
	        // LinearLayout parent.
	        params.width =itemWidth-10;
	        params.height =itemWidth-10;
	        holder.gridImage.setLayoutParams(params);

	    	curr_price=info.getPrice();
			old_price=info.getListPrice();
			
			// Same price rule as ShopGridAdapter: a plain "￥" price when the current price equals
			// the list price or the list price is "0". Otherwise the current price is struck
			// through and the mobile icon shows. Both getters must return non-null.
			if(curr_price.equals(old_price)||old_price.equals("0")){
				holder.gridPriceText.setText("￥"+curr_price);
				holder.gridMobileIcon.setVisibility(View.GONE);
			}else{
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
			// Tagging before the load lets ListGridImageCallback find this image by URL. A
			// recycled row gets a new tag, so a late bitmap for the old URL finds nothing.
			holder.gridImage.setTag(url);
			Bitmap bitmap = imageLoader.load(context, url,
					new ListGridImageCallback(this), null);
			if (bitmap != null) {
				holder.gridImage.setImageBitmap(bitmap);
			} else {
				holder.gridImage.setImageResource(R.drawable.loading);
			}
		} else {
			holder.gridItemLayout.setVisibility(View.GONE);
			holder.listItemLayout.setVisibility(View.VISIBLE);
			
	    	// The list branch applies the same price rule to the list row's own text and icon.
	    	curr_price=info.getPrice();
			old_price=info.getListPrice();
			
			if(curr_price.equals(old_price)||old_price.equals("0")){
				holder.listPriceText.setText("￥"+curr_price);
				holder.listMobileIcon.setVisibility(View.GONE);
			}else{
				String old_price_str="￥"+curr_price;
				int l=old_price_str.length();
				SpannableString ss = new SpannableString(old_price_str);  
				StrikethroughSpan span = new StrikethroughSpan();
				ss.setSpan(span, 0, l, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);  
				holder.listPriceText.setText(ss);
				holder.listMobileIcon.setVisibility(View.VISIBLE);
			}
			// The title line is filled from getTitle.
			holder.listTitleText.setText(info.getTitle());
			holder.listLikeText.setText(" " + info.getLikeCount());

			String url = info.getPictureUrl();
			// Tagged inside listView's tree, so ListImageCallback handles this URL rather than the
			// grid callback.
			holder.listImage.setTag(url);
			Bitmap bitmap = imageLoader.load(context, url,
					new ListImageCallback(this), null);
			if (bitmap != null) {
				holder.listImage.setImageBitmap(bitmap);
			} else {
				holder.listImage.setImageResource(R.drawable.loading);
			}
		}

		return convertView;
	}
}
