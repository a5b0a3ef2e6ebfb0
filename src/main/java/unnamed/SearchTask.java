package unnamed;

import android.os.AsyncTask;
import android.view.View;

import com.leon.lovers_tao.activity.SearchActivity;

import java.util.ArrayList;

/**
 * Searches all product types ("0") for the activity's keyword, page params[0] of pageSize items.
 * Page "0" starts a new result list; later pages are appended. The fetched page is kept in
 * SearchActivity.lastPage, so a full page means more may follow.
 */
public class SearchTask extends AsyncTask<String, Void, ArrayList> {
    final SearchActivity activity;
    private String page;

    public SearchTask(SearchActivity searchActivity) {
        activity = searchActivity;
    }

    @Override
    protected ArrayList doInBackground(String... params) {
        page = params[0];
        return SearchActivity.getSearchHelper(activity).searchItems(page, "0", activity.pageSize,
                activity.keyword);
    }

    @Override
    protected void onPostExecute(ArrayList items) {
        SearchActivity.getLoadingView(activity).setVisibility(View.GONE);
        activity.pageIndex = page;
        SearchActivity.lastPage = items;
        if (page.equals("0")) {
            SearchActivity.results.clear();
        }
        if (items != null) {
            SearchActivity.results.addAll(items);
        }
        if (SearchActivity.results.isEmpty()) {
            SearchActivity.getNoResultView(activity).setVisibility(View.VISIBLE);
            SearchActivity.getResultGrid(activity).setVisibility(View.GONE);
            return;
        }
        SearchActivity.getNoResultView(activity).setVisibility(View.GONE);
        if (page.equals("0") || SearchActivity.resultAdapter == null) {
            SearchActivity.resultAdapter = new ShopGridAdapter(activity, activity,
                    SearchActivity.getResultGrid(activity), SearchActivity.results);
            SearchActivity.getResultGrid(activity).setAdapter(SearchActivity.resultAdapter);
        } else {
            SearchActivity.resultAdapter.notifyDataSetChanged();
        }
        SearchActivity.setFirstLoad(activity, false);
    }
}
