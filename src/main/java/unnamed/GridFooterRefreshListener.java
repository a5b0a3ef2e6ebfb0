package unnamed;

import com.leon.commons.widget.PullToRefreshView;

/**
 * Pull-up on the category grid or list asks for the page after the last item's id; an empty list
 * asks for nothing.
 */
class GridFooterRefreshListener implements OnFooterRefreshListener {
    final CategoryFragment fragment;

    GridFooterRefreshListener(CategoryFragment categoryFragment) {
        fragment = categoryFragment;
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        if (CategoryFragment.gridItems != null && CategoryFragment.gridItems.size() != 0) {
            new CategoryLoadTask(fragment).execute(((CartoonInfo) CategoryFragment.gridItems
                    .get(CategoryFragment.gridItems.size() - 1)).getKey());
        }
    }
}
