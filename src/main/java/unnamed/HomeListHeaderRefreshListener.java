/*
 * Pulling the list's header reloads the feed from the start by running LoadFirstPageTask with the
 * cursor "0", the same request loadData makes.
 */
package unnamed;

import com.leon.commons.widget.PullToRefreshView;

class HomeListHeaderRefreshListener implements
        OnHeaderRefreshListener {
    final HomeFragment fragment;

    HomeListHeaderRefreshListener(HomeFragment homeFragment) {
        fragment = homeFragment;
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        new LoadFirstPageTask(fragment).execute("0");
    }
}
