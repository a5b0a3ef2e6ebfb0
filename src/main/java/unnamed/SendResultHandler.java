/*
 * Shows a toast in the Context from msg.obj: the send-success text when arg1 is 1, and the
 * send-failure text for any other value.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class SendResultHandler extends Handler {
    final DialogHelper owner;

    SendResultHandler(DialogHelper owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.arg1 == 1) {
            Toast.makeText((Context) msg.obj, "发送成功", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText((Context) msg.obj, "发送失败", Toast.LENGTH_SHORT).show();
        }
    }
}
