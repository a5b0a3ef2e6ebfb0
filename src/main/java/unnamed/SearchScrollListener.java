package unnamed;

import android.widget.AbsListView;

import com.leon.lovers_tao.activity.SearchActivity;

/**
 * When scrolling stops at the end of the results and the last page was full, asks for the next
 * page. The last page is cleared while the next one loads, so it is asked for once.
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
                && SearchActivity.lastPage != null
                && SearchActivity.lastPage.size() >= Integer.parseInt(activity.pageSize)) {
            SearchActivity.lastPage = null;
            String next = String.valueOf(Integer.parseInt(activity.pageIndex) + 1);
            new SearchTask(activity).execute(next);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
