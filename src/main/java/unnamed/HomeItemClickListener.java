/*
 * Opens GDetailActivity for the tapped position from either the grid or the list, and any other id
 * does nothing. Both ids make the same call with the adapter position. GDetailPageListener uses
 * positions as indexes into HomeFragment.items.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.leon.lovers_tao.R;
import com.leon.lovers_tao.activity.GDetailActivity;

class HomeItemClickListener implements AdapterView.OnItemClickListener {
    final HomeFragment fragment;

    private int viewId;

    public HomeItemClickListener(HomeFragment homeFragment, int id) {
        fragment = homeFragment;
        viewId = id;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0,
                            View arg1, int position, long arg3) {
        switch (viewId) {
            case R.id.gridview:
                ActivityUtil.startWithPosition(fragment.getActivity(),
                        position,
                        GDetailActivity.class);
                break;

            case R.id.listview:
                ActivityUtil.startWithPosition(fragment.getActivity(),
                        position,
                        GDetailActivity.class);
                break;

            default:
                break;
        }
    }
}
