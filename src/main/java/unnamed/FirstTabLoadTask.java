/*
 * Loads the first collect tab off the main thread. doInBackground calls getCollectList on the
 * fragment's client, then reads the collects from the DAO into the static firstTabPages.
 * onPostExecute hides loading and shows either the empty view or a grid filled by a new adapter.
 */
package unnamed;

import android.os.AsyncTask;
import android.view.View;

import java.util.ArrayList;

class FirstTabLoadTask extends AsyncTask {
    FirstTabLoadTask(CollectFragment collectFragment) {
        fragment = collectFragment;
    }

    protected ArrayList fetchPages(String[] params) {
        fragment.syncService
                .getCollectList();
        // The returned list comes from the database read, not from the client call.
        fragment.firstTabPages = fragment.collectionRepo
                .getCollects();
        return fragment.firstTabPages;
    }
    
    protected void showResult(ArrayList r) {

        super.onPostExecute(r);
        fragment.loadingView.setVisibility(View.GONE);
        // Null and empty results both show the empty view.
        if (r == null || r.size() == 0)
            fragment.emptyView.setVisibility(View.VISIBLE);
        else {
            fragment.emptyView.setVisibility(View.GONE);

            // The adapter wraps the static list, which is the same list as r.
            fragment.firstTabAdapter = new ShopGridAdapter(
                    fragment.getActivity(), fragment.getActivity(),
                    fragment.gridView, fragment.firstTabPages);
            fragment.gridView
                    .setAdapter(fragment.firstTabAdapter);
            fragment.loadingView.setVisibility(View.GONE);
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
