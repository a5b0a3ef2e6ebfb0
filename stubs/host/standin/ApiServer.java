// Stand-in for the app's API server, used by tests and the start harness: a small in-memory server.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Serves the calls the app makes from state seeded from a JSON file and
 * changed by the requests. Every JSON reply is {"C": code, "D": payload}. All state is guarded by
 * this object's lock.
 */
public class ApiServer {
    static { System.setProperty("java.awt.headless", "true"); }

    public static final String DEFAULT_SEED = "stubs/host/seed.json";
    static final int IMG_W = 60, IMG_H = 80;
    static final int OK = 0, NOT_FOUND = 3, BAD_INPUT = 6, BAD_TOKEN = 8;

    static final class Item { String id, type, title, price, listPrice, seller, time; int likes; }
    static final class Comment { int id; String itemId, name, text, time; }
    static final class User {
        String uid, key, name, avatar; // avatar: path under the base, e.g. /avatar/10001/0.png
        int uploads;
        final Set<String> collects = new LinkedHashSet<String>();
    }
    static final class Reply {
        final int status; final String type; final byte[] body;
        Reply(int status, String type, byte[] body) { this.status = status; this.type = type; this.body = body; }
    }

    private final Map<String, Item> items = new LinkedHashMap<String, Item>(); // ascending id
    private final Map<String, Integer> sellers = new LinkedHashMap<String, Integer>();
    private final List<Comment> comments = new ArrayList<Comment>();          // ascending id
    private final Map<Integer, String> notices = new LinkedHashMap<Integer, String>();
    private final Map<String, User> users = new LinkedHashMap<String, User>();
    private final Map<String, String> logins = new HashMap<String, String>(); // kind \n providerUid -> uid
    private final Map<String, byte[]> avatarFiles = new HashMap<String, byte[]>();
    private final List<String> feedback = new ArrayList<String>();
    private final SecureRandom random = new SecureRandom();
    private int nextItem = 101, nextComment = 1, nextNotice = 1, nextUser = 10001;
    private int versionCode;
    private String versionName, versionUrl;
    private final List<String> versionLines = new ArrayList<String>();
    private HttpServer server;
    private ExecutorService pool;
    private volatile String base = "";

    public ApiServer() { this(null); }

    /** Reads the seed file (null = DEFAULT_SEED, relative to the working directory). */
    public ApiServer(String seedPath) {
        JSONObject seed, v;
        try {
            byte[] raw = Files.readAllBytes(Paths.get(seedPath == null ? DEFAULT_SEED : seedPath));
            seed = new JSONObject(new String(raw, StandardCharsets.UTF_8));
            v = seed.getJSONObject("version");
            versionCode = v.getInt("VR");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        versionName = v.optString("NA");
        versionUrl = v.optString("UR");
        for (int k = 0; k < list(v, "DS").length(); k++) versionLines.add(list(v, "DS").optString(k));
        for (int k = 0; k < list(seed, "notices").length(); k++) addNotice(list(seed, "notices").optString(k));
        JSONArray seeded = list(seed, "items");
        for (int k = 0; k < seeded.length(); k++) {
            JSONObject m = seeded.optJSONObject(k);
            Item it = new Item();
            it.id = String.valueOf(nextItem++);
            it.type = m.optString("type");
            it.title = m.optString("title");
            it.price = m.optString("price");
            it.listPrice = m.optString("tPX", "0");
            it.likes = m.optInt("likes", 0);
            it.seller = m.optString("seller", "店铺");
            it.time = m.optString("time", now());
            if (!sellers.containsKey(it.seller)) sellers.put(it.seller, sellers.size() + 1);
            items.put(it.id, it);
            for (int c = 0; c < list(m, "comments").length(); c++) {
                JSONObject cm = list(m, "comments").optJSONObject(c);
                comment(it.id, cm.optString("name"), cm.optString("text"), it.time);
            }
        }
    }

    // ---------------------------------------------------------------- lifecycle

    /** Binds 127.0.0.1:port (0 = any free port) and starts serving. */
    public synchronized ApiServer start(int port) {
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        pool = Executors.newCachedThreadPool();
        server.setExecutor(pool);
        server.createContext("/", this::handle);
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        return this;
    }

    public String baseUrl() { return base; }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            pool.shutdownNow();
            server = null;
        }
    }

    /** args[0] = port (default 0), args[1] = seed path (default DEFAULT_SEED). */
    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        ApiServer s = new ApiServer(args.length > 1 ? args[1] : null).start(port);
        System.out.println(s.baseUrl());
        System.out.flush();
    }

    // ---------------------------------------------------------------- state hooks for tests

    /** Adds a comment on an item and returns its id (ids grow by one). */
    public synchronized int addComment(String itemId, String text) {
        if (!items.containsKey(itemId)) throw new IllegalArgumentException("no item " + itemId);
        return comment(itemId, "小助手", text, now());
    }

    /** Adds a notice and returns its id (ids grow by one). */
    public synchronized int addNotice(String text) {
        int id = nextNotice++;
        notices.put(id, text);
        return id;
    }

    public synchronized void setVersion(int code, String name) { versionCode = code; versionName = name; }

    public synchronized List<String> feedback() { return new ArrayList<String>(feedback); }

    public synchronized String userName(String uid) { User u = users.get(uid); return u == null ? null : u.name; }

    public synchronized String userAvatar(String uid) { User u = users.get(uid); return u == null ? null : base + u.avatar; }

    /** The bytes served at the user's current avatar URL, null for an unknown user. */
    public synchronized byte[] avatarBytes(String uid) {
        User u = users.get(uid);
        return u == null ? null : avatarFiles.get(u.avatar).clone();
    }

    /** Collected item ids in the order collected; empty for an unknown user. */
    public synchronized List<String> collects(String uid) {
        User u = users.get(uid);
        return u == null ? new ArrayList<String>() : new ArrayList<String>(u.collects);
    }

    /** ZA of the item, -1 if there is no such item. */
    public synchronized int likes(String itemId) { Item it = items.get(itemId); return it == null ? -1 : it.likes; }

    public synchronized String userIdFor(String kind, String providerUid) { return logins.get(kind + "\n" + providerUid); }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        Reply r;
        try {
            byte[] body = readAll(ex.getRequestBody());
            Map<String, String> query = new HashMap<String, String>();
            urlencoded(ex.getRequestURI().getRawQuery(), query);
            r = route(ex.getRequestURI().getPath(), query, ex.getRequestHeaders().getFirst("Content-Type"), body);
        } catch (NumberFormatException e) {
            r = json(400, BAD_INPUT, null);
        } catch (RuntimeException e) {
            e.printStackTrace();
            r = json(500, 1, null);
        }
        ex.getResponseHeaders().set("Content-Type", r.type);
        ex.sendResponseHeaders(r.status, r.body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(r.body);
        }
    }

    private synchronized Reply route(String path, Map<String, String> q, String ctype, byte[] body) {
        String[] p = path.replaceAll("^/+", "").split("/", -1);
        int n = p.length;
        String a = p[0], b = n > 1 ? p[1] : "";
        Map<String, String> form = new HashMap<String, String>();
        Map<String, byte[]> files = new HashMap<String, byte[]>();
        parseBody(ctype, body, form, files);
        String token = q.get("u");
        User user = token == null ? null : auth(token);
        boolean badToken = token != null && user == null;

        if (n == 7 && a.equals("m") && b.equals("n") && p[3].equals("1") && p[6].equals("2")) {
            long cursor = Long.parseLong(p[4]);
            int size = Integer.parseInt(p[5]);
            List<Item> out = new ArrayList<Item>();
            for (Item it : items.values())
                if (out.size() < size && it.type.equals(p[2]) && Long.parseLong(it.id) > cursor) out.add(it);
            return json(200, OK, layout(out));
        }
        if (n == 4 && a.equals("n") && b.equals("hot") && p[2].equals("2")) {
            List<Item> out = ofType(p[3]);
            Collections.sort(out, new Comparator<Item>() {
                public int compare(Item x, Item y) {
                    return x.likes != y.likes ? Integer.compare(y.likes, x.likes)
                            : Long.compare(Long.parseLong(x.id), Long.parseLong(y.id));
                }
            });
            return json(200, OK, layout(out));
        }
        if (n == 7 && a.equals("n") && b.equals("find") && p[5].equals("2") && p[6].equals("1")) {
            long page = Long.parseLong(p[2]), size = Long.parseLong(p[4]);
            String type = p[3], text = form.containsKey("d") ? form.get("d").trim() : "";
            List<Item> hits = new ArrayList<Item>();
            for (Item it : items.values()) {
                boolean typeOk = type.equals("0") ? it.type.equals("1") || it.type.equals("3") : it.type.equals(type);
                if (!text.isEmpty() && typeOk && it.title.contains(text)) hits.add(it);
            }
            List<Item> out = new ArrayList<Item>();
            for (long k = page * size; page >= 0 && k < hits.size() && k < (page + 1) * size; k++) out.add(hits.get((int) k));
            return json(200, OK, layout(out));
        }
        if (n == 4 && a.equals("n") && b.equals("fs") && (p[2].equals("a") || p[2].equals("r") || p[2].equals("2"))) {
            if (user == null) return json(200, BAD_TOKEN, null);
            if (p[2].equals("2")) {
                List<Item> out = new ArrayList<Item>();
                for (String id : user.collects) if (items.get(id).type.equals(p[3])) out.add(items.get(id));
                return json(200, OK, layout(out));
            }
            if (!items.containsKey(p[3])) return json(404, NOT_FOUND, null);
            if (p[2].equals("a")) user.collects.add(p[3]); else user.collects.remove(p[3]);
            return json(200, OK, null);
        }
        if (n == 4 && a.equals("n") && b.equals("zan") && p[2].equals("a")) {
            if (badToken) return json(200, BAD_TOKEN, null);
            Item it = items.get(p[3]);
            if (it == null) return json(404, NOT_FOUND, null);
            it.likes++;
            return json(200, OK, null);
        }
        if (n == 4 && a.equals("u") && b.equals("ky") && p[3].equals("1")) return login(p[2], form.get("u"), form.get("t"));
        if (n == 3 && a.equals("u") && b.equals("up") && (p[2].equals("info") || p[2].equals("avatar"))) {
            if (user == null) return json(200, BAD_TOKEN, null);
            if (p[2].equals("info")) {
                if (form.get("n") == null) return json(200, BAD_INPUT, null);
                user.name = form.get("n");
                return json(200, OK, null);
            }
            byte[] img = files.get("d");
            if (img == null || img.length == 0) return json(200, BAD_INPUT, null);
            String ext = img.length > 1 && (img[0] & 0xff) == 0xFF && (img[1] & 0xff) == 0xD8 ? "jpg" : "png";
            user.avatar = "/avatar/" + user.uid + "/" + (++user.uploads) + "." + ext;
            avatarFiles.put(user.avatar, img);
            return json(200, OK, base + user.avatar);
        }
        if (n == 4 && a.equals("u") && b.equals("fb") && p[2].equals("2") && p[3].equals("1")) {
            if (badToken) return json(200, BAD_TOKEN, null);
            if (form.get("d") == null) return json(200, BAD_INPUT, null);
            feedback.add(form.get("d"));
            return json(200, OK, null);
        }
        if (n == 4 && a.equals("v") && p[3].equals("1")) {
            String url = versionUrl.startsWith("/") ? base + versionUrl : versionUrl;
            return json(200, OK, obj("VR", versionCode, "NA", versionName, "UR", url, "DS", new JSONArray(versionLines)));
        }
        if (n == 4 && a.equals("s")) {
            long commentAfter = Long.parseLong(p[2]), noticeAfter = Long.parseLong(p[3]);
            if (badToken) return json(200, BAD_TOKEN, null);
            return json(200, OK, user == null ? null : summary(user, commentAfter, noticeAfter));
        }
        if (n == 2 && a.equals("img") && b.endsWith(".png") && items.containsKey(stem(b)))
            return new Reply(200, "image/png", png(IMG_W, IMG_H, "item" + stem(b)));
        if (n == 2 && b.endsWith(".html") && items.containsKey(stem(b)) && (a.equals("desc") || a.equals("page") || a.equals("buy")))
            return html(a, items.get(stem(b)));
        if (n == 3 && a.equals("avatar") && avatarFiles.containsKey(path))
            return new Reply(200, path.endsWith(".jpg") ? "image/jpeg" : "image/png", avatarFiles.get(path));
        if (n == 2 && a.equals("dl") && path.equals(versionUrl))
            return new Reply(200, "application/vnd.android.package-archive", "stand-in package".getBytes(StandardCharsets.UTF_8));
        return json(404, NOT_FOUND, null);
    }

    private Reply login(String kind, String providerUid, String providerToken) {
        if (providerUid == null || providerUid.isEmpty() || providerToken == null || providerToken.isEmpty())
            return json(200, BAD_INPUT, null);
        String uid = logins.get(kind + "\n" + providerUid);
        if (uid == null) {
            User u = new User();
            u.uid = uid = String.valueOf(nextUser++);
            StringBuilder key = new StringBuilder();
            for (int k = 0; k < 16; k++) key.append(Integer.toHexString(random.nextInt(16)));
            u.key = key.toString();
            u.name = "情侣" + providerUid.substring(Math.max(0, providerUid.length() - 4));
            u.avatar = "/avatar/" + uid + "/0.png";
            avatarFiles.put(u.avatar, png(IMG_W, IMG_W, "user" + uid));
            users.put(uid, u);
            logins.put(kind + "\n" + providerUid, uid);
        }
        User u = users.get(uid);
        return json(200, OK, obj("ID", u.uid, "KY", u.key, "NA", u.name, "IM", base + u.avatar, "WU", "", "IN", "",
                "SX", "", "CC", "", "SP", "", "CY", "", "EG", ""));
    }

    /** New comments on the user's collected items and new notices; null when there are none. */
    private JSONObject summary(User user, long commentAfter, long noticeAfter) {
        Map<String, int[]> perItem = new LinkedHashMap<String, int[]>(); // id -> {count, newest}
        int total = 0;
        long newest = commentAfter;
        for (Comment c : comments) {
            if (c.id <= commentAfter || !user.collects.contains(c.itemId)) continue;
            int[] x = perItem.get(c.itemId);
            if (x == null) perItem.put(c.itemId, x = new int[2]);
            x[0]++;
            x[1] = c.id;
            total++;
            newest = c.id;
        }
        JSONArray nc = new JSONArray(), qc = new JSONArray();
        for (Map.Entry<String, int[]> e : perItem.entrySet())
            nc.put(obj("ID", e.getKey(), "CT", String.valueOf(e.getValue()[0]), "LS", String.valueOf(e.getValue()[1])));
        for (Integer id : notices.keySet())
            if (id > noticeAfter) qc.put(obj("ID", String.valueOf(id), "CT", "1", "LS", String.valueOf(id)));
        if (nc.length() == 0 && qc.length() == 0) return null;
        return obj("NW", obj("CT", total, "LS", (int) newest), "NC", nc, "QC", qc);
    }

    /** The "full layout": one GA record and one NW entry per item, one UA record per seller, QA the comments. */
    private JSONObject layout(List<Item> list) {
        JSONArray ga = new JSONArray(), ua = new JSONArray(), qa = new JSONArray(), nw = new JSONArray();
        Map<String, Integer> uaIndex = new HashMap<String, Integer>();
        for (Item it : list) {
            List<Comment> cs = new ArrayList<Comment>();
            for (Comment c : comments) if (c.itemId.equals(it.id)) cs.add(c);
            String img = base + "/img/" + it.id + ".png", page = base + "/page/" + it.id + ".html";
            ga.put(obj("ID", it.id, "NA", it.seller, "IM", img, "WU", page, "IN", it.type,
                    "FS", String.valueOf(it.likes), "CO", String.valueOf(cs.size())));
            Integer ui = uaIndex.get(it.seller);
            if (ui == null) {
                uaIndex.put(it.seller, ui = ua.length());
                ua.put(obj("ID", String.valueOf(sellers.get(it.seller)), "NA", it.seller, "IM", img, "VS", "1"));
            }
            JSONArray qi = new JSONArray();
            for (Comment c : cs) {
                qi.put(qa.length());
                qa.put(obj("ID", String.valueOf(c.id), "NM", c.name, "CM", c.text, "IM", "", "FS", c.time, "WU", ""));
            }
            nw.put(obj("ID", it.id, "GI", ga.length() - 1, "UI", ui, "IM", img, "IMw", IMG_W, "IMh", IMG_H,
                    "IMa", "", "MG", it.title, "DLt", base + "/desc/" + it.id + ".html", "DLs", page, "TM", it.time,
                    "CM", String.valueOf(cs.size()), "ZA", it.likes,
                    "tUR", it.type.equals("7") ? page : base + "/buy/" + it.id + ".html", "tPR", it.price, "tPX", it.listPrice,
                    "QI", cs.isEmpty() ? null : qi));
        }
        return obj("GA", ga, "UA", ua, "QA", qa, "NW", nw);
    }

    private Reply html(String kind, Item it) {
        String title = esc(it.title), img = base + "/img/" + it.id + ".png", text;
        if (kind.equals("desc")) {
            text = "<p>" + title + "，" + esc(it.seller) + "出品，现价" + esc(it.price) + "元。</p><img src=\"" + img + "\">";
        } else {
            String h = kind.equals("buy") ? "购买：" + title : title;
            text = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + h + "</title></head><body><h1>" + h
                    + "</h1><p>价格 " + esc(it.price) + " 元</p></body></html>";
        }
        return new Reply(200, "text/html; charset=UTF-8", text.getBytes(StandardCharsets.UTF_8));
    }

    /** The user named by a ?u= token whose MD5 part matches that user's key, else null. */
    private User auth(String token) {
        int dash = token.indexOf('-');
        if (dash <= 0) return null;
        String uid = token.substring(0, dash), rest = token.substring(dash + 1);
        User u = users.get(uid);
        if (u == null || !rest.matches("\\d{14}[A-Za-z0-9]{6}[0-9A-Fa-f]{10}")) return null;
        String want = md5(uid + "-" + rest.substring(0, 20) + u.key).substring(0, 10);
        return want.equals(rest.substring(20)) ? u : null;
    }

    // ---------------------------------------------------------------- helpers

    private int comment(String itemId, String name, String text, String time) {
        Comment c = new Comment();
        c.id = nextComment++;
        c.itemId = itemId; c.name = name; c.text = text; c.time = time;
        comments.add(c);
        return c.id;
    }

    private List<Item> ofType(String type) {
        List<Item> out = new ArrayList<Item>();
        for (Item it : items.values()) if (it.type.equals(type)) out.add(it);
        return out;
    }

    /** An ordered JSON object from key, value pairs; a null value leaves its key out. */
    private static JSONObject obj(Object... kv) {
        JSONObject o = new JSONObject();
        try {
            for (int k = 0; k < kv.length; k += 2) o.putOpt((String) kv[k], kv[k + 1]);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return o;
    }

    private static Reply json(int status, int code, Object d) {
        byte[] body = obj("C", code, "D", d == null ? JSONObject.NULL : d).toString().getBytes(StandardCharsets.UTF_8);
        return new Reply(status, "application/json; charset=UTF-8", body);
    }

    /** Form fields from an urlencoded or multipart body; multipart parts also go to files as raw bytes. */
    static void parseBody(String ctype, byte[] body, Map<String, String> form, Map<String, byte[]> files) {
        if (body.length == 0) return;
        Matcher bm = Pattern.compile("(?i)boundary=\"?([^\";]+)\"?").matcher(ctype == null ? "" : ctype);
        if (ctype == null || !ctype.toLowerCase(Locale.ROOT).startsWith("multipart/") || !bm.find()) {
            urlencoded(new String(body, StandardCharsets.ISO_8859_1), form);
            return;
        }
        String s = new String(body, StandardCharsets.ISO_8859_1), delim = "--" + bm.group(1);
        Pattern name = Pattern.compile("(?i)[;\\s]name=\"([^\"]*)\"");
        int pos = s.indexOf(delim);
        while (pos >= 0 && !s.startsWith("--", pos + delim.length())) {
            int start = s.indexOf("\r\n", pos) + 2, next = s.indexOf("\r\n" + delim, start);
            if (start < 2 || next < 0) break;
            String part = s.substring(start, next);
            int split = part.indexOf("\r\n\r\n");
            Matcher m = name.matcher(split < 0 ? "" : part.substring(0, split));
            if (m.find()) {
                byte[] data = part.substring(split + 4).getBytes(StandardCharsets.ISO_8859_1);
                files.put(m.group(1), data);
                form.put(m.group(1), new String(data, StandardCharsets.UTF_8));
            }
            pos = next + 2;
        }
    }

    /** Decodes a=1&b=2 (UTF-8, text given as ISO-8859-1 or ASCII) into out. */
    static void urlencoded(String raw, Map<String, String> out) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            out.put(decode(k), decode(v));
        }
    }

    private static String decode(String s) {
        try {
            String utf8 = new String(s.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            return URLDecoder.decode(utf8, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8)))
                sb.append(String.format("%02X", x & 0xff));
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A solid PNG whose colour is derived from seed. */
    static byte[] png(int w, int h, String seed) {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        int rgb = ((seed.hashCode() * 0x9E3779B1) >>> 8) | 0x404040;
        for (int y = 0; y < h; y++) for (int x = 0; x < w; x++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int r; (r = in.read(buf)) > 0; ) out.write(buf, 0, r);
        return out.toByteArray();
    }

    private static String stem(String file) { return file.substring(0, file.lastIndexOf('.')); }

    private static String esc(String s) { return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;"); }

    private static String now() { return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()); }

    private static JSONArray list(JSONObject o, String key) { return o.has(key) ? o.optJSONArray(key) : new JSONArray(); }
}
