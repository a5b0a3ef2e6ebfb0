/*
 * Routes taps on the home screen's header and status views by the id fixed at construction. The
 * no-network view and the loading view both retry loadData. The left header image toggles the
 * sliding menu, and the right one switches between grid and list.
 */
package unnamed;

import android.view.View;

import com.leon.lovers_tao.R;
import com.leon.lovers_tao.activity.Sliding_MenuActivity;

class HomeClickListener implements View.OnClickListener {
    int viewId;
    final HomeFragment fragment;

    public HomeClickListener(HomeFragment homeFragment, int id) {
        fragment = homeFragment;
        viewId = id;
    }

    @Override
    public void onClick(View v) {
        switch (viewId) {
            case R.id.no_network:
                fragment.loadData();
                break;

            case R.id.load_linear_data:
                fragment.loadData();
                break;

            case R.id.head_img_left:
                Sliding_MenuActivity.slidingMenu.toggle();
                break;

            case R.id.head_img_right:
                fragment.toggleLayoutMode();
                break;

            default:
                break;
        }

    }
}
