/*
 * Lets the keyboard's send action submit feedback through FeedBackActivity.submitFeedback, the
 * same call the submit button makes.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.leon.lovers_tao.activity.FeedBackActivity;

public class FeedBackEditorActionListener implements TextView.OnEditorActionListener {
    final FeedBackActivity activity;

    public FeedBackEditorActionListener(FeedBackActivity feedBackActivity) {
        activity = feedBackActivity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId,
                                  KeyEvent event) {
        // Only IME_ACTION_SEND submits, yet true is returned for every action, so the editor
        // treats every action as consumed.
        switch (actionId) {
            case EditorInfo.IME_ACTION_SEND:
                activity.submitFeedback();
                break;
        }
        return true;
    }
}
