package unnamed;

import com.leon.commons.widget.PullToRefreshView;

/**
 * Pull-down on the category list reloads it from the first page.
 */
class ListHeaderRefreshListener implements OnHeaderRefreshListener {
    final CategoryFragment fragment;

    ListHeaderRefreshListener(CategoryFragment categoryFragment) {
        fragment = categoryFragment;
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        new CategoryLoadTask(fragment).execute("0");
    }
}
