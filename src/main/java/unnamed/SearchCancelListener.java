/*
 * Finishes the SearchActivity it was built with whenever the view it is registered on is tapped,
 * such as a cancel button.
 */
package unnamed;

import android.view.View;

import com.leon.lovers_tao.activity.SearchActivity;

/**
 * "取  消" closes the search screen.
 */
public class SearchCancelListener implements View.OnClickListener {
    final SearchActivity activity;

    public SearchCancelListener(SearchActivity searchActivity) {
        activity = searchActivity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
