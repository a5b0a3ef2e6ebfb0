/*
 * Loads the second collect tab off the main thread. doInBackground calls getHistoryList on the
 * fragment's client, then reads getGCollects from the DAO into the static secondTabPages.
 * onPostExecute hides loading and shows either the empty view or a grid filled by a new adapter.
 */
package unnamed;

import android.os.AsyncTask;
import android.view.View;

import java.util.ArrayList;

class SecondTabLoadTask extends AsyncTask {
    SecondTabLoadTask(CollectFragment collectFragment) {
        fragment = collectFragment;
    }

    protected ArrayList fetchPages(String[] params) {
        fragment.syncService
                .getHistoryList();
        // The returned list comes from the database read, not from the client call.
        fragment.secondTabPages = fragment.collectionRepo
                .getGCollects();
        return fragment.secondTabPages;
    }
    
    protected void showResult(ArrayList r) {

        super.onPostExecute(r);
        fragment.loadingView2.setVisibility(View.GONE);
        // Null and empty results both show the second page's empty view.
        if (r == null || r.size() == 0) {
            fragment.emptyView2.setVisibility(View.VISIBLE);
        } else {
            fragment.emptyView2.setVisibility(View.GONE);

            // The adapter wraps the static list, which is the same list as r.
            fragment.secondTabAdapter = new ShopGridAdapter(
                    fragment.getActivity(), fragment.getActivity(),
                    fragment.gridView2, fragment.secondTabPages);
            fragment.gridView2
                    .setAdapter(fragment.secondTabAdapter);
            fragment.loadingView2.setVisibility(View.GONE);
        }
    }

    @Override
    protected Object doInBackground(Object[] r) {
        return fetchPages((String[]) r);
    }
    
    @Override
    protected void onPostExecute(Object r) {
        showResult((ArrayList) r);
    }

    final CollectFragment fragment;
}
