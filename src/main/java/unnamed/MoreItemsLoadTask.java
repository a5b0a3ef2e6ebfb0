/*
 * Fetches another page for the detail pager with the cursor passed to execute and stores it on
 * GDetailActivity. It then appends the page to HomeFragment.items and notifies both the home
 * adapter and the activity's pager adapter. The pager adapter returns POSITION_NONE, so every page
 * is rebuilt after the notification.
 */
package unnamed;

import android.os.AsyncTask;

import com.leon.lovers_tao.activity.GDetailActivity;

import java.util.ArrayList;

public class MoreItemsLoadTask extends
        AsyncTask<String, Void, ArrayList> {

    final GDetailActivity activity;

    public MoreItemsLoadTask(GDetailActivity gDetailActivity) {
        super();
        activity = gDetailActivity;
    }

    protected ArrayList loadMore(String... params) {
        // The page-size argument here is GDetailActivity.getDefaultCode, not HomeFragment's
        // pageSize.
        GDetailActivity.setProducts(activity, GDetailActivity.getApiClient(activity).getItemList("3",
                params[0], GDetailActivity.getDefaultCode(activity)));
        return GDetailActivity.getProducts(activity);
    }

    protected void showMore(ArrayList products) {
        super.onPostExecute(products);

        // A null result changes nothing. An empty list adds nothing but still notifies both
        // adapters.
        if (products != null) {
            HomeFragment.items.addAll(products);
            HomeFragment.adapter.notifyDataSetChanged();
            GDetailActivity.getPagerAdapter(activity).notifyDataSetChanged();
        }
    }

    @Override
    protected ArrayList doInBackground(String... arg0) {
        return loadMore(arg0);
    }

    @Override
    protected void onPostExecute(ArrayList products) {
        showMore(products);
    }
}
