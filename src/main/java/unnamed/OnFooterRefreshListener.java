/*
 * Callback for a PullToRefreshView when its footer is pulled to load more.
 */
package unnamed;

import com.leon.commons.widget.PullToRefreshView;

public interface OnFooterRefreshListener {
    /**
     * 上拉加载更多监听器
     */
    void onFooterRefresh(PullToRefreshView view);
}
