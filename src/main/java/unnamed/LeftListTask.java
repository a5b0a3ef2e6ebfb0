package unnamed;

import android.os.AsyncTask;
import android.view.View;

import java.util.ArrayList;

class LeftListTask extends AsyncTask<String, String, ArrayList> {
  final HotRankFragment fragment;

  LeftListTask(HotRankFragment fragment) {
    this.fragment = fragment;
  }

  /**
   * Runs on a worker thread and replaces the static list before the adapter is built from it.
   */
  protected ArrayList fetchItems(String... params) {
    fragment.leftItems = fragment.dataSource.getHotList("1");
    return fragment.leftItems;
  }

  protected void showItems(ArrayList items) {
    super.onPostExecute(items);
    // A null or empty result shows the no-data view and leaves leftFirstLoad true. The adapter is
    // skipped when getActivity() is null, but the spinner is still hidden.
    if ((items != null) && (items.size() > 0)) {
      if (fragment.getActivity() != null) {
        fragment.leftAdapter = new HomeListAdapter(fragment.getActivity(), fragment.leftItems, fragment.leftList);
        fragment.leftList.setAdapter(fragment.leftAdapter);
      }
      fragment.leftFirstLoad = false;
    } else {
      fragment.leftNoData.setVisibility(View.VISIBLE);
    }
    fragment.leftLoading.setVisibility(View.GONE);
    fragment.leftRefresh.onRefreshComplete();
    fragment.leftNoNetwork.setVisibility(View.GONE);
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
