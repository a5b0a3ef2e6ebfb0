/*
 * Binds CartoonInfo items into home list rows: a rank badge for the first three positions, the
 * title, the like count, the price and a picture. Prices carry a fullwidth yen sign and are struck
 * through when the list price differs. Each picture view is tagged with its URL before loading, so
 * HomeAvatarCallback can find the right view when a bitmap arrives later. Until then the default
 * image is shown.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.leon.lovers_tao.R;

import java.util.ArrayList;

public class HomeListAdapter extends BaseAdapter {

	/**
	 * Raw list of CartoonInfo, public and read directly. It may be null, which getCount treats as
	 * empty.
	 */
	public ArrayList items;
	public LayoutInflater inflater;
	public Context context;
	private BitmapLoader imageLoader;
	/**
	 * Package-private so HomeAvatarCallback can search it for the tagged image view.
	 */
	ListView listView;

	public HomeListAdapter(Context context, ArrayList data, ListView listView) {
		super();
		this.context = context;
		this.items = data;
		inflater = LayoutInflater.from(context);
		imageLoader = new BitmapLoader();
		this.listView = listView;
	}

	@Override
	public int getCount() {
		if (items == null) {
			return 0;
		}
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ItemViewHolder holder;
		if (convertView == null) {
			holder = new ItemViewHolder();
			convertView = inflater.inflate(R.layout.home_listview_item, null);

			holder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.home_listview_item);
			holder.contentImage = (ImageView) convertView.findViewById(R.id.img_item_content);

			holder.titleText = (TextView) convertView.findViewById(R.id.text_item_title);
			holder.likeText = (TextView) convertView.findViewById(R.id.text_item_like);
			holder.moneyText = (TextView) convertView.findViewById(R.id.text_item_money);

			holder.mobileIcon = (ImageView) convertView.findViewById(R.id.img_item_mobile);
			holder.topIcon = (ImageView) convertView.findViewById(R.id.img_item_top);
			convertView.setTag(holder);
		} else {
			holder = (ItemViewHolder) convertView.getTag();
		}

		CartoonInfo item = (CartoonInfo) items.get(position);

		holder.itemLayout.setVisibility(View.VISIBLE);

		// Positions 0, 1 and 2 get the hot_f, hot_s and hot_t badges. Every other row hides the
		// badge, which also clears a badge left on a recycled view.
		switch (position) {
			case 0:
				holder.topIcon.setVisibility(View.VISIBLE);
				holder.topIcon.setBackgroundResource(R.drawable.hot_f);
				break;
			case 1:
				holder.topIcon.setVisibility(View.VISIBLE);
				holder.topIcon.setBackgroundResource(R.drawable.hot_s);
				break;
			case 2:
				holder.topIcon.setVisibility(View.VISIBLE);
				holder.topIcon.setBackgroundResource(R.drawable.hot_t);
				break;
			default:
				holder.topIcon.setVisibility(View.GONE);
				break;
		}

		String salesPrice = item.getPrice();
		String taobaoPrice = item.getListPrice();
		// Both getPrice() and getListPrice() must be non-null here. The price is struck through and
		// the mobile icon shown only when they differ and getListPrice() is not "0".
		if (!salesPrice.equals(taobaoPrice) && !taobaoPrice.equals("0")) {
			String priceT = "\uffe5" + salesPrice;
			int length = priceT.length();
			SpannableString ss = new SpannableString(priceT);
			StrikethroughSpan stSpan = new StrikethroughSpan();
			// The span covers the whole text, the sign included.
			ss.setSpan(stSpan, 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			holder.moneyText.setText(ss);
			holder.mobileIcon.setVisibility(View.VISIBLE);
		} else {
			holder.moneyText.setText("\uffe5" + salesPrice);
			holder.mobileIcon.setVisibility(View.GONE);
		}

		holder.titleText.setText(item.getTitle()); // 标题
		holder.likeText.setText(" " + item.getLikeCount()); // 喜欢量
		String path = item.getPictureUrl();
		// The tag is set before loading so that a later callback can match this view. Once a
		// recycled view carries the new path, a late bitmap for its old path finds no view.
		holder.contentImage.setTag(path);
		// A null result shows default_head. A bitmap later passed to HomeAvatarCallback replaces
		// it only while the tag still matches.
		Bitmap bmp = imageLoader.load(context, path, new HomeAvatarCallback(this), null);
		if (bmp == null) {
			holder.contentImage.setImageResource(R.drawable.default_head);
		} else {
			holder.contentImage.setImageBitmap(bmp);
		}
		return convertView;
	}

}
