// Stand-in for the WeChat SDK's API object, which is not rebuilt: it records every request it
// is asked to send and reports success once the app id is registered.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class WeChatApi {
    public static final List<WeChatSendRequest> sent = new ArrayList<WeChatSendRequest>();

    private String registeredAppId;

    public boolean registerApp(String appId) {
        registeredAppId = appId;
        return true;
    }

    public boolean sendRequest(WeChatSendRequest request) {
        if (registeredAppId == null || request.message == null) {
            return false;
        }
        synchronized (sent) {
            sent.add(request);
        }
        return true;
    }
}
