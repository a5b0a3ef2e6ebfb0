// Stand-in for the WeChat SDK's send request, which cannot be had here.
package com.tencent.mm.sdk.openapi;

public class SendMessageToWX {
    public static class Req {
        public String transaction;
        public WXMediaMessage message;
        /** 0 sends to a friend, 1 to the timeline. */
        public int scene;
    }
}
