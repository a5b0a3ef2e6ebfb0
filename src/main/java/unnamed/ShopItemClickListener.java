/*
 * Item click handler for the shop list. For the listview id it takes the item at the click
 * position from fragment.shopItems and opens ShopwebActivity with its buy URL as "buy_url". It
 * then starts a ShopItemRecordThread that calls addLike for that item off the main thread.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.leon.lovers_tao.R;
import com.leon.lovers_tao.activity.ShopwebActivity;

class ShopItemClickListener implements AdapterView.OnItemClickListener {

	private int viewId;
	final ShopFragment fragment;

	public ShopItemClickListener(ShopFragment fragment, int id) {
		this.fragment = fragment;
		this.viewId = id;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		switch (this.viewId) {
		case R.id.listview:
			CartoonInfo ci = (CartoonInfo) fragment.shopItems.get(position);
			Intent intent = new Intent();
			intent.putExtra("buy_url", ci.getBuyUrl());
			intent.setClass(fragment.getActivity(), ShopwebActivity.class);
			fragment.startActivity(intent);
			ShopItemRecordThread thread = new ShopItemRecordThread(this, ci);
			thread.start();
			break;
		}
	}
}
