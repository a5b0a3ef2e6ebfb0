package unnamed;

import android.os.AsyncTask;
import android.view.View;

import java.util.ArrayList;

class RightListTask extends AsyncTask<String, String, ArrayList> {
  final HotRankFragment fragment;

  RightListTask(HotRankFragment fragment) {
    this.fragment = fragment;
  }

  /**
   * Runs on a worker thread and replaces the static list before the adapter is built from it.
   */
  protected ArrayList fetchItems(String... params) {
    fragment.rightItems = fragment.dataSource.getHotList("3");
    return fragment.rightItems;
  }

  protected void showItems(ArrayList items) {
    super.onPostExecute(items);
    // A null or empty result shows the no-data view and leaves rightFirstLoad true. The adapter is
    // skipped when getActivity() is null, but the spinner is still hidden.
    if ((items != null) && (items.size() > 0)) {
      if (fragment.getActivity() != null) {
        fragment.rightAdapter = new HomeListAdapter(fragment.getActivity(), fragment.rightItems, fragment.rightList);
        fragment.rightList.setAdapter(fragment.rightAdapter);
      }
      fragment.rightFirstLoad = false;
    } else {
      fragment.rightNoData.setVisibility(View.VISIBLE);
    }
    fragment.rightLoading.setVisibility(View.GONE);
    fragment.rightRefresh.onRefreshComplete();
    fragment.rightNoNetwork.setVisibility(View.GONE);
  }

  @Override
  protected ArrayList doInBackground(String[] params) {
    return fetchItems(params);
  }

  @Override
  protected void onPostExecute(ArrayList items) {
    showItems(items);
  }
}
