/*
 * Builds request URLs for the server API as AppConfig.serverUrl plus a fixed path and any segments
 * passed in, appended raw without escaping. Methods that take a DeviceInfo add a "?u=" query whose
 * token getUserToken builds from the device's userId and the three parts of an AuthToken. When
 * deviceInfo is null, some builders return null and others return the same path without the query,
 * so callers must check which case applies.
 */
package unnamed;

public class UrlBuilder {

    protected static String getUserToken(
            DeviceInfo deviceInfo){
        // AuthTokenBuilder.buildAuthToken is called once for every URL built; the token is not
        // cached here.
        AuthToken authToken = AuthTokenBuilder.buildAuthToken(deviceInfo);
        // userId, a dash, then head, body and tail joined with no separator: userId 7 with parts
        // "a", "b", "c" gives "7-abc".
        String userToken = deviceInfo.userId + "-" +
                authToken.tokenHead +
                authToken.tokenBody +
                authToken.tokenTail;
        return userToken;
    }

    /**
     * Returns null when deviceInfo is null, so callers must check. Otherwise itemId 12 gives
     * serverUrl + "/n/fs/a/12?u=" + token.
     */
    protected static String buildFansUrl(DeviceInfo deviceInfo, String itemId) {
        StringBuilder sb = new StringBuilder();
        String userToken;
        if (deviceInfo == null) {
            return null;
        }
        userToken = getUserToken(deviceInfo);

        sb.append(AppConfig.serverUrl)
                .append("/n/fs/a/")
                .append(itemId)
                .append("?u=" + userToken);
        return sb.toString();
    }

    /**
     * Without deviceInfo the same "/s/{cartoonId}/{commentId}/{chatId}" path is returned with no
     * token query.
     */
    protected static String buildSubjectUrl(DeviceInfo deviceInfo, String cartoonId,
                                  String commentId, String chatId) {
        StringBuilder sb = new StringBuilder();
        String userToken;
        if (deviceInfo == null) {
            // Segments are joined with "/" in the order given: ids ("1", "2", "3") give serverUrl
            // + "/s/1/2/3".
            sb.append(AppConfig.serverUrl).append("/s/").append(cartoonId).append("/" + commentId).append("/" + chatId);
            return sb.toString();
        }
        userToken = getUserToken(deviceInfo);

        // The token query follows the last segment: "/s/1/2/3?u=" + token.
        sb.append(AppConfig.serverUrl).append("/s/").append(cartoonId).append("/" + commentId).append("/" + chatId).append("?u=" + userToken);
        return sb.toString();
    }

    protected static String buildVersionUrl(String clientVs) {
        StringBuilder sb = new StringBuilder();
        // Needs no DeviceInfo: clientVs "9" gives serverUrl + "/v/" + AppConfig.userType + "/9/1".
        sb.append(AppConfig.serverUrl)
                .append("/v/")
                .append(AppConfig.userType)
                .append("/" + clientVs + "/1");
        return sb.toString();
    }

    /**
     * Segment order is type, 1, cursor, size, 2; ("3", "10", "20") gives
     * "/m/n/3/1/10/20/2".
     */
    protected static String buildMessageUrl(String type, String cursor,
                                  String size) {
        StringBuilder sb = new StringBuilder();
        sb.append(AppConfig.serverUrl).append("/m/n/")
                .append(type + "/1").append("/" + cursor)
                .append("/" + size + "/2");
        return sb.toString();
    }


    protected static String buildFansListUrl(DeviceInfo deviceInfo) {
        StringBuilder sb = new StringBuilder();
        if (deviceInfo == null) {
            // Unlike buildFansUrl, a null deviceInfo still yields a URL, just without the "?u="
            // query.
            sb.append(AppConfig.serverUrl).append("/m/fs");
            return sb.toString();
        }
        String userToken = getUserToken(deviceInfo);

        sb.append(AppConfig.serverUrl).append("/m/fs")
                .append("?u=" + userToken);
        return sb.toString();
    }

    protected static String buildFansRemoveUrl(DeviceInfo deviceInfo, String itemId) {
        StringBuilder sb = new StringBuilder();
        String userToken;
        // Returns null with no deviceInfo; otherwise itemId 12 gives serverUrl + "/n/fs/r/12?u=" +
        // token.
        if (deviceInfo == null) {
            return null;
        }
        userToken = getUserToken(deviceInfo);

        sb.append(AppConfig.serverUrl)
                .append("/n/fs/r/")
                .append(itemId)
                .append("?u=" + userToken);

        return sb.toString();
    }

    /**
     * type "5" gives "/n/hot/2/5".
     */
    protected static String buildHotUrl(String type) {
        StringBuilder sb = new StringBuilder();

        sb.append(AppConfig.serverUrl)
                .append("/n/hot/2/" + type);

        return sb.toString();
    }

    /**
     * Segments are appended as given, unescaped.
     * ("x", "a", "1") gives "/n/find/x/a/1/2/1".
     */
    protected static String buildFindUrl(String page, String type,
                               String size) {
        StringBuilder sb = new StringBuilder();
        sb.append(AppConfig.serverUrl)
                .append("/n/find/")
                .append(page).append("/" + type)
                .append("/" + size + "/2").append("/1");

        return sb.toString();
    }

    protected static String buildFansCountUrl(DeviceInfo deviceInfo) {
        StringBuilder sb = new StringBuilder();
        String userToken;
        // Null deviceInfo gives null; otherwise the result is the fixed path "/n/fs/2/1" plus the
        // token query.
        if (deviceInfo == null) {
            return null;
        }
        userToken = getUserToken(deviceInfo);

        sb.append(AppConfig.serverUrl).append("/n/fs/2/1")
                .append("?u=" + userToken);

        return sb.toString();
    }

    /**
     * kind becomes a single path segment followed by "/1".
     */
    protected static String buildKyUrl(DeviceInfo deviceInfo, String kind) {
        StringBuilder sb = new StringBuilder();
        if (deviceInfo == null) {
            sb.append(AppConfig.serverUrl).append("/u/ky/")
                    .append(kind + "/1");
            return sb.toString();
        }
        String userToken = getUserToken(deviceInfo);

        sb.append(AppConfig.serverUrl).append("/u/ky/")
                .append(kind + "/1").append("?u=" + userToken);
        return sb.toString();
    }


    protected static String buildFansTotalUrl(DeviceInfo deviceInfo) {
        StringBuilder sb = new StringBuilder();
        String userToken;
        // Same shape as buildFansCountUrl but with the path "/n/fs/2/3"; null deviceInfo gives
        // null.
        if (deviceInfo == null) {
            return null;
        }
        userToken = getUserToken(deviceInfo);

        sb.append(AppConfig.serverUrl).append("/n/fs/2/3")
                .append("?u=" + userToken);
        return sb.toString();
    }

    protected static String buildZanUrl(DeviceInfo deviceInfo, String itemId) {
        StringBuilder sb = new StringBuilder();

        // With no deviceInfo the URL is still built without the token, so itemId 12 gives
        // serverUrl + "/n/zan/a/12".
        if (deviceInfo == null) {
            sb.append(AppConfig.serverUrl).append("/n/zan/a/")
                    .append(itemId);
            return sb.toString();
        }

        String userToken = getUserToken(deviceInfo);

        sb.append(AppConfig.serverUrl).append("/n/zan/a/")
                .append(itemId).append("?u=" + userToken);
        return sb.toString();
    }

    protected static String buildFeedbackUrl(DeviceInfo deviceInfo){
        StringBuilder sb = new StringBuilder();
        // Both branches produce the path "/u/fb/2/1"; only the "?u=" query differs.
        if (deviceInfo == null){
            sb.append(AppConfig.serverUrl).append("/u/fb/2")
                    .append("/1");
            return sb.toString();
        }
        String userToken = getUserToken(deviceInfo);

        sb.append(AppConfig.serverUrl).append("/u/fb/2/1")
                .append("?u=" + userToken);
        return sb.toString();
    }

    protected static String buildAvatarUploadUrl(DeviceInfo deviceInfo){
        StringBuilder sb = new StringBuilder();
        String userToken;
        // Null deviceInfo gives null, so callers must check before using the URL.
        if (deviceInfo == null){
            return null;
        }
        userToken = getUserToken(deviceInfo);

        sb.append(AppConfig.serverUrl).append("/u/up/avatar")
                .append("?u=" + userToken);

        return sb.toString();
    }

    protected static String buildUserInfoUrl(DeviceInfo deviceInfo) {
        StringBuilder sb = new StringBuilder();

        // Shares the "/u/up/" prefix with the avatar URL but ends in "info"; null deviceInfo gives
        // null.
        if (deviceInfo == null) {
            return null;
        }
        String userToken = getUserToken(deviceInfo);

        sb.append(AppConfig.serverUrl).append("/u/up/info")

                .append("?u=" + userToken);
        return sb.toString();
    }
}
