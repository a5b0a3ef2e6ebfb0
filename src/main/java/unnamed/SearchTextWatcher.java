/*
 * Each edit of the search box copies its trimmed text into the activity's keyword, and when that
 * text is empty it hides the no-result view. The other two watcher callbacks do nothing.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.leon.lovers_tao.activity.SearchActivity;

/**
 * Keeps the keyword in step with the search box; clearing it clears the no-result notice.
 */
public class SearchTextWatcher implements TextWatcher {
    final SearchActivity activity;

    public SearchTextWatcher(SearchActivity searchActivity) {
        activity = searchActivity;
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    public void afterTextChanged(Editable s) {
        // Because of the trim, a box holding only spaces counts as empty.
        activity.keyword = s.toString().trim();
        if (activity.keyword.length() == 0) {
            SearchActivity.getNoResultView(activity).setVisibility(View.GONE);
        }
    }
}
