package unnamed;

import com.leon.commons.widget.PullToRefreshView;

class HomeGridFooterRefreshListener implements
        OnFooterRefreshListener {
    final HomeFragment fragment;

    HomeGridFooterRefreshListener(HomeFragment homeFragment) {
        fragment = homeFragment;
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // The last item's getKey is the cursor for the next page. An empty feed requests
        // nothing.
        if (HomeFragment.items != null && HomeFragment.items.size() != 0) {

            new LoadNextPageTask(fragment).execute(((CartoonInfo) HomeFragment.items
                    .get(HomeFragment.items.size() - 1))
                    .getKey());
        }
    }
}
