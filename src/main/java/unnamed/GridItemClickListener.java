package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.leon.lovers_tao.activity.CDetailActivity;
import com.leon.lovers_tao.activity.CDetailActivity2;

class GridItemClickListener implements AdapterView.OnItemClickListener {
    private int tabIndex;
    final CollectFragment fragment;
    
    public GridItemClickListener(CollectFragment collectFragment, int what) {
        fragment = collectFragment;
        tabIndex = what;
    }
    
    /**
     * Tab 1 opens CDetailActivity and tab 2 opens CDetailActivity2. Both get the grid position,
     * which those screens use as an index into the matching static list. Other values do nothing.
     */
    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
        switch (tabIndex) {
        case 1:
            ActivityUtil.startWithPosition(fragment.getActivity(), arg2,
                    CDetailActivity.class);
            break;
        case 2:
            ActivityUtil.startWithPosition(fragment.getActivity(), arg2,
                    CDetailActivity2.class);
            break;
        }
    }
}
