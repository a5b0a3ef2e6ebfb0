/*
 * Tests ForumApiClient and UrlBuilder against test servers. Requests made with a wrong stored key
 * must leave server and local state unchanged, and the message summary must count only new
 * comments on collected items and new notices. Fans URLs must carry a timestamped token with a
 * keyed hash, and the parser must survive null payloads, failed requests, missing optional fields
 * and out-of-range indexes. The app, server, signIn and prefs all come from AppTest.
 */
package unnamed;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class ApiClientTest extends AppTest {

    private static List<String> ids(List<?> items) {
        List<String> out = new ArrayList<String>();
        for (Object o : items) out.add(((CartoonInfo) o).getKey());
        return out;
    }

    @Test
    public void aWrongKeyIsRefusedAndChangesNothing() throws Exception {
        ForumApiClient client = new ForumApiClient(app);
        String uid = signIn();
        String name = server.userName(uid), im = server.userAvatar(uid);
        File avatar = new File(app.getFilesDir(), "avatar.png");
        try (OutputStream out = new FileOutputStream(avatar)) { out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G'}); }

        // Overwrites the signed-in user's stored key with one that does not match, so the calls
        // below run with the wrong key.
        prefs(PrefKeys.spKey).edit().putString("key", "0123456789abcdef").commit();
        client.addCollect("103");
        client.addLike("102");
        assertEquals("8", client.updateNickname("坏人", null, null, null, null));
        assertEquals("8", client.uploadAvatar(avatar));
        client.sendReport("spam");
        // Nothing those calls tried may show up: no collects, the like count of 102 still 17, name
        // and avatar unchanged, the stored im still the server's avatar, and no feedback.
        assertTrue(server.collects(uid).isEmpty());
        assertEquals(17, server.likes("102"));
        assertEquals(name, server.userName(uid));
        assertEquals(im, server.userAvatar(uid));
        assertEquals(im, prefs(PrefKeys.spKey).getString("im", null));
        assertTrue(server.feedback().isEmpty());
    }

    @Test
    public void messageSummaryCountsNewCommentsOnCollectedItemsAndNotices() {
        ForumApiClient client = new ForumApiClient(app);
        assertNull(client.getMessageSummary("0", "0", "0"));
        signIn();
        client.addCollect("103");
        int comment = server.addComment("103", "什么时候补货");
        server.addComment("104", "not collected");
        int notice = server.addNotice("新品上架");
        // Giving ids one below the new comment and notice as the last seen ones makes exactly
        // those two new, while the comment on uncollected 104 must not count.
        NewNumResult result = client.getMessageSummary("0", String.valueOf(comment - 1), String.valueOf(notice - 1));
        assertEquals(1, result.getMessageCount());
        assertEquals(comment, result.replyCount);
        assertEquals(1, result.getCommentList().size());
        SerializableItem item = (SerializableItem) result.getCommentList().get(0);
        assertEquals("103", item.itemName);
        assertEquals("1", item.itemImage);
        assertEquals(String.valueOf(comment), item.itemId);
        // The summary also records, in spNewNum, the new count under comment plus the item id and
        // a true flag under isComment plus the item id.
        assertEquals("1", prefs(PrefKeys.spNewNum).getString("comment103", null));
        assertTrue(prefs(PrefKeys.spNewNum).getBoolean("isComment103", false));
        assertEquals(1, result.getNoticeList().size());
        assertEquals(String.valueOf(notice), ((SerializableChat) result.getNoticeList().get(0)).id);
        // Once the last seen comment id is past the newest one, nothing is new and the result is
        // null.
        assertNull(client.getMessageSummary("0", String.valueOf(comment + 1), String.valueOf(notice)));
    }

    @Test
    public void userTokenCarriesTimestampRandomAndKeyedHash() throws Exception {
        DeviceInfo user = new DeviceInfo();
        user.setUid("10001");
        user.setKey("5f2a9c");
        // Rounds down to the whole second, because the token's time has only second precision.
        long before = System.currentTimeMillis() / 1000 * 1000;
        String url = UrlBuilder.buildFansUrl(user, "12");
        long after = System.currentTimeMillis();
        String prefix = AppConfig.serverUrl + "/n/fs/a/12?u=10001-";
        assertTrue(url, url.startsWith(prefix));
        String rest = url.substring(prefix.length());
        // After the prefix come 30 characters: a 14-digit time, 6 random letters or digits, and 10
        // uppercase hex digits.
        assertTrue(rest, rest.matches("\\d{14}[A-Za-z0-9]{6}[0-9A-F]{10}"));
        long time = new SimpleDateFormat("yyyyMMddHHmmss").parse(rest.substring(0, 14)).getTime();
        assertTrue(time >= before && time <= after);
        // The hash is MD5 over the uid, a dash, the 20 characters of time and random part, and the
        // key, as in 10001-<20 chars>5f2a9c; its first 10 uppercase hex digits must end the token.
        byte[] digest = MessageDigest.getInstance("MD5")
                .digest(("10001-" + rest.substring(0, 20) + "5f2a9c").getBytes(StandardCharsets.UTF_8));
        StringBuilder hex = new StringBuilder();
        for (byte b : digest) hex.append(String.format("%02X", b & 0xff));
        assertEquals(hex.substring(0, 10), rest.substring(20));
    }

    /**
     * Builds one NW entry with the given ID and GI, fixed values for the other fields and any
     * extra fields from more. Single quotes are turned into double quotes to make JSON.
     */
    private static String nw(String id, int gi, String more) {
        return ("{'ID':'" + id + "','GI':" + gi + ",'UI':0,'IMa':'','MG':'t" + id + "','DLt':'','DLs':'','TM':'',"
                + "'CM':'0','ZA':3,'tUR':'','tPR':'1','tPX':'0'" + more + "}").replace('\'', '"');
    }

    @Test
    public void parserHandlesNullPayloadFailedRequestsOptionalFieldsAndBadIndexes() throws Exception {
        final String ga = "'GA':[{'ID':'1','NA':'n','IM':'i','WU':'w','IN':'1','FS':'0','CO':'0'}],"
                + "'UA':[{'ID':'1','NA':'s','IM':'i','VS':'1'}],"
                + "'QA':[{'ID':'9','NM':'a','CM':'c','IM':'','FS':'t','WU':''}],";
        final String full = nw("1", 0, ",'IM':'x','IMw':60,'IMh':80,'QI':[0]");
        final String hot = "{'C':0,'D':{" + ga + "'NW':["
                + full + "," + nw("2", 0, "") + "," + nw("3", 5, "") + "," + nw("4", 0, "") + "]}}";
        final String acl = "{'C':0,'D':{" + ga + "'NW':["
                + nw("5", 7, "") + "," + nw("6", 0, ",'QI':[4]") + "," + nw("7", 0, "") + "]}}";
        HttpServer crafted = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        crafted.createContext("/", new HttpHandler() {
            public void handle(HttpExchange ex) throws java.io.IOException {
                String path = ex.getRequestURI().getPath();
                // Routes: /n/hot/2/3 gets the hot payload, paths under /m/n/1/ get the acl payload
                // and paths under /m/n/7/ get an empty QA array. /n/hot/2/7 and any path
                // containing /fs get a 404, and every other path gets a body whose D is null.
                String body = path.equals("/n/hot/2/3") ? hot : path.startsWith("/m/n/1/") ? acl
                        : path.startsWith("/m/n/7/") ? "{'C':0,'D':{'QA':[]}}"
                        : path.equals("/n/hot/2/7") || path.contains("/fs") ? null : "{\"C\":0,\"D\":null}";
                byte[] out = body == null ? new byte[0] : body.replace('\'', '"').getBytes(StandardCharsets.UTF_8);
                ex.sendResponseHeaders(body == null ? 404 : 200, out.length == 0 ? -1 : out.length);
                ex.getResponseBody().write(out);
                ex.close();
            }
        });
        crafted.start();
        signIn();
        try {
            AppConfig.serverUrl = "http://127.0.0.1:" + crafted.getAddress().getPort();
            ForumApiClient client = new ForumApiClient(app);
            // Each of these calls meets a null D, an empty D or a 404, and must give null or an
            // empty list instead of throwing.
            assertNull(client.getHotList("1"));
            assertTrue(client.getItemList("3", "0", "30").isEmpty());
            assertTrue(client.getItemList("7", "0", "30").isEmpty());
            assertNull(client.getVersionInfo());
            assertNull(client.getHotList("7"));
            assertNull(client.getCollectList());
            assertNull(client.getHistoryList());
            assertNull(client.getFollowList());

            ArrayList list = client.getHotList("3");
            // Only 1 and 2 come back: item 3's GI 5 is past the one-entry GA array, and neither it
            // nor item 4 after it appears.
            assertEquals(Arrays.asList("1", "2"), ids(list));
            CartoonInfo withAll = (CartoonInfo) list.get(0), bare = (CartoonInfo) list.get(1);
            assertEquals("x", withAll.getPictureUrl());
            assertEquals(80, withAll.getImageHeight());
            // QI index 0 picks the single QA entry, whose ID 9 becomes the article's title.
            assertEquals("9", ((SerializableArticle) withAll.items.get(0)).title);
            assertNull(bare.getPictureUrl());
            assertEquals(0, bare.getImageWidth());
            assertEquals(0, bare.getImageHeight());
            assertTrue(bare.items.isEmpty());

            // Only 5 comes back: its out-of-range GI 7 does not drop it, but item 6's QI 4 is past
            // the one-entry QA array, and neither 6 nor 7 after it appears.
            assertEquals(Collections.singletonList("5"), ids(client.getItemList("1", "0", "30")));
        } finally {
            crafted.stop(0);
        }
    }
}
