/*
 * Loads one page of shop items on a background thread and binds them on the main thread. The
 * fetched list is also kept in fragment.shopItems, which ShopItemClickListener indexes by click
 * position, so the rows and the clicks read the same list.
 */
package unnamed;

import android.os.AsyncTask;
import android.view.View;

import java.util.ArrayList;

class LoadShopsTask extends AsyncTask {

	final ShopFragment fragment;
	
	LoadShopsTask(ShopFragment fragment){
		this.fragment=fragment;
	}
	
	protected ArrayList fetchShops(String... params) {
		// Cleared before the fetch, so it is false even when the fetch returns null.
		fragment.isFirstLoad = false;
		fragment.shopItems = fragment.shopService.getItemList("7", params[0],
				fragment.pageSize);
		return fragment.shopItems;
	}

	protected void showShops(ArrayList shopItems) {
		super.onPostExecute(shopItems);
		fragment.loadingLayout.setVisibility(View.GONE);
		// A null result shows the no-network layout for retry. When getActivity() returns null the list is
		// left as it was.
		if (shopItems != null) {
			if (fragment.getActivity() != null) {
				fragment.shopAdapter = new ShopListAdapter2(fragment.getActivity(), shopItems,
						fragment.shopListView);
				fragment.shopListView.setAdapter(fragment.shopAdapter);
			}
		} else {
			fragment.noNetworkLayout.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected Object doInBackground(Object[] params) {
		// The cast works because loadShops passes a String[] as the whole varargs array; params[0]
		// is the start value, "0" there.
		return fetchShops((String[])params);
	}
	
	@Override
	protected void onPostExecute(Object result) {
		showShops((ArrayList) result);
	}

}
