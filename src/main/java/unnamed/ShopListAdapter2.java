/*
 * Fills shop list rows from a raw list of CartoonInfo and recycles row views through
 * ItemViewHolder. Each bind splits the title, shortens long content, writes the like count, and
 * then either shows the default image or starts a BitmapLoader load. ShopImageCallback later sets
 * the bitmap on whichever view still carries that path as its tag.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.leon.lovers_tao.R;

import java.util.ArrayList;

/**
 * Binds shop rows from CartoonInfo. The name and content both come from getTitle(), and the
 * image loads by path tag.
 */
public class ShopListAdapter2 extends BaseAdapter {

	public ArrayList items;
	public LayoutInflater inflater;
	public Context context;
	private BitmapLoader imageLoader;
	/**
	 * Package-private so ShopImageCallback can search it by tag.
	 */
	ListView listView;

	public ShopListAdapter2(Context context, ArrayList data, ListView listView) {
		super();
		this.context = context;
		this.items = data;
		this.inflater = LayoutInflater.from(context);
		this.imageLoader = new BitmapLoader();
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

	@SuppressLint("NewApi")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ItemViewHolder holder;
		if (convertView == null) {
			holder = new ItemViewHolder();
			convertView = inflater.inflate(R.layout.shop_item, null);
			holder.shopImage = (ImageView) convertView.findViewById(R.id.img_shop);

			holder.contentText = (TextView) convertView.findViewById(R.id.text_shop_content);
			holder.nameText = (TextView) convertView.findViewById(R.id.text_shop_name);
			holder.shopLikeText = (TextView) convertView.findViewById(R.id.text_shop_like);
			convertView.setTag(holder);
		} else {
			holder = (ItemViewHolder) convertView.getTag();
		}

		CartoonInfo item = (CartoonInfo) items.get(position);
		// getTitle() must hold at least "name;content". With fewer than two parts,
		// dataStrings[1] throws.
		String[] dataStrings = item.getTitle().split(";");

		// String.split drops trailing empty parts, so a title like "name;" also yields only one
		// part. Parts after the second are ignored.
		holder.nameText.setText(dataStrings[0]);
		// Content longer than 22 characters is cut to its first 18 plus "...". For example, 25
		// characters become 18 + 3 = 21, while content of 19 to 22 characters is kept whole.
		if (dataStrings[1].length() > 22) {
			holder.contentText.setText(dataStrings[1].substring(0, 18) + "...");
		} else {
			holder.contentText.setText(dataStrings[1]);
		}

		// A like count of 5 gives "有5人喜欢".
		holder.shopLikeText.setText("有" + item.getLikeCount() + "人喜欢");
		String path = item.getPictureUrl();
		// Without a path nothing is loaded. A recycled row drops the last item's tag and image.
		if (path == null || path.equals("")) {
			holder.shopImage.setTag(null);
			holder.shopImage.setImageResource(R.drawable.default_head);
			return convertView;
		}
		holder.shopImage.setTag(path);
		// A null result keeps default_head. ShopImageCallback swaps in a later bitmap only while
		// the tag still matches.
		Bitmap bmp = imageLoader.load(context, path, new ShopImageCallback(this), null);
		if (bmp == null) {
			holder.shopImage.setImageResource(R.drawable.default_head);
		} else {
			holder.shopImage.setImageBitmap(bmp);
		}
		return convertView;
	}

}
