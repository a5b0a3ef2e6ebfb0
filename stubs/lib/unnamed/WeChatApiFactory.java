// Stand-in for the WeChat SDK's API factory, which cannot be had here.
package unnamed;

import android.content.Context;

public class WeChatApiFactory {
    public static WeChatApi createApi(Context context, String appId, boolean checkSignature) {
        return new WeChatApi();
    }
}
