package unnamed;

import com.leon.commons.widget.PullToRefreshView;

/**
 * Pull-down on the category grid or list reloads it from the first page.
 */
class GridHeaderRefreshListener implements OnHeaderRefreshListener {
    final CategoryFragment fragment;

    GridHeaderRefreshListener(CategoryFragment categoryFragment) {
        fragment = categoryFragment;
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        new CategoryLoadTask(fragment).execute("0");
    }
}
