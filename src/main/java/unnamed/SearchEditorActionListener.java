/*
 * Handles the keyboard's search action for the search box. It stores the trimmed text as the
 * activity's keyword and, when that is not empty, hides the keyboard and starts loadResults.
 */
package unnamed;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.leon.lovers_tao.activity.SearchActivity;

/**
 * The keyboard's search action searches for the typed text from its first page.
 */
public class SearchEditorActionListener implements TextView.OnEditorActionListener {
    final SearchActivity activity;

    public SearchEditorActionListener(SearchActivity searchActivity) {
        activity = searchActivity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId != EditorInfo.IME_ACTION_SEARCH) {
            // Other actions return false, so the editor's default handling still runs.
            return false;
        }
        activity.keyword = v.getText().toString().trim();
        // Whitespace-only input leaves keyword empty; the action is still consumed, but nothing
        // loads and the keyboard stays up.
        if (activity.keyword.length() > 0) {
            InputMethodManager input = (InputMethodManager) activity
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            input.hideSoftInputFromWindow(v.getWindowToken(), 0);
            // A new search hides the last one's no-result notice.
            SearchActivity.getNoResultView(activity).setVisibility(View.GONE);
            activity.loadResults();
        }
        return true;
    }
}
