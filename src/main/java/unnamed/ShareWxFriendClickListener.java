package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

class ShareWxFriendClickListener implements View.OnClickListener {
    final DialogHelper owner;
    final Context context;
    final CartoonInfo cartoonInfo;
    final String imagePath;
    final Dialog dialog;

    ShareWxFriendClickListener(DialogHelper owner, Context context, CartoonInfo cartoonInfo, String imagePath, Dialog dialog) {
        this.owner = owner;
        this.context = context;
        this.cartoonInfo = cartoonInfo;
        this.imagePath = imagePath;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Type 0 makes WeChatShare use the app name as title and getTitle as description.
        // getPageUrl becomes the page URL, and flag 0 leaves the title alone.
        WeChatShare.shareWebpage(context, cartoonInfo.getTitle(), 0,
                cartoonInfo.getPageUrl(), imagePath, 0);
        dialog.dismiss();
    }
}
