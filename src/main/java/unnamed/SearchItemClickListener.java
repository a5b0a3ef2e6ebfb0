/*
 * Passes the tapped cell's adapter position, with SDetailActivity as the target, to
 * ActivityUtil.startWithPosition. The position is used as given, so it must index the same list
 * the grid shows.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.leon.lovers_tao.activity.SDetailActivity;
import com.leon.lovers_tao.activity.SearchActivity;

/**
 * Opens SDetailActivity at the tapped result; it pages over SearchActivity.results.
 */
public class SearchItemClickListener implements AdapterView.OnItemClickListener {
    final SearchActivity activity;

    public SearchItemClickListener(SearchActivity searchActivity) {
        activity = searchActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ActivityUtil.startWithPosition(activity, position, SDetailActivity.class);
    }
}
