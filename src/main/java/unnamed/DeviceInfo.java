package unnamed;

/**
 * The signed-in user as the token builder needs it: the server's uid and the key it handed out
 * at login.
 */
public class DeviceInfo {
    public String userId;

    private String key;

    public void setUid(String uid) {
        this.userId = uid;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getDeviceId() {
        return userId;
    }

    public String getSecret() {
        return key;
    }
}
