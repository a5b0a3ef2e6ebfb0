/*
 * Pulling the grid's header reloads the feed from the start by running LoadFirstPageTask with the
 * cursor "0", the same request loadData makes.
 */
package unnamed;

import com.leon.commons.widget.PullToRefreshView;

class HomeGridHeaderRefreshListener implements
        OnHeaderRefreshListener {
    final HomeFragment fragment;

    HomeGridHeaderRefreshListener(HomeFragment homeFragment) {
        fragment = homeFragment;
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        new LoadFirstPageTask(fragment).execute("0");
    }
}
