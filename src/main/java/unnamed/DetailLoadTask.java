/*
 * Fetches a further batch of products in the background and appends it to
 * CategoryFragment.gridItems. It then notifies the category grid and DetailActivity's pager. The
 * result is also stored on the activity.
 */
package unnamed;

import android.os.AsyncTask;

import com.leon.lovers_tao.activity.DetailActivity;

import java.util.ArrayList;

public class DetailLoadTask extends AsyncTask {
    final DetailActivity activity;

    public DetailLoadTask(DetailActivity aDetailActivity) {
        activity = aDetailActivity;
    }

    protected ArrayList loadPages(String args[]) {
        // The first argument given to execute becomes the second getItemList argument, alongside
        // the activity's default code.
        DetailActivity.setProducts(activity, DetailActivity
                .getApiClient(activity)
                .getItemList("1", args[0],
                        DetailActivity.getDefaultCode(activity)));
        return DetailActivity.getProducts(activity);
    }

    protected void showPages(ArrayList arraylist) {
        super.onPostExecute(arraylist);
        // A null result changes nothing. Both adapters are notified only after the items are
        // appended.
        if (arraylist != null) {
            CategoryFragment.gridItems.addAll(arraylist);
            CategoryFragment.gridAdapter.notifyDataSetChanged();
            DetailActivity.getPagerAdapter(activity).notifyDataSetChanged();
        }
    }

    @Override
    protected Object doInBackground(Object[] args) {
        return loadPages((String[]) args);
    }

    @Override
    protected void onPostExecute(Object obj) {
        showPages((ArrayList) obj);
    }
}
