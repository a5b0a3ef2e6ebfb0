/*
 * Builds an AuthToken for a device from a fresh timestamp, a six-character random code and an
 * MD5-based token, and returns null when deviceInfo is null or the timestamp is empty.
 */
package unnamed;

import java.security.NoSuchAlgorithmException;

public class AuthTokenBuilder {

    public static AuthToken buildAuthToken(DeviceInfo deviceInfo) {
        AuthToken authToken = null;
        if (deviceInfo != null) {
            String timestamp = DateUtil.currentTimestamp();
            if (timestamp != null && !timestamp.equals("")) {
                String randomStr = RandomStrings.randomString(6);

                String token = null;
                try {
                    token = Md5Util.md5(deviceInfo.getDeviceId() + "-" + timestamp + randomStr + deviceInfo.getSecret());
                    // Md5Util returns 32 uppercase hex digits, and only the first 10 are kept. If
                    // MD5 is unavailable, token stays null but the AuthToken is still filled in.
                    token = token.substring(0, 10);
                } catch (NoSuchAlgorithmException e) {
                    e.printStackTrace();
                }

                authToken = new AuthToken();
                authToken.setRandomCode(randomStr);
                authToken.setToken(token);
                authToken.setTimestamp(timestamp);
            }
        }
        return authToken;
    }
}
