/*
 * Handles the QQ Weibo button in the share dialog. It holds the file, path, cartoon data and
 * Context that ShareFileThread reads through its owner field, so these fields are set once here
 * and are only read later.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import java.io.File;

class ShareQqWeiboClickListener implements View.OnClickListener {
    final DialogHelper owner;
    final Context context;
    final File imageFile;
    final ActivityResultDispatcher helper;
    final CartoonInfo cartoonInfo;
    final String imagePath;
    final Dialog dialog;

    ShareQqWeiboClickListener(DialogHelper owner, Context context, File imageFile, ActivityResultDispatcher helper, CartoonInfo cartoonInfo, String imagePath, Dialog dialog) {
        this.owner = owner;
        this.context = context;
        this.imageFile = imageFile;
        this.helper = helper;
        this.cartoonInfo = cartoonInfo;
        this.imagePath = imagePath;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Logged-in users share directly on a background thread; others go through the QQ sign-in
        // first.
        if (LoginChecker.isLoggedIn(context)) {
            new ShareFileThread(this).start();
        } else {
            helper.loginWithQq();
        }
        // The dialog closes on both branches, before the thread finishes.
        dialog.dismiss();
    }
}
