package unnamed;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.leon.lovers_tao.activity.FeedBackActivity;

/**
 * Built without a Looper, so it runs on the thread that constructs it. It touches views, so that
 * must be the UI thread.
 */
public class FeedBackHandler extends Handler {
    final FeedBackActivity activity;

    public FeedBackHandler(FeedBackActivity feedBackActivity) {
        super();
        activity = feedBackActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Code 0 dismisses the dialog, clears the text and confirms. Any other code dismisses the
        // dialog, keeps the text and shows a short toast.
        if (msg.what == 0) {
            FeedBackActivity.getProgressDialog(activity).dismiss();
            FeedBackActivity.getFeedbackEdit(activity).setText("");
            ActivityUtil.showToast(activity, "发送成功!");
        } else {
            FeedBackActivity.getProgressDialog(activity).dismiss();
            Toast.makeText(activity, "无网络链接", Toast.LENGTH_SHORT).show();
        }
    }
}
