/*
 * Click handler for the category screen that acts on the id given at construction. Retry views
 * reload the data, the left header image toggles the shared sliding menu, and the right header
 * image switches the view mode.
 */
package unnamed;

import android.view.View;

import com.leon.lovers_tao.R;
import com.leon.lovers_tao.activity.Sliding_MenuActivity;

/**
 * The id given at construction, not the clicked view, picks the action.
 */
class CategoryClickListener implements View.OnClickListener {
    final CategoryFragment fragment;
    int viewId;

    CategoryClickListener(CategoryFragment categoryFragment, int id) {
        fragment = categoryFragment;
        viewId = id;
    }

    @Override
    public void onClick(View v) {
        // Any id not listed here does nothing.
        switch (viewId) {
            case R.id.no_network:
            case R.id.load_linear_data:
                fragment.loadData();
                break;
            case R.id.head_img_left:
                Sliding_MenuActivity.slidingMenu.toggle();
                break;
            case R.id.head_img_right:
                fragment.toggleViewMode();
                break;
        }
    }
}
