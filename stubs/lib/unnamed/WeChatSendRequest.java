// Stand-in for the WeChat SDK's send request, which cannot be had here.
package unnamed;

import com.tencent.mm.sdk.openapi.WXMediaMessage;

public class WeChatSendRequest {
    public String transaction;
    public WXMediaMessage message;
    /** 0 sends to a friend, 1 to the timeline. */
    public int scene;
}
