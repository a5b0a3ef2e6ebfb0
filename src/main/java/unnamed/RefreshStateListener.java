/*
 * Reloads the right ranked list when its pull-to-refresh view reports state 3. With a network it
 * runs RightListTask. Without one it shows the no-network view and a short toast.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.leon.commons.widget.PullToRefreshListView;

class RefreshStateListener implements OnListRefreshListener {
  final HotRankFragment fragment;

  RefreshStateListener(HotRankFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onListRefresh(PullToRefreshListView list, int state) {
      switch (state) {
        case 3:
          if (NetworkUtil.isNetworkAvailable(fragment.getActivity())) {
            new RightListTask(fragment).execute("");
          } else {
            fragment.rightLoading.setVisibility(View.GONE);
            fragment.rightNoNetwork.setVisibility(View.VISIBLE);
            Toast.makeText(fragment.getActivity(), "无网络", Toast.LENGTH_SHORT).show();
          }
        // Case 3 falls through into an empty default, so any other state does nothing.
        default:
      }
  }
}
