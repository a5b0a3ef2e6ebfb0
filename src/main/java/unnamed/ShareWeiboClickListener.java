/*
 * Handles the Sina button in the share dialog. Its fields carry the dispatcher, image path and
 * cartoon data that WeiboShareThread reads through its owner field.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

class ShareWeiboClickListener implements View.OnClickListener {
    final DialogHelper owner;
    final ActivityResultDispatcher helper;
    final Context context;
    final CartoonInfo cartoonInfo;
    final String imagePath;
    final Dialog dialog;

    ShareWeiboClickListener(DialogHelper owner, ActivityResultDispatcher helper, Context context, CartoonInfo cartoonInfo, String imagePath, Dialog dialog) {
        this.owner = owner;
        this.helper = helper;
        this.context = context;
        this.cartoonInfo = cartoonInfo;
        this.imagePath = imagePath;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // When isOnline is true, the client is checked and the share runs on a background thread.
        // Otherwise the Sina sign-in is started instead.
        if (helper.isOnline()) {
            // With no client installed, only a toast is shown: no share runs and no sign-in
            // starts.
            if (!helper.hasWeiboClient()) {
                Toast.makeText(context, "没有安装微博客户端！", Toast.LENGTH_SHORT).show();
            } else {
                new WeiboShareThread(this).start();
            }
        } else {
            helper.loginWithSina();
        }
        dialog.dismiss();
    }
}
