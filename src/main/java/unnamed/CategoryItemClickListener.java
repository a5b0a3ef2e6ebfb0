package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.leon.lovers_tao.activity.DetailActivity;

/**
 * Grid and list share one adapter, so either position opens DetailActivity at the same item.
 */
class CategoryItemClickListener implements AdapterView.OnItemClickListener {
    final CategoryFragment fragment;

    CategoryItemClickListener(CategoryFragment categoryFragment, int id) {
        fragment = categoryFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ActivityUtil.startWithPosition(fragment.getActivity(), position, DetailActivity.class);
    }
}
