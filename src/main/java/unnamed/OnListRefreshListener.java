package unnamed;

import com.leon.commons.widget.PullToRefreshListView;

/**
 * Called with the list's new pull-to-refresh state.
 */
public interface OnListRefreshListener {
    void onListRefresh(PullToRefreshListView list, int state);
}
