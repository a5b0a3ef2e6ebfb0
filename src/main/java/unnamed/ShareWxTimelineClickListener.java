/*
 * Handles the WeChat timeline button: it sends the cartoon's page to WeChatShare with type 1,
 * which also becomes the request's scene, and then closes the dialog.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

class ShareWxTimelineClickListener implements View.OnClickListener {
    final DialogHelper owner;
    final Context context;
    final CartoonInfo cartoonInfo;
    final String imagePath;
    final Dialog dialog;

    ShareWxTimelineClickListener(DialogHelper owner, Context context, CartoonInfo cartoonInfo, String imagePath, Dialog dialog) {
        this.owner = owner;
        this.context = context;
        this.cartoonInfo = cartoonInfo;
        this.imagePath = imagePath;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Type 1 puts getTitle in the title with no description. getPageUrl becomes the
        // page URL.
        WeChatShare.shareWebpage(context, cartoonInfo.getTitle(), 1,
                cartoonInfo.getPageUrl(), imagePath, 0);
        // shareWebpage catches errors from the send call itself, so the dialog still closes when
        // sending fails.
        dialog.dismiss();
    }
}
