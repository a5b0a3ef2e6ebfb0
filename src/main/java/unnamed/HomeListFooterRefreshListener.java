package unnamed;

import com.leon.commons.widget.PullToRefreshView;

class HomeListFooterRefreshListener implements
        OnFooterRefreshListener {
    final HomeFragment fragment;

    HomeListFooterRefreshListener(HomeFragment homeFragment) {
        fragment = homeFragment;
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // Same as the grid footer: requests the page after the last item's getKey, and
        // nothing when the feed is empty.
        if (HomeFragment.items != null && HomeFragment.items.size() != 0) {
            String lastItemId = ((CartoonInfo) HomeFragment.items.get(HomeFragment.items.size() - 1))
                    .getKey();

            new LoadNextPageTask(fragment).execute(lastItemId);
        }
    }
}
