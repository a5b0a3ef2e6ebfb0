// Stand-in for the QQ SDK (sign-in, QQ share and QQ Weibo share), which is not rebuilt: sign-in
// answers through SignInStandIn, and a share records what it was asked to send and reports
// success.
package standin.social;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public class QqClient {
    /** Each QQ share as {imageUrl, targetUrl, title}. */
    public static final List<String[]> sentToQq = new ArrayList<String[]>();

    /** Each QQ Weibo share as {text, imagePath}. */
    public static final List<String[]> sentToWeibo = new ArrayList<String[]>();

    private final Context context;

    public QqClient(Context context) {
        this.context = context;
    }

    public void login(SignInStandIn.AuthListener listener) {
        SignInStandIn.authorize(context, "qq", listener);
    }

    /** False: no result of the stand-in's is pending. */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public boolean shareToQq(String imageUrl, String targetUrl, String title) {
        synchronized (sentToQq) {
            sentToQq.add(new String[] { imageUrl, targetUrl, title });
        }
        return true;
    }

    public boolean shareImageToWeibo(String text, String imagePath) {
        synchronized (sentToWeibo) {
            sentToWeibo.add(new String[] { text, imagePath });
        }
        return true;
    }
}
