package unnamed;

import android.os.Message;

import com.leon.lovers_tao.activity.FeedBackActivity;

/**
 * Sends the feedback text off the UI thread.
 */
public class FeedBackSubmitThread extends Thread {
    final FeedBackActivity activity;

    public FeedBackSubmitThread(FeedBackActivity feedBackActivity) {
        super();
        activity = feedBackActivity;
    }

    @Override
    public void run() {
        super.run();
        String mail = FeedBackActivity.getFeedbackEdit(activity).getText().toString();
        // Blank or whitespace-only text finishes the screen without sending.
        if (mail.trim().equals("")) {
            activity.finish();
        } else {
            try {
                FeedBackActivity.getUiHelper(activity).sendReport(mail);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Message 0 is posted on every path, including blank text and a send that threw.
        Message message = activity.submitHandler.obtainMessage();
        message.what = 0;
        activity.submitHandler.sendMessage(message);
    }

}
