/*
 * Fetches a page of category items in the background, then on the UI thread either installs them
 * as the first page or appends them. Either way, it ends the matching pull-to-refresh state on
 * both the grid and the list. The item list and adapter are static fields of CategoryFragment, so
 * both views and the refresh listeners share one list.
 */
package unnamed;

import android.os.AsyncTask;
import android.view.View;

import java.util.ArrayList;

/**
 * Loads type "1" items after the cursor in params[0]. Cursor "0" replaces the shared list and
 * its adapter; any other cursor appends the next page.
 */
class CategoryLoadTask extends AsyncTask<String, Void, ArrayList> {
    final CategoryFragment fragment;
    private boolean firstPage;

    CategoryLoadTask(CategoryFragment categoryFragment) {
        fragment = categoryFragment;
    }

    @Override
    protected ArrayList doInBackground(String... params) {
        // Recorded here because onPostExecute does not receive the cursor.
        firstPage = params[0].equals("0");
        return fragment.dataSource.getItemList("1", params[0], fragment.categoryId);
    }

    @Override
    protected void onPostExecute(ArrayList items) {
        // A fragment detached during the fetch has no activity, so returning leaves the views of a
        // closed screen untouched.
        if (fragment.getActivity() == null) {
            return;
        }
        if (firstPage) {
            fragment.loadingLayout.setVisibility(View.GONE);
            if (items != null) {
                CategoryFragment.gridItems = items;
                CategoryFragment.gridAdapter = new ShopListAdapter(fragment.getActivity(),
                        fragment.getActivity(), items, CategoryFragment.gridView, CategoryFragment.listView);
                CategoryFragment.gridView.setAdapter(CategoryFragment.gridAdapter);
                CategoryFragment.listView.setAdapter(CategoryFragment.gridAdapter);
            } else {
                // A null result on the first page shows the no-network view; the header refreshes
                // below still finish.
                fragment.noNetworkLayout.setVisibility(View.VISIBLE);
            }
            fragment.gridRefresh.onHeaderRefreshComplete();
            fragment.listRefresh.onHeaderRefreshComplete();
        } else {
            if (items != null && items.size() != 0) {
                CategoryFragment.gridItems.addAll(items);
                CategoryFragment.gridAdapter.notifyDataSetChanged();
            }
            fragment.gridRefresh.onFooterRefreshComplete();
            fragment.listRefresh.onFooterRefreshComplete();
        }
    }
}
