/*
 * Opens a detail screen for the tapped grid item and passes its position: tab 1 opens
 * CDetailActivity and tab 2 CDetailActivity2. Their page listeners read items from firstTabPages
 * and secondTabPages by position.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.leon.lovers_tao.activity.CDetailActivity;
import com.leon.lovers_tao.activity.CDetailActivity2;

class GridItemClickListener implements AdapterView.OnItemClickListener {
    private int tabIndex;
    final CollectFragment fragment;
    
    public GridItemClickListener(CollectFragment collectFragment, int tab) {
        fragment = collectFragment;
        tabIndex = tab;
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Any tab number other than 1 or 2 does nothing.
        switch (tabIndex) {
        case 1:
            ActivityUtil.startWithPosition(fragment.getActivity(), position,
                    CDetailActivity.class);
            break;
        case 2:
            ActivityUtil.startWithPosition(fragment.getActivity(), position,
                    CDetailActivity2.class);
            break;
        }
    }
}
