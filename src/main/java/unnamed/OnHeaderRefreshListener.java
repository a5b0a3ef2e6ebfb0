/*
 * Callback for a PullToRefreshView when its header is pulled to refresh.
 */
package unnamed;

import com.leon.commons.widget.PullToRefreshView;

public interface OnHeaderRefreshListener {
    /**
     * 下拉刷新监听器
     */
    void onHeaderRefresh(PullToRefreshView view);
}
