/*
 * Sends the feedback text through the activity's api client on a separate thread, then reports the
 * outcome to the activity's submitHandler as the message code 0 or 1.
 */
package unnamed;

import android.os.Message;

import com.leon.lovers_tao.activity.FeedBackActivity;

public class FeedBackSubmitThread extends Thread {
    final FeedBackActivity activity;

    public FeedBackSubmitThread(FeedBackActivity feedBackActivity) {
        super();
        activity = feedBackActivity;
    }

    @Override
    public void run() {
        super.run();
        String text = FeedBackActivity.getFeedbackEdit(activity).getText().toString();
        int what = 0;
        // Text that is empty or only whitespace finishes the activity without calling sendReport.
        if (text.trim().equals("")) {
            activity.finish();
        } else {
            try {
                FeedBackActivity.getApiClient(activity).sendReport(text);

            } catch (Exception e) {
                e.printStackTrace();
                // Any exception from sendReport is printed and becomes code 1.
                what = 1;
            }
        }

        // Message 0 is posted on every path but a send that threw, which posts 1.
        Message message = activity.submitHandler.obtainMessage();
        message.what = what;
        activity.submitHandler.sendMessage(message);
    }

}
