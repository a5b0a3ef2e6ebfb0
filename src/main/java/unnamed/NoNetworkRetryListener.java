package unnamed;

import android.view.View;

import com.leon.lovers_tao.activity.SearchActivity;

/**
 * A tap on the no-network notice runs the search again.
 */
public class NoNetworkRetryListener implements View.OnClickListener {
    final SearchActivity activity;

    public NoNetworkRetryListener(SearchActivity searchActivity) {
        activity = searchActivity;
    }

    @Override
    public void onClick(View v) {
        activity.loadResults();
    }
}
