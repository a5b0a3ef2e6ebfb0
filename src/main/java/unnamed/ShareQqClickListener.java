package unnamed;

import android.app.Dialog;
import android.view.View;

class ShareQqClickListener implements View.OnClickListener {
    final DialogHelper owner;
    final ActivityResultDispatcher helper;
    final CartoonInfo cartoonInfo;
    final Dialog dialog;

    ShareQqClickListener(DialogHelper owner, ActivityResultDispatcher helper, CartoonInfo cartoonInfo, Dialog dialog) {
        this.owner = owner;
        this.helper = helper;
        this.cartoonInfo = cartoonInfo;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Argument order differs from the other targets: picture URL, then page URL, then
        // title. No image file is checked.
        helper.shareQq(cartoonInfo.getPictureUrl(), cartoonInfo.getPageUrl(),
                cartoonInfo.getTitle());
        dialog.dismiss();
    }
}
