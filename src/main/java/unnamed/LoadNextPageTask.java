package unnamed;

import android.os.AsyncTask;

import java.util.ArrayList;

class LoadNextPageTask extends AsyncTask<String, Void, ArrayList> {
    final HomeFragment fragment;

    LoadNextPageTask(HomeFragment homeFragment) {
        super();
        fragment = homeFragment;
    }

    /**
     * Runs on a worker thread. The result is kept on the fragment and checked again in
     * onMoreLoaded.
     */
    protected ArrayList loadNextPage(String... params) {
        HomeFragment.isFirstLoad = false;

        fragment.moreItems = fragment.dataLoader.getItemList("3",
                params[0], fragment.pageSize);

        return fragment.moreItems;
    }

    protected void onMoreLoaded(ArrayList products) {
        super.onPostExecute(products);

        // A null or empty result, or a shared list that a failed reload left null, sets noMoreData
        // and appends nothing. Otherwise the items go onto the shared list and the shared adapter
        // is notified.
        if (HomeFragment.items != null && fragment.moreItems != null && fragment.moreItems.size() != 0) {
            HomeFragment.items.addAll(fragment.moreItems);
            HomeFragment.adapter.notifyDataSetChanged();
            fragment.noMoreData = false;
        } else {
            fragment.noMoreData = true;
        }
        // Both footer spinners stop on every path.
        fragment.gridRefresh.onFooterRefreshComplete();
        fragment.listRefresh.onFooterRefreshComplete();

    }

    @Override
    protected ArrayList doInBackground(String... params) {
        return loadNextPage(params);
    }

    @Override
    protected void onPostExecute(ArrayList products) {
        onMoreLoaded(products);
    }
}
