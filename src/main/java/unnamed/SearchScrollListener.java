package unnamed;

import android.widget.AbsListView;

import com.leon.lovers_tao.activity.SearchActivity;

/**
 * When scrolling stops at the end of the results and the last page was full, asks for the next
 * page. The cache is emptied while that page loads, so it is asked for once.
 */
public class SearchScrollListener implements AbsListView.OnScrollListener {
    final SearchActivity activity;

    public SearchScrollListener(SearchActivity searchActivity) {
        activity = searchActivity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE
                && view.getLastVisiblePosition() == view.getCount() - 1
                && SearchActivity.cache != null
                && SearchActivity.cache.size() >= Integer.parseInt(activity.pageSize)) {
            SearchActivity.cache = null;
            String next = String.valueOf(Integer.parseInt(activity.pageIndex) + 1);
            new SearchTask(activity).execute(next);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
