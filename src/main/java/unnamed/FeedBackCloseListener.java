/*
 * Click listener that ends the FeedBackActivity it was built with by calling finish, whatever view
 * was tapped.
 */
package unnamed;

import android.view.View;

import com.leon.lovers_tao.activity.FeedBackActivity;

public class FeedBackCloseListener implements View.OnClickListener {
    final FeedBackActivity activity;

    public FeedBackCloseListener(FeedBackActivity feedBackActivity) {
        activity = feedBackActivity;
    }

    @Override
    public void onClick(View arg0) {

        activity.finish();
    }

}
