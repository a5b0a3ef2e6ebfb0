/*
 * Fetches the first page of the home feed in the background and shows it in both the grid and the
 * list through one new ShopListAdapter. The result is assigned straight to HomeFragment.items,
 * even when it is null. Afterwards the header refresh spinners are stopped.
 */
package unnamed;

import android.os.AsyncTask;
import android.view.View;

import java.util.ArrayList;

class LoadFirstPageTask extends AsyncTask<String, Void, ArrayList> {
    final HomeFragment fragment;

    LoadFirstPageTask(HomeFragment homeFragment) {
        super();
        fragment = homeFragment;
    }

    protected ArrayList loadFirstPage(String... params) {
        HomeFragment.isFirstLoad = true;

        // The arguments are "3", the cursor passed to execute, which is "0" for every first-page
        // caller shown, and the fragment's pageSize of "30".
        HomeFragment.items = fragment.dataLoader.getItemList("3",
                params[0], fragment.pageSize);
        return HomeFragment.items;
    }

    protected void onItemsLoaded(ArrayList products) {
        super.onPostExecute(products);
        // A page that arrives after the screen was left is dropped.
        if (fragment.getActivity() == null) {
            return;
        }
        fragment.loadingView.setVisibility(View.GONE);

        // One adapter instance serves both views, so HomeFragment.adapter.notifyDataSetChanged
        // from the other load tasks updates the grid and the list together.
        if (products != null) {
            HomeFragment.adapter = new ShopListAdapter(fragment.getActivity(),
                    fragment.getActivity(), products, HomeFragment.gridView, HomeFragment.listView);

            HomeFragment.gridView.setAdapter(HomeFragment.adapter);
            HomeFragment.listView.setAdapter(HomeFragment.adapter);

        } else {
            // A null result shows the no-network view, and a tap on it calls loadData again.
            fragment.noNetworkView.setVisibility(View.VISIBLE);
        }

        // Both header spinners stop on every shown result, whichever view was pulled.
        fragment.gridRefresh.onHeaderRefreshComplete();
        fragment.listRefresh.onHeaderRefreshComplete();
    }

    @Override
    protected ArrayList doInBackground(String... params) {
        return loadFirstPage(params);
    }

    @Override
    protected void onPostExecute(ArrayList products) {
        onItemsLoaded(products);
    }
}
