/*
 * Does the QQ Weibo share off the main thread. If the listener's image file exists, it shares the
 * title and page URL joined by a space, together with the image path, then posts arg1 0. Otherwise
 * it posts arg1 1 without sharing. The existence check runs when the thread runs, not when the
 * dialog was built.
 */
package unnamed;

import android.os.Message;

class ShareFileThread extends Thread {
    final ShareQqWeiboClickListener owner;

    ShareFileThread(ShareQqWeiboClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.imageFile.exists()) {
            owner.helper.shareQqWeiboImage(
                    owner.cartoonInfo.getTitle() + " " + owner.cartoonInfo.getPageUrl(), owner.imagePath);
            // owner.owner is the DialogHelper that built the dialog; its shareHandler shows the
            // result toast.
            Message msg = owner.owner.shareHandler.obtainMessage();
            msg.obj = owner.context;
            msg.arg1 = 0;
            owner.owner.shareHandler.sendMessage(msg);
        } else {
            Message msg = owner.owner.shareHandler.obtainMessage();
            msg.obj = owner.context;
            msg.arg1 = 1;
            owner.owner.shareHandler.sendMessage(msg);
        }
    }
}
