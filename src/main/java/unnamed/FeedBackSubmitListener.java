/*
 * Click listener that submits feedback through FeedBackActivity.submitFeedback, the same entry the
 * keyboard send action reaches via FeedBackEditorActionListener.
 */
package unnamed;

import android.view.View;

import com.leon.lovers_tao.activity.FeedBackActivity;

public class FeedBackSubmitListener implements View.OnClickListener {
    final FeedBackActivity activity;

    public FeedBackSubmitListener(FeedBackActivity feedBackActivity) {
        activity = feedBackActivity;
    }

    @Override
    public void onClick(View v) {
        activity.submitFeedback();

    }

}
