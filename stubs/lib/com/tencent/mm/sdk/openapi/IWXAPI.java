// Stand-in for the WeChat SDK's API object, which is not rebuilt: it records every request it
// is asked to send and reports success once the app id is registered.
package com.tencent.mm.sdk.openapi;

import java.util.ArrayList;
import java.util.List;

public class IWXAPI {
    public static final List<SendMessageToWX.Req> sent = new ArrayList<SendMessageToWX.Req>();

    private String registeredAppId;

    public boolean registerApp(String appId) {
        registeredAppId = appId;
        return true;
    }

    public boolean sendReq(SendMessageToWX.Req request) {
        if (registeredAppId == null || request.message == null) {
            return false;
        }
        synchronized (sent) {
            sent.add(request);
        }
        return true;
    }
}
