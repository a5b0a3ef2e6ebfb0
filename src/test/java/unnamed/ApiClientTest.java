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

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class ApiClientTest extends AppTest {

    private static List<String> ids(List<?> items) {
        List<String> out = new ArrayList<String>();
        for (Object o : items) out.add(((CartoonInfo) o).getImageTitle());
        return out;
    }

    @Test
    public void listsPagesHotAndSearchComeFromTheServerWithTheirFields() {
        ForumApiClient client = new ForumApiClient(app);
        ArrayList category = client.getAclList("1", "0", "30");
        assertEquals(Arrays.asList("101", "102", "103", "104", "105", "106", "107"), ids(category));
        CartoonInfo first = (CartoonInfo) category.get(0);
        assertTrue(first.getPublishTime().contains("情侣T恤"));
        assertEquals("59.00", first.getExtraB());
        assertEquals("99.00", first.getExtraC());
        assertEquals("0", ((CartoonInfo) category.get(1)).getExtraC());
        assertEquals(42, first.getSequence());
        assertEquals(2, first.items.size());
        assertTrue(first.getItemCount() > 0 && first.getTotalCount() > 0);
        assertEquals(Arrays.asList("104", "105"), ids(client.getAclList("1", "103", "2")));
        assertEquals(Arrays.asList("115", "116", "117"), ids(client.getAclList("7", "0", "30")));

        ArrayList hot = client.getHotList("1");
        assertEquals(Arrays.asList("103", "101", "105", "102", "106", "104", "107"), ids(hot));
        CartoonInfo top = (CartoonInfo) hot.get(0);
        assertEquals("103", top.getCartoonId());
        assertEquals("银匠铺", top.getAuthorName());
        assertEquals(63, top.getSequence());
        assertEquals(Arrays.asList("110", "108", "112", "114", "109", "111", "113"), ids(client.getHotList("3")));

        assertEquals(Arrays.asList("101", "108"), ids(client.searchItems("0", "0", "5", "情侣T恤")));
        assertEquals(Arrays.asList("106", "107", "108", "109", "110"), ids(client.searchItems("1", "0", "5", "情侣")));
    }

    @Test
    public void signedInCallsChangeTheServerAndAWrongKeyIsRefused() throws Exception {
        ForumApiClient client = new ForumApiClient(app);
        String uid = signIn();
        assertEquals(server.userIdFor("1", "sina_test"), uid);
        assertEquals(server.userName(uid), prefs(PrefKeys.spKey).getString("name", null));
        assertEquals("440100", prefs(PrefKeys.spKey).getString("city", null));

        client.requestCourseUrl("101");
        assertEquals(Collections.singletonList("101"), server.collects(uid));
        assertEquals(Collections.singletonList("101"), ids(client.getCollectList()));
        assertTrue(prefs(PrefKeys.spCollect).getBoolean("collect101", false));
        ArrayList stored = new CollectDao(app).getCollects();
        assertEquals(Collections.singletonList("101"), ids(stored));
        CartoonInfo row = (CartoonInfo) stored.get(0);
        assertEquals("101", row.getCartoonId());
        assertEquals("59.00", row.getExtraB());
        assertEquals("99.00", row.getExtraC());
        assertEquals(42, row.getSequence());
        assertTrue(row.getPublishTime().contains("情侣T恤"));

        client.updateFollow("101");
        assertTrue(server.collects(uid).isEmpty());
        assertTrue(client.getCollectList().isEmpty());
        assertTrue(new CollectDao(app).getCollects().isEmpty());

        client.updateCollect("102");
        assertEquals(18, server.likes("102"));
        assertEquals("0", client.updateNickname("小甜甜", null, null, null, null));
        assertEquals("小甜甜", server.userName(uid));
        File avatar = new File(app.getFilesDir(), "avatar.png");
        byte[] bytes = {(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 0, 7};
        try (OutputStream out = new FileOutputStream(avatar)) { out.write(bytes); }
        assertEquals("0", client.uploadAvatar(avatar));
        assertArrayEquals(bytes, server.avatarBytes(uid));
        String im = server.userAvatar(uid);
        assertEquals(im, prefs(PrefKeys.spKey).getString("im", null));
        client.sendReport("发货太慢了");
        assertEquals(Collections.singletonList("发货太慢了"), server.feedback());

        prefs(PrefKeys.spKey).edit().putString("key", "0123456789abcdef").commit();
        client.requestCourseUrl("103");
        client.updateCollect("102");
        assertEquals("8", client.updateNickname("坏人", null, null, null, null));
        assertEquals("8", client.uploadAvatar(avatar));
        client.sendReport("spam");
        assertTrue(server.collects(uid).isEmpty());
        assertEquals(18, server.likes("102"));
        assertEquals("小甜甜", server.userName(uid));
        assertEquals(im, server.userAvatar(uid));
        assertEquals(im, prefs(PrefKeys.spKey).getString("im", null));
        assertEquals(1, server.feedback().size());
    }

    @Test
    public void versionInfoAndMessageSummaryOfCollectedItems() {
        ForumApiClient client = new ForumApiClient(app);
        PostInfo version = client.getVersionInfo();
        assertEquals(2, version.getPostId());
        assertEquals("1.1", version.getTitle());
        assertEquals(server.baseUrl() + "/dl/app-1.1.apk", version.getContent());
        assertEquals("1.新增店铺推荐频道\n2.修复收藏列表偶尔不刷新的问题", version.getImageUrl());

        assertNull(client.getMessageSummary("0", "0", "0"));
        signIn();
        client.requestCourseUrl("103");
        int comment = server.addComment("103", "什么时候补货");
        server.addComment("104", "not collected");
        int notice = server.addNotice("新品上架");
        NewNumResult result = client.getMessageSummary("0", String.valueOf(comment - 1), String.valueOf(notice - 1));
        assertEquals(1, result.getMessageCount());
        assertEquals(comment, result.replyCount);
        assertEquals(1, result.getCommentList().size());
        SerializableItem item = (SerializableItem) result.getCommentList().get(0);
        assertEquals("103", item.itemName);
        assertEquals("1", item.itemImage);
        assertEquals(String.valueOf(comment), item.itemId);
        assertEquals("1", prefs(PrefKeys.spNewNum).getString("comment103", null));
        assertTrue(prefs(PrefKeys.spNewNum).getBoolean("isComment103", false));
        assertEquals(1, result.getNoticeList().size());
        assertEquals(String.valueOf(notice), ((SerializableChat) result.getNoticeList().get(0)).id);
        assertNull(client.getMessageSummary("0", String.valueOf(comment + 1), String.valueOf(notice)));
    }

    @Test
    public void userTokenCarriesTimestampRandomAndKeyedHash() throws Exception {
        DeviceInfo user = new DeviceInfo();
        user.setUid("10001");
        user.setKey("5f2a9c");
        long before = System.currentTimeMillis() / 1000 * 1000;
        String url = UrlBuilder.buildFansUrl(user, "12");
        long after = System.currentTimeMillis();
        String prefix = AppConfig.serverUrl + "/n/fs/a/12?u=10001-";
        assertTrue(url, url.startsWith(prefix));
        String rest = url.substring(prefix.length());
        assertTrue(rest, rest.matches("\\d{14}[A-Za-z0-9]{6}[0-9A-F]{10}"));
        long time = new SimpleDateFormat("yyyyMMddHHmmss").parse(rest.substring(0, 14)).getTime();
        assertTrue(time >= before && time <= after);
        byte[] digest = MessageDigest.getInstance("MD5")
                .digest(("10001-" + rest.substring(0, 20) + "5f2a9c").getBytes(StandardCharsets.UTF_8));
        StringBuilder hex = new StringBuilder();
        for (byte b : digest) hex.append(String.format("%02X", b & 0xff));
        assertEquals(hex.substring(0, 10), rest.substring(20));
    }

    private static String nw(String id, int gi, String more) {
        return ("{'ID':'" + id + "','GI':" + gi + ",'UI':0,'IMa':'','MG':'t" + id + "','DLt':'','DLs':'','TM':'',"
                + "'CM':'0','ZA':3,'tUR':'','tPR':'1','tPX':'0'" + more + "}").replace('\'', '"');
    }

    @Test
    public void parserHandlesNullPayloadOptionalFieldsAndBadIndexes() throws Exception {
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
                String body = path.equals("/n/hot/2/3") ? hot : path.startsWith("/m/n/1/") ? acl
                        : path.equals("/n/hot/2/7") ? null : "{\"C\":0,\"D\":null}";
                byte[] out = body == null ? new byte[0] : body.replace('\'', '"').getBytes(StandardCharsets.UTF_8);
                ex.sendResponseHeaders(body == null ? 404 : 200, out.length == 0 ? -1 : out.length);
                ex.getResponseBody().write(out);
                ex.close();
            }
        });
        crafted.start();
        try {
            AppConfig.serverUrl = "http://127.0.0.1:" + crafted.getAddress().getPort();
            ForumApiClient client = new ForumApiClient(app);
            assertTrue(client.getHotList("1").isEmpty());
            assertTrue(client.getAclList("3", "0", "30").isEmpty());
            assertNull(client.getVersionInfo());
            assertNull(client.getHotList("7"));

            ArrayList list = client.getHotList("3");
            assertEquals(Arrays.asList("1", "2"), ids(list));
            CartoonInfo withAll = (CartoonInfo) list.get(0), bare = (CartoonInfo) list.get(1);
            assertEquals("x", withAll.getImageSubtitle());
            assertEquals(80, withAll.getTotalCount());
            assertEquals("9", ((SerializableArticle) withAll.items.get(0)).title);
            assertNull(bare.getImageSubtitle());
            assertEquals(0, bare.getItemCount());
            assertEquals(0, bare.getTotalCount());
            assertTrue(bare.items.isEmpty());

            assertEquals(Collections.singletonList("5"), ids(client.getAclList("1", "0", "30")));
        } finally {
            crafted.stop(0);
        }
    }
}
