/*
 * Shows a toast in the Context from msg.obj. Unlike the comment and send handlers, arg1 1 means
 * failure here and any other value means success, matching the 0 and 1 that ShareFileThread posts.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class ShareResultHandler extends Handler {
    final DialogHelper owner;

    ShareResultHandler(DialogHelper owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.arg1 == 1) {
            Toast.makeText((Context) msg.obj, "分享失败", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText((Context) msg.obj, "分享成功", Toast.LENGTH_SHORT).show();
        }
    }
}
