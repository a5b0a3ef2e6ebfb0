package unnamed;

import android.os.Looper;

class WeiboShareThread extends Thread {
    final ShareWeiboClickListener owner;

    WeiboShareThread(ShareWeiboClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Looper.prepare lets code on this worker thread create handlers or toasts without
        // throwing.
        Looper.prepare();
        String text = owner.cartoonInfo.getTitle();
        if (text.length() > 122) {
            text = StringUtil.substring(text, 0, 120);
        }
        // getTitle, cut to 120 characters when longer than 122, is shared as the text, with
        // getPageUrl passed alongside the image path.
        owner.helper.shareWeibo(text, owner.imagePath,
                owner.cartoonInfo.getPageUrl());
    }
}
