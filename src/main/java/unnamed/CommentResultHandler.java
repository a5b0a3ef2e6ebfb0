/*
 * Shows a toast in the Context carried in msg.obj: the comment-success text when arg1 is 1, and
 * the comment-failure text for any other value.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class CommentResultHandler extends Handler {
    final DialogHelper owner;

    CommentResultHandler(DialogHelper owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.arg1 == 1) {
            // msg.obj must be a Context, or this cast throws; senders put the caller's Context
            // there.
            Toast.makeText((Context) msg.obj, "评论成功", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText((Context) msg.obj, "评论失败", Toast.LENGTH_SHORT).show();
        }
    }
}
