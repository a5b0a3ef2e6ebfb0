package unnamed;

import com.leon.commons.widget.PullToRefreshListView;

/**
 * Called on pull-to-refresh with the index of the first visible item.
 */
public interface OnListRefreshListener {
    void onListRefresh(PullToRefreshListView plv, int firstVisibleItem);
}
