// Stand-in for the Sina Weibo SDK (sign-in and share), which is not rebuilt: sign-in answers
// through SignInStandIn, and a share records what it was asked to send and reports success.
package standin.social;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public class WeiboClient {
    /** Each share as {text, imagePath, url}. */
    public static final List<String[]> sent = new ArrayList<String[]>();

    private final Context context;

    public WeiboClient(Context context) {
        this.context = context;
    }

    public void authorize(SignInStandIn.AuthListener listener) {
        SignInStandIn.authorize(context, "sina", listener);
    }

    /** Nothing to finish here: authorize answers without a result screen. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public boolean share(String text, String imagePath, String url) {
        synchronized (sent) {
            sent.add(new String[] { text, imagePath, url });
        }
        return true;
    }
}
