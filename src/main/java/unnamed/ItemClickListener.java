/*
 * Opens a detail activity for a tapped row of either ranked list, passing the row position as the
 * index into that list's items.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.leon.lovers_tao.activity.Hot_GDetailActivity;
import com.leon.lovers_tao.activity.Hot_LDetailActivity;

class ItemClickListener implements AdapterView.OnItemClickListener {
  int mode;
  final HotRankFragment fragment;

  public ItemClickListener(HotRankFragment fragment, int mode) {
    this.fragment = fragment;
    this.mode = mode;
  }

  @Override
  public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
      // Mode 1 is the left list, whose leftItems Hot_LDetailActivity's pager listener reads. Mode
      // 2 is the right list and Hot_GDetailActivity. Any other mode does nothing.
      switch (mode) {
        case 1:
          ActivityUtil.startWithPosition(fragment.getActivity(), position, Hot_LDetailActivity.class);
          break;
        case 2:
          ActivityUtil.startWithPosition(fragment.getActivity(), position, Hot_GDetailActivity.class);
          break;
      }
  }
}
