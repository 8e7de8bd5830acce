/*
 * Backend stand-in for the club app's API (not the real server): a small HTTP server on
 * 127.0.0.1 that serves every AppHttpService endpoint (POST api/..., code 0 = success) from data
 * held in memory, loaded from the seed file /backend/seed.json. SMS codes are printed to the
 * console instead of sent; payment orders are created but nothing here ever marks one paid.
 * Uploaded files are kept in memory and served back by GET. Run alone:
 *   java -cp <classes>:<stubs dir>:gson.jar:zxing-core.jar backend.BackendServer [port]
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

public final class BackendServer {

    /** One API call: query and form fields, the caller (null before login) and uploaded parts. */
    static final class Req {
        final Map<String, String> p = new HashMap<>();
        final Map<String, byte[]> files = new HashMap<>();
        final Map<String, String> fileNames = new HashMap<>();
        final Map<String, String> fileTypes = new HashMap<>();
        JsonObject me;

        String s(String k) { String v = p.get(k); return v == null ? "" : v; }
        int i(String k) { try { return Integer.parseInt(s(k).trim()); } catch (NumberFormatException e) { return 0; } }
        int meId() { return me.get("id").getAsInt(); }
    }

    interface Handler { JsonObject handle(Req r) throws Exception; }

    /** A refused call: answered with HTTP 200, code 500 and the message. */
    static final class Fail extends RuntimeException { Fail(String m) { super(m); } }

    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final DateTimeFormatter MINUTE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    static final String EXPIRED = "{\"code\":401,\"msg\":\"登录过期，请重新登录\"}";
    /** Calls that need no login (registration, login, password reset and what they use). */
    static final Set<String> OPEN = Set.of("api/user/login", "api/user/userRegister", "api/user/sendCode",
            "api/user/securityCode", "api/user/updatePwd", "api/user/idcardAuth", "api/user/enterpriseAuth",
            "api/common/getSysDictData", "api/common/upload", "api/common/appVersion");
    static final Map<String, String> LEVELS = Map.of("auth_weight_sy", "试用期", "auth_weight_bz", "标准期",
            "auth_weight_gj", "高级期", "auth_weight_zg", "尊贵期", "auth_weight_cj", "超级期");
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final HttpServer server;
    private final String baseUrl;
    private final JsonObject db;
    private final Map<String, Integer> tokens = new ConcurrentHashMap<>();
    private final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    private final Map<String, LocalDateTime> verified = new ConcurrentHashMap<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final Map<String, String> fileTypes = new ConcurrentHashMap<>();
    private final Map<String, Handler> api = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private final AtomicInteger answering = new AtomicInteger();
    private volatile long lastAnswer;

    private BackendServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/clume/";
        try (InputStream in = BackendServer.class.getResourceAsStream("/backend/seed.json")) {
            if (in == null) throw new IOException("seed /backend/seed.json not on the class path");
            db = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        resolveSeed(db);
        for (JsonObject u : rows("users")) {
            if (!u.has("salt")) setPassword(u, str(u, "password"));
            fillUser(u);
        }
        routes();
        server.createContext("/", this::exchange);
        server.setExecutor(Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "backend"); t.setDaemon(true); return t; }));
    }

    /** Starts the stand-in on 127.0.0.1 (port 0 = a free port). */
    public static BackendServer start(int port) throws IOException {
        BackendServer b = new BackendServer(port);
        b.server.start();
        return b;
    }

    /** e.g. http://127.0.0.1:PORT/clume/ — the value for -Dapi.base.url. */
    public String baseUrl() { return baseUrl; }

    public void stop() { server.stop(0); }

    /** The rows of one table (users, orders, ...), live: for tests that read or change data. */
    public synchronized JsonArray table(String name) { return db.getAsJsonArray(name); }

    /** The SMS code last sent to phone (also printed to the console). */
    public String smsCode(String phone) { return smsCodes.get(phone); }

    /** Whether a request is being answered or was answered in the last 200 ms: tests wait so that the app takes the answer. */
    public boolean busy() { return answering.get() > 0 || System.currentTimeMillis() - lastAnswer < 200; }

    public static void main(String[] args) throws IOException {
        BackendServer b = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("[backend] serving " + b.baseUrl() + "  (run the app with -Dapi.base.url=" + b.baseUrl() + ")");
    }

    // ---------------------------------------------------------------- HTTP

    private void exchange(HttpExchange ex) throws IOException {
        answering.incrementAndGet();
        try {
            String path = ex.getRequestURI().getRawPath().replaceAll("/+", "/");
            path = path.startsWith("/clume/") ? path.substring(7) : path.substring(1);
            if (ex.getRequestMethod().equals("GET") || ex.getRequestMethod().equals("HEAD")) {
                get(ex, path);
                return;
            }
            Handler h = api.get(path);
            if (h == null) {
                send(ex, 404, "application/json;charset=utf-8", "{\"code\":404,\"msg\":\"接口不存在\"}".getBytes(StandardCharsets.UTF_8), null);
                return;
            }
            Req r = parse(ex);
            String answer;
            synchronized (this) {
                r.me = caller(ex, path);
                if (r.me == null && !OPEN.contains(path)) answer = EXPIRED;
                else {
                    JsonObject res;
                    try { res = h.handle(r); } catch (Fail f) { res = fail(f.getMessage()); }
                    answer = GSON.toJson(res);
                }
            }
            send(ex, 200, "application/json;charset=utf-8", answer.getBytes(StandardCharsets.UTF_8), null);
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 200, "application/json;charset=utf-8", "{\"code\":500,\"msg\":\"服务器错误\"}".getBytes(StandardCharsets.UTF_8), null);
        } finally {
            ex.close();
            lastAnswer = System.currentTimeMillis();
            answering.decrementAndGet();
        }
    }

    private JsonObject caller(HttpExchange ex, String path) {
        String t = ex.getRequestHeaders().getFirst("Authorization");
        if (t == null) t = ex.getRequestHeaders().getFirst("token");
        if (t == null) return null;
        Integer id = tokens.get(t.replaceFirst("^Bearer ", "").trim());
        JsonObject u = id == null ? null : byId("users", id);
        // a closed account (delflag "2" with its tokens kept) still reads its user info, which tells the app
        return u == null || "2".equals(str(u, "delflag")) && !path.equals("api/user/userInfo") ? null : u;
    }

    private Req parse(HttpExchange ex) throws IOException {
        Req r = new Req();
        form(ex.getRequestURI().getRawQuery(), r.p);
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("application/x-www-form-urlencoded")) form(new String(body, StandardCharsets.UTF_8), r.p);
        else if (type.startsWith("multipart/form-data")) multipart(body, type, r);
        return r;
    }

    private static void form(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int eq = kv.indexOf('=');
            String k = eq < 0 ? kv : kv.substring(0, eq), v = eq < 0 ? "" : kv.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    /** Splits a multipart/form-data body into fields (r.p) and files (r.files). */
    private static void multipart(byte[] body, String type, Req r) {
        Matcher m = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
        if (!m.find()) return;
        byte[] sep = ("--" + m.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, sep, 0);
        while (pos >= 0) {
            int start = pos + sep.length + 2; // past CRLF
            int next = indexOf(body, sep, start);
            if (next < 0 || start >= body.length) break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] data = Arrays.copyOfRange(body, headEnd + 4, next - 2);
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            Matcher ct = Pattern.compile("(?i)content-type:\\s*(\\S+)").matcher(head);
            if (name.find()) {
                if (file.find()) {
                    r.files.put(name.group(1), data);
                    r.fileNames.put(name.group(1), file.group(1));
                    r.fileTypes.put(name.group(1), ct.find() ? ct.group(1) : "application/octet-stream");
                } else r.p.put(name.group(1), new String(data, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    /** GET: the HTML pages, uploaded files (with Range), seed placeholder images and update package, and QR codes. */
    private void get(HttpExchange ex, String path) throws IOException {
        byte[] data;
        String type;
        Matcher qr = Pattern.compile("profile/qr/(\\d+)\\.png").matcher(path);
        if (path.startsWith("api/common/contactUs/")) {
            JsonElement page = db.getAsJsonObject("pages").get(path.substring(21));
            if (page == null) { send(ex, 404, "text/plain", new byte[0], null); return; }
            data = page.getAsString().getBytes(StandardCharsets.UTF_8);
            type = "text/html;charset=utf-8";
        } else if (files.containsKey(path)) {
            data = files.get(path);
            type = fileTypes.get(path);
        } else if (qr.matches()) {
            data = png(qrImage(config("qr_text") + qr.group(1)));
            type = "image/png";
        } else if (path.startsWith("profile/seed/") && path.endsWith(".png")) {
            data = png(solid(path));
            type = "image/png";
        } else if (path.startsWith("profile/seed/") && path.endsWith(".apk")) {
            data = apk(path);
            type = "application/vnd.android.package-archive";
        } else {
            send(ex, 404, "text/plain", new byte[0], null);
            return;
        }
        String range = ex.getRequestHeaders().getFirst("Range");
        Matcher m = range == null ? null : Pattern.compile("bytes=(\\d*)-(\\d*)").matcher(range);
        if (m != null && m.matches() && data.length > 0) {
            long from = m.group(1).isEmpty() ? Math.max(0, data.length - Long.parseLong(m.group(2))) : Long.parseLong(m.group(1));
            long to = m.group(1).isEmpty() || m.group(2).isEmpty() ? data.length - 1 : Math.min(Long.parseLong(m.group(2)), data.length - 1);
            if (from > to || from >= data.length) {
                ex.getResponseHeaders().set("Content-Range", "bytes */" + data.length);
                send(ex, 416, type, new byte[0], ex.getRequestMethod());
                return;
            }
            ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + data.length);
            send(ex, 206, type, Arrays.copyOfRange(data, (int) from, (int) to + 1), ex.getRequestMethod());
        } else send(ex, 200, type, data, ex.getRequestMethod());
    }

    private static void send(HttpExchange ex, int status, String type, byte[] data, String method) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        boolean head = "HEAD".equals(method);
        if (head) ex.getResponseHeaders().set("Content-Length", String.valueOf(data.length));
        ex.sendResponseHeaders(status, head ? -1 : data.length == 0 ? -1 : data.length);
        if (!head && data.length > 0) try (OutputStream out = ex.getResponseBody()) { out.write(data); }
    }

    private static BufferedImage solid(String name) {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int rgb = 0x404040 | (name.hashCode() & 0xBFBFBF);
        for (int x = 0; x < 64; x++) for (int y = 0; y < 64; y++) img.setRGB(x, y, rgb);
        return img;
    }

    private static BufferedImage qrImage(String text) {
        try {
            BitMatrix bits = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 256, 256);
            BufferedImage img = new BufferedImage(bits.getWidth(), bits.getHeight(), BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < bits.getWidth(); x++)
                for (int y = 0; y < bits.getHeight(); y++) img.setRGB(x, y, bits.get(x, y) ? 0 : 0xFFFFFF);
            return img;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** A placeholder update package: a zip holding one text entry, for the app's update download. */
    private static byte[] apk(String name) throws IOException {
        // An installable Android package holds at least an AndroidManifest.xml and a signature.
        // This zip has only a README entry, so the package installer refuses it. Only the app's
        // download of the update can run against it.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(out)) {
            zip.putNextEntry(new java.util.zip.ZipEntry("README"));
            zip.write(("placeholder update package " + name).getBytes(StandardCharsets.UTF_8));
        }
        return out.toByteArray();
    }

    private static byte[] png(BufferedImage img) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    // ---------------------------------------------------------------- data helpers

    /** Seed values "now-3d", "now+2h", "now-30m" become times; "~/" becomes the base URL. */
    private void resolveSeed(JsonElement e) {
        Pattern rel = Pattern.compile("now([+-]\\d+)([dhm])");
        if (e.isJsonArray()) for (JsonElement c : e.getAsJsonArray()) resolveSeed(c);
        if (!e.isJsonObject()) return;
        for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
            JsonElement v = en.getValue();
            if (v.isJsonPrimitive() && v.getAsJsonPrimitive().isString()) {
                String s = v.getAsString();
                Matcher m = rel.matcher(s);
                if (m.matches()) {
                    long n = Long.parseLong(m.group(1));
                    LocalDateTime t = m.group(2).equals("d") ? LocalDateTime.now().plusDays(n)
                            : m.group(2).equals("h") ? LocalDateTime.now().plusHours(n) : LocalDateTime.now().plusMinutes(n);
                    en.setValue(new JsonPrimitive(t.format(TIME)));
                } else if (s.startsWith("~/")) en.setValue(new JsonPrimitive(baseUrl + s.substring(2)));
            } else resolveSeed(v);
        }
    }

    List<JsonObject> rows(String table) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : db.getAsJsonArray(table)) l.add(e.getAsJsonObject());
        return l;
    }

    List<JsonObject> where(String table, Predicate<JsonObject> p) {
        return rows(table).stream().filter(p).collect(Collectors.toList());
    }

    JsonObject byId(String table, int id) {
        for (JsonObject o : rows(table)) if (o.has("id") && o.get("id").getAsInt() == id) return o;
        return null;
    }

    JsonObject insert(String table, JsonObject row) {
        int id = rows(table).stream().mapToInt(o -> o.get("id").getAsInt()).max().orElse(0) + 1;
        row.addProperty("id", id);
        db.getAsJsonArray(table).add(row);
        return row;
    }

    static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static int num(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    /** A JSON object from key/value pairs. */
    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], GSON.toJsonTree(kv[i + 1]));
        return o;
    }

    static JsonArray arr(List<JsonObject> l) {
        JsonArray a = new JsonArray();
        l.forEach(a::add);
        return a;
    }

    /** The fields every admin-managed row of the entries has and the app never reads. */
    static JsonObject meta(JsonObject o) {
        for (String k : new String[]{"createBy", "updateBy", "updateTime", "remark"}) if (!o.has(k)) o.add(k, JsonNull.INSTANCE);
        if (!o.has("createTime")) o.add("createTime", JsonNull.INSTANCE);
        return o;
    }

    static JsonObject ok(String msg) { return o("code", 0, "msg", msg, "data", ""); }

    static JsonObject fail(String msg) { return o("code", 500, "msg", msg); }

    static void check(boolean ok, String msg) { if (!ok) throw new Fail(msg); }

    String config(String key) { return str(db.getAsJsonObject("config"), key); }

    static String now() { return LocalDateTime.now().format(TIME); }

    static LocalDateTime time(String s) {
        try { return LocalDateTime.parse(s, TIME); } catch (Exception e) { return null; }
    }

    JsonObject user(int id) {
        JsonObject u = byId("users", id);
        check(u != null, "用户不存在");
        return u;
    }

    String hash(String salt, String password) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest((salt + password).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    void setPassword(JsonObject u, String password) {
        String salt = Long.toHexString(random.nextLong());
        u.addProperty("salt", salt);
        u.addProperty("password", hash(salt, password));
    }

    /** Gives a user row every field the entries declare non-null. */
    void fillUser(JsonObject u) {
        for (String k : new String[]{"activateDate", "createTime", "industry", "phone", "registrationId", "state",
                "userCode", "userName", "userType", "vipId", "vipIndate", "delflag", "badgeFlag", "regVipId"})
            if (!u.has(k) || u.get(k).isJsonNull()) u.addProperty(k, k.equals("delflag") ? "0" : k.equals("badgeFlag") ? "0" : "");
        if (!u.has("account")) u.addProperty("account", 0.0);
        u.addProperty("qrCode", baseUrl + "profile/qr/" + u.get("id").getAsInt() + ".png");
    }

    boolean member(JsonObject u) { return "1".equals(str(u, "state")); }

    /** Remaining membership days, rounded up; 0 or less once it has run out. */
    long inDays(JsonObject u) {
        LocalDateTime end = time(str(u, "vipIndate"));
        if (!member(u) || end == null) return 0;
        return (long) Math.ceil(Duration.between(LocalDateTime.now(), end).toMinutes() / 1440.0);
    }

    static JsonObject span(LocalDateTime from, LocalDateTime to) {
        if (from == null || to == null || to.isBefore(from)) return o("yyyy", 0, "MM", 0, "dd", 0, "HH", 0, "mm", 0);
        Period p = Period.between(from.toLocalDate(), to.toLocalDate());
        LocalDateTime mid = from.plus(p);
        if (mid.isAfter(to)) { p = p.minusDays(1); mid = from.plus(p); }
        long minutes = Duration.between(mid, to).toMinutes();
        return o("yyyy", p.getYears(), "MM", p.getMonths(), "dd", p.getDays(), "HH", (int) (minutes / 60), "mm", (int) (minutes % 60));
    }

    /** Negative while the user has a negative authorization whose appeal has not passed. */
    int weightSign(JsonObject u) {
        int id = u.get("id").getAsInt();
        return -where("auths", a -> "2".equals(str(a, "authType")) && num(a, "userId") == id
                && !"3".equals(str(a, "appealState"))).size();
    }

    String level(JsonObject u) {
        if (!member(u)) return "非会员";
        return LEVELS.getOrDefault(str(u, "badgeFlag"), "正式会员");
    }

    /** The user as the entries show it: account as text (UserFormation) or as a number (login). */
    JsonObject userJson(JsonObject u, boolean numericAccount) {
        JsonObject j = u.deepCopy();
        j.remove("badgeFlag");
        j.addProperty("password", "");
        j.addProperty("salt", "");
        double account = u.get("account").getAsDouble();
        if (numericAccount) j.addProperty("account", account);
        else j.addProperty("account", String.format("%.2f", account));
        return meta(j);
    }

    /** The short form of a user in search results and the contact list, relation seen from me. */
    JsonObject userData(JsonObject u, int me) {
        int id = u.get("id").getAsInt();
        JsonObject pair = pair(me, id);
        return o("avatar", str(u, "avatar"), "id", id, "userId", id, "userType", str(u, "userType"),
                "registrationId", str(u, "registrationId"), "vipId", str(u, "vipId"), "userName", str(u, "userName"),
                "sendFriend", false, "relation", pair == null ? "0" : num(pair, "blockBy") > 0 ? "2" : "1",
                "state", str(u, "state"), "addBlacklistUser", pair == null ? 0 : num(pair, "blockBy"), "L", weightSign(u));
    }

    JsonObject pair(int a, int b) {
        for (JsonObject f : rows("friends"))
            if ((num(f, "userId") == a && num(f, "friendId") == b) || (num(f, "userId") == b && num(f, "friendId") == a)) return f;
        return null;
    }

    void remove(String table, JsonObject row) { db.getAsJsonArray(table).remove(row); }

    void push(int userId, String msgType, int authId, String content) {
        insert("pushes", o("userId", userId, "msgType", msgType, "authId", authId, "content", content, "state", "0", "createTime", now()));
    }

    void ledger(int userId, String payType, double price) {
        insert("ledger", o("userId", userId, "payType", payType, "price", price, "createTime", now()));
    }

    static JsonObject page(List<JsonObject> all, Req r) {
        int size = Math.max(1, r.i("pageSize") == 0 ? 20 : r.i("pageSize")), num = Math.max(1, r.i("pageNum"));
        List<JsonObject> rows = all.stream().skip((long) (num - 1) * size).limit(size).collect(Collectors.toList());
        JsonObject d = o("code", 0, "msg", "", "hasNextPage", (long) num * size < all.size(), "total", all.size());
        d.add("rows", arr(rows));
        return d;
    }

    /** Rows whose createTime date lies in [beginDate, endDate] ("" = open). */
    static Predicate<JsonObject> inRange(Req r) {
        return o -> {
            String d = str(o, "createTime");
            d = d.length() >= 10 ? d.substring(0, 10) : d;
            return (r.s("beginDate").isEmpty() || d.compareTo(r.s("beginDate")) >= 0)
                    && (r.s("endDate").isEmpty() || d.compareTo(r.s("endDate")) <= 0);
        };
    }

    static final Comparator<JsonObject> NEWEST = Comparator.comparing((JsonObject o) -> str(o, "createTime"))
            .thenComparing(o -> num(o, "id")).reversed();

    static boolean idCard(String s) {
        if (s == null || !s.matches("\\d{17}[\\dXx]")) return false;
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (s.charAt(i) - '0') * w[i];
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(s.charAt(17));
    }

    static boolean creditCode(String s) {
        String a = "0123456789ABCDEFGHJKLMNPQRTUWXY";
        int[] w = {1, 3, 9, 27, 19, 26, 16, 17, 20, 29, 25, 13, 8, 24, 10, 30, 28};
        if (s == null || s.length() != 18) return false;
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            int v = a.indexOf(s.charAt(i));
            if (v < 0) return false;
            sum += v * w[i];
        }
        int c = 31 - sum % 31;
        return a.indexOf(s.charAt(17)) == (c == 31 ? 0 : c);
    }

    String orderNo() { return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + (1000 + random.nextInt(9000)); }

    /** The requested id when given, else the caller (userInfo?userId=0 after SMS/ID-card login). */
    int idOrMe(Req r, String key) { return r.i(key) > 0 ? r.i(key) : r.meId(); }

    void mine(Req r, String key) { check(r.i(key) == 0 || r.i(key) == r.meId(), "无权操作"); }

    // ---------------------------------------------------------------- the API

    private void routes() {
        // ---- user, login, registration
        api.put("api/user/sendCode", r -> {
            check(r.s("phone").matches("1\\d{10}"), "手机号格式不正确");
            String code = String.format("%06d", random.nextInt(1_000_000));
            smsCodes.put(r.s("phone"), code);
            System.out.println("[backend] SMS code for " + r.s("phone") + ": " + code);
            return ok("发送成功");
        });
        api.put("api/user/securityCode", r -> {
            String code = smsCodes.get(r.s("phone"));
            check(code != null && code.equals(r.s("code")), "验证码错误");
            smsCodes.remove(r.s("phone"));
            verified.put(r.s("phone"), LocalDateTime.now());
            return ok("验证成功");
        });
        api.put("api/user/login", r -> {
            String type = r.s("loginType");
            JsonObject u = null;
            for (JsonObject c : where("users", c -> str(c, "userType").equals(r.s("userType"))))
                if (str(c, type.equals("2") ? "userCode" : "phone").equalsIgnoreCase(r.s("account"))) u = c;
            if (type.equals("3")) {
                LocalDateTime v = verified.remove(r.s("account"));
                check(v != null && v.isAfter(LocalDateTime.now().minusMinutes(10)), "请先获取并验证短信验证码");
                check(u != null, "该手机号未注册");
            } else {
                check(type.equals("1") || type.equals("2"), "登录方式不正确");
                check(u != null && str(u, "password").equals(hash(str(u, "salt"), r.s("password"))), "账号或密码错误");
            }
            check(!"2".equals(str(u, "delflag")), "该账号已注销");
            String token = UUID.randomUUID().toString().replace("-", "");
            tokens.put(token, u.get("id").getAsInt());
            JsonObject res = ok("登录成功");
            res.add("data", o("token", token, "user", userJson(u, true)));
            return res;
        });
        api.put("api/user/userRegister", r -> {
            String phone = r.s("phone"), type = r.s("userType"), code = r.s("userCode");
            LocalDateTime v = verified.get(phone);
            check(v != null && v.isAfter(LocalDateTime.now().minusMinutes(30)), "请先验证手机号");
            check(type.equals("1") ? idCard(code) : type.equals("2") && creditCode(code), "证件号码不正确");
            check(!r.s("userName").isEmpty() && r.s("password").length() >= 6, "请填写完整信息");
            check(where("users", u -> str(u, "userType").equals(type) && str(u, "phone").equals(phone)).isEmpty(), "该手机号已注册");
            check(where("users", u -> str(u, "userCode").equalsIgnoreCase(code)).isEmpty(), "该证件号已注册");
            JsonObject u = new JsonObject();
            for (String k : new String[]{"userName", "userCode", "sex", "academy", "industry", "currentState", "phone", "avatar",
                    "area", "education", "workType", "userType", "capital", "about"})
                if (r.p.containsKey(k)) u.addProperty(k, r.s(k));
            if (type.equals("1")) u.addProperty("era", code.charAt(8) + "0后");
            String inviter = r.s("regVipId");
            if (!where("users", o -> !inviter.isEmpty() && str(o, "vipId").equals(inviter)).isEmpty()) u.addProperty("regVipId", inviter);
            u.addProperty("state", "0");
            u.addProperty("createTime", now());
            u.addProperty("account", 0.0);
            insert("users", u);
            u.addProperty("vipId", String.valueOf(10000000 + u.get("id").getAsInt()));
            setPassword(u, r.s("password"));
            fillUser(u);
            verified.remove(phone);
            return ok("注册成功");
        });
        api.put("api/user/updatePwd", r -> {
            LocalDateTime v = verified.get(r.s("phone"));
            check(v != null && v.isAfter(LocalDateTime.now().minusMinutes(30)), "请先验证手机号");
            List<JsonObject> us = where("users", u -> str(u, "phone").equals(r.s("phone")) && str(u, "userType").equals(r.s("userType")));
            check(!us.isEmpty(), "该手机号未注册");
            check(r.s("password").length() >= 6, "密码至少6位");
            setPassword(us.get(0), r.s("password"));
            verified.remove(r.s("phone"));
            return ok("修改成功");
        });
        api.put("api/user/idcardAuth", r -> {
            check(idCard(r.s("userCode")) && !r.s("userName").isEmpty(), "身份证号码不正确");
            check(where("users", u -> str(u, "userCode").equalsIgnoreCase(r.s("userCode"))).isEmpty(), "该身份证已注册");
            return ok("验证成功");
        });
        api.put("api/user/enterpriseAuth", r -> {
            check(creditCode(r.s("userCode")) && !r.s("userName").isEmpty(), "统一社会信用代码不正确");
            int me = r.me == null ? 0 : r.meId();
            check(where("users", u -> str(u, "userCode").equalsIgnoreCase(r.s("userCode")) && num(u, "id") != me).isEmpty(),
                    "该企业已注册");
            return ok("认证成功");
        });
        api.put("api/user/userInfo", r -> {
            JsonObject u = user(idOrMe(r, "userId"));
            JsonObject res = ok("查询成功");
            LocalDateTime last = rows("signIns").stream().filter(s -> num(s, "userId") == num(u, "id"))
                    .map(s -> time(str(s, "signInTime"))).max(Comparator.naturalOrder()).orElse(null);
            res.addProperty("inDays", inDays(u));
            res.addProperty("signinTime", last == null ? null : last.format(TIME));
            res.addProperty("level", level(u));
            res.add("perfectVip", member(u) ? span(time(str(u, "activateDate")), LocalDateTime.now()) : span(null, null));
            res.add("user", userJson(u, false));
            res.add("vip", member(u) ? span(LocalDateTime.now(), time(str(u, "vipIndate"))) : span(null, null));
            res.addProperty("L", weightSign(u));
            res.addProperty("l_vip_level_key", str(u, "badgeFlag"));
            return res;
        });
        api.put("api/user/updateUser", r -> {
            check(r.i("id") == r.meId(), "只能修改自己的资料");
            for (String k : new String[]{"userName", "userCode", "sex", "academy", "industry", "currentState", "education",
                    "workType", "avatar", "area", "about", "capital"})
                if (r.p.containsKey(k)) r.me.addProperty(k, r.s(k));
            r.me.addProperty("updateTime", now());
            return ok("修改成功");
        });
        api.put("api/user/updateRegistrationId", r -> {
            r.me.addProperty("registrationId", r.s("registrationId"));
            return ok("操作成功");
        });
        api.put("api/user/cancelUser", r -> {
            r.me.addProperty("delflag", "2");
            tokens.values().removeIf(id -> id == r.meId());
            return ok("注销成功");
        });
        api.put("api/user/signIn", r -> {
            mine(r, "userId");
            check(member(r.me) && inDays(r.me) > 0, "您还不是会员或会员已到期，不能签到");
            insert("signIns", o("userId", r.meId(), "signInTime", now(), "createTime", now()));
            JsonObject res = ok("签到成功");
            res.addProperty("data", "签到成功");
            return res;
        });
        api.put("api/user/signInRecord", r -> {
            List<JsonObject> l = where("signIns", s -> num(s, "userId") == r.meId());
            l.sort(Comparator.comparing((JsonObject s) -> str(s, "signInTime")).reversed());
            JsonObject res = ok("查询成功");
            res.add("data", page(l.stream().map(s -> meta(s.deepCopy())).collect(Collectors.toList()), r));
            return res;
        });

        // ---- friends and chat
        api.put("api/sendMsg/searchFriend", r -> {
            String k = r.s("keyword").trim();
            check(!k.isEmpty(), "请输入搜索内容");
            List<JsonObject> l = where("users", u -> !"2".equals(str(u, "delflag")) && (str(u, "userName").contains(k)
                    || str(u, "phone").equals(k) || str(u, "vipId").equals(k)));
            JsonObject res = ok("查询成功");
            res.add("data", arr(l.stream().map(u -> userData(u, r.meId())).collect(Collectors.toList())));
            return res;
        });
        api.put("api/sendMsg/checkFriend", r -> {
            JsonObject p = pair(idOrMe(r, "userId"), r.i("friendId"));
            JsonObject res = ok("查询成功");
            res.addProperty("friendFlag", p == null ? "0" : "1");
            res.addProperty("relation", p == null ? "0" : num(p, "blockBy") > 0 ? "2" : "1");
            return res;
        });
        api.put("api/sendMsg/selectFriendRequest", r -> {
            List<JsonObject> l = where("friendRequests", q -> num(q, "receiveUserId") == r.meId());
            l.sort(Comparator.comparing((JsonObject q) -> str(q, "sendTime")).reversed());
            JsonObject res = ok("查询成功");
            res.add("data", arr(l.stream().map(q -> {
                JsonObject s = byId("users", num(q, "sendUserId"));
                return o("avatar", str(s, "avatar"), "id", num(q, "id"), "sendTime", str(q, "sendTime"),
                        "sendUserId", num(q, "sendUserId"), "state", str(q, "state"), "userName", str(s, "userName"));
            }).collect(Collectors.toList())));
            return res;
        });
        api.put("api/sendMsg/addFriend", r -> {
            int to = r.i("receiveUser");
            mine(r, "sendUser");
            user(to);
            check(to != r.meId(), "不能添加自己为好友");
            check(pair(r.meId(), to) == null, "对方已是您的好友");
            check(where("friendRequests", q -> num(q, "sendUserId") == r.meId() && num(q, "receiveUserId") == to
                    && "0".equals(str(q, "state"))).isEmpty(), "已发送过好友申请，请等待对方同意");
            insert("friendRequests", o("sendUserId", r.meId(), "receiveUserId", to, "state", "0", "sendTime", now(),
                    "sendRegId", r.s("sendRegId")));
            return ok("发送成功");
        });
        api.put("api/sendMsg/manageFriendRequest", r -> {
            JsonObject q = byId("friendRequests", r.i("id"));
            check(q != null && num(q, "receiveUserId") == r.meId(), "好友申请不存在");
            check("0".equals(str(q, "state")), "该申请已处理");
            check(r.s("state").equals("1") || r.s("state").equals("2"), "参数错误");
            q.addProperty("state", r.s("state"));
            if (r.s("state").equals("1") && pair(r.meId(), num(q, "sendUserId")) == null)
                insert("friends", o("userId", num(q, "sendUserId"), "friendId", r.meId(), "blockBy", 0));
            return ok("提交成功");
        });
        api.put("api/sendMsg/myTelBook", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject f : rows("friends")) {
                int other = num(f, "userId") == r.meId() ? num(f, "friendId") : num(f, "friendId") == r.meId() ? num(f, "userId") : 0;
                JsonObject u = other == 0 ? null : byId("users", other);
                if (u != null && !"2".equals(str(u, "delflag"))) l.add(userData(u, r.meId()));
            }
            JsonObject res = ok("查询成功");
            res.add("data", arr(l));
            return res;
        });
        api.put("api/sendMsg/addBlackList", r -> {
            JsonObject p = pair(r.meId(), r.i("friendId"));
            check(p != null, "对方不是您的好友");
            switch (r.s("type")) {
                case "1": check(num(p, "blockBy") == 0, "已拉黑"); p.addProperty("blockBy", r.meId()); return ok("拉黑成功");
                case "3": check(num(p, "blockBy") == r.meId(), "只能解除自己设置的拉黑"); p.addProperty("blockBy", 0); return ok("已解除拉黑");
                case "2": remove("friends", p); return ok("删除成功");
                default: throw new Fail("参数错误");
            }
        });
        api.put("api/common/strangerSendMsgNum", r -> {
            String v = config(r.s("key"));
            check(!v.isEmpty(), "参数不存在");
            JsonObject res = ok("查询成功");
            res.addProperty("result", v);
            res.addProperty("key", r.s("key"));
            return res;
        });
        api.put("api/sendMsg/sendmsg", r -> {
            mine(r, "fromUserId");
            int to = r.i("receiveUserId");
            user(to);
            check(Set.of("1", "2", "3").contains(r.s("messageType")), "消息类型错误");
            JsonObject p = pair(r.meId(), to);
            check(p == null || num(p, "blockBy") == 0, "双方已拉黑，无法发送消息");
            if (p == null) {
                int max = Integer.parseInt(config("stranger_send_msg_num"));
                long sent = where("messages", m -> num(m, "fromUserId") == r.meId() && num(m, "receiveUserId") == to).size();
                check(sent < max, "对方还不是您的好友，最多只能发送" + max + "条消息");
            }
            insert("messages", o("fromUserId", r.meId(), "receiveUserId", to, "messageType", r.s("messageType"),
                    "messageText", r.s("messageText"), "imgPath", r.s("imgPath"), "videoPath", r.s("videoPath"),
                    "duration", r.s("duration"), "createTime", now(), "read", false));
            return ok("发送成功");
        });
        api.put("api/sendMsg/myMsgList", r -> {
            Map<Integer, JsonObject> latest = new HashMap<>();
            Map<Integer, Integer> unread = new HashMap<>();
            for (JsonObject m : rows("messages")) {
                int from = num(m, "fromUserId"), to = num(m, "receiveUserId");
                if (from != r.meId() && to != r.meId()) continue;
                int other = from == r.meId() ? to : from;
                JsonObject cur = latest.get(other);
                if (cur == null || NEWEST.compare(m, cur) < 0) latest.put(other, m);
                if (to == r.meId() && !m.get("read").getAsBoolean()) unread.merge(other, 1, Integer::sum);
            }
            List<JsonObject> l = latest.entrySet().stream().sorted((a, b) -> NEWEST.compare(a.getValue(), b.getValue())).map(e -> {
                JsonObject j = message(e.getValue());
                j.addProperty("unread", unread.getOrDefault(e.getKey(), 0));
                return j;
            }).collect(Collectors.toList());
            JsonObject res = ok("查询成功");
            res.add("data", arr(l));
            return res;
        });
        api.put("api/sendMsg/msgdetail", r -> {
            int f = r.i("friendId");
            List<JsonObject> l = where("messages", m -> (num(m, "fromUserId") == r.meId() && num(m, "receiveUserId") == f)
                    || (num(m, "fromUserId") == f && num(m, "receiveUserId") == r.meId()));
            l.sort(NEWEST.reversed());
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject m : l) {
                if (num(m, "receiveUserId") == r.meId()) m.addProperty("read", true);
                JsonObject j = message(m);
                j.addProperty("daystr", str(m, "createTime").substring(0, 10));
                j.addProperty("timestr", str(m, "createTime").substring(11, 16));
                j.add("uuid", JsonNull.INSTANCE);
                j.addProperty("showTime", true);
                out.add(j);
            }
            JsonObject res = ok("查询成功");
            res.add("data", arr(out));
            return res;
        });

        // ---- authorizations and witnesses
        api.put("api/authEvent/saveAuthEvent", r -> {
            JsonObject a = JsonParser.parseString(r.s("param")).getAsJsonObject();
            String type = str(a, "authType");
            check(Set.of("1", "2", "3").contains(type), "授权类型错误");
            check(member(r.me) || type.equals("2"), "非会员只能发起失信负向授权");
            int subject = type.equals("3") ? r.meId() : num(a, "userId");
            check(subject > 0, "请选择授权对象");
            JsonObject s = user(subject);
            check(type.equals("3") || subject != r.meId(), "不能授权自己");
            check(!str(a, "authEvent").isEmpty() && !str(a, "address").isEmpty(), "请填写事件和地点");
            LocalDateTime date;
            try { date = LocalDateTime.parse(str(a, "authDate"), MINUTE); } catch (Exception e) { throw new Fail("授权时间格式不正确"); }
            check(!date.isBefore(LocalDateTime.now().minusDays(Integer.parseInt(config("t_auth_day")))), "授权时间超出可授权范围");
            List<JsonObject> ws = new ArrayList<>();
            if (type.equals("3")) {
                LocalDateTime end;
                try { end = LocalDateTime.parse(str(a, "terminateTime"), MINUTE); } catch (Exception e) { throw new Fail("请选择终止时间"); }
                check(!end.isBefore(date.plusHours(4)), "终止时间至少晚于开始时间4小时");
                for (JsonElement w : a.has("witness") ? a.getAsJsonArray("witness") : new JsonArray()) {
                    JsonObject wu = user(num(w.getAsJsonObject(), "userId"));
                    check(num(wu, "id") != r.meId(), "不能添加自己为证信人");
                    ws.add(wu);
                }
                long companies = ws.stream().filter(w -> "2".equals(str(w, "userType"))).count();
                check("1".equals(str(r.me, "userType")) ? ws.size() >= 2 : ws.size() >= 4 && companies >= 2,
                        "1".equals(str(r.me, "userType")) ? "个人用户请选择至少2个证信人" : "法人用户请选择至少4个证信人，其中至少2个法人");
            }
            JsonObject row = insert("auths", o("authType", type, "userId", subject, "vipId", str(s, "vipId"),
                    "authDate", str(a, "authDate"), "address", str(a, "address"), "authImg", str(a, "authImg"),
                    "terminateTime", str(a, "terminateTime"), "authEvent", str(a, "authEvent"), "userState", str(a, "userState"),
                    "createBy", String.valueOf(r.meId()), "createTime", now(), "state", "0", "appealState", "0", "appealResult", ""));
            for (JsonObject w : ws)
                insert("witnesses", o("authId", num(row, "id"), "userId", num(w, "id"), "userVipId", str(w, "vipId"), "state", "0", "createTime", now()));
            if (type.equals("2")) push(subject, "7", num(row, "id"), str(r.me, "userName") + "对您发起了失信负向授权");
            return ok("添加授权成功");
        });
        api.put("api/authEvent/authEventlist", r -> {
            int me = idOrMe(r, "userId");
            List<JsonObject> l = where("auths", a -> num(a, "userId") == me || str(a, "createBy").equals(String.valueOf(me)));
            l.sort(NEWEST);
            JsonObject res = ok("查询成功");
            res.add("data", arr(l.stream().map(a -> o("authEvent", str(a, "authEvent"), "authType", str(a, "authType"),
                    "createBy", str(a, "createBy"), "appealState", str(a, "appealState"), "createTime", str(a, "createTime"),
                    "createByName", str(byId("users", Integer.parseInt(str(a, "createBy"))), "userName"), "id", num(a, "id"),
                    "userId", num(a, "userId"), "userName", str(byId("users", num(a, "userId")), "userName"),
                    "vipId", str(a, "vipId"), "state", str(a, "state"))).collect(Collectors.toList())));
            return res;
        });
        api.put("api/authEvent/authEventDetail", r -> {
            JsonObject a = byId("auths", r.i("authId"));
            check(a != null, "授权不存在");
            JsonObject s = byId("users", num(a, "userId"));
            JsonObject info = meta(a.deepCopy());
            info.addProperty("userName", str(s, "userName"));
            info.addProperty("userType", str(s, "userType"));
            info.addProperty("userWeight", where("badges", b -> str(b, "badgeFlag").equals(str(s, "badgeFlag")))
                    .stream().map(b -> str(b, "weight")).findFirst().orElse("0"));
            info.addProperty("createByName", str(byId("users", Integer.parseInt(str(a, "createBy"))), "userName"));
            info.addProperty("remark", "");
            JsonObject res = ok("查询成功");
            res.add("authInfo", info);
            res.add("witnessList", arr(where("witnesses", w -> num(w, "authId") == num(a, "id")).stream().map(w -> {
                JsonObject u = byId("users", num(w, "userId")), j = meta(w.deepCopy());
                j.addProperty("userName", str(u, "userName"));
                j.addProperty("userType", str(u, "userType"));
                j.addProperty("avatar", str(u, "avatar"));
                return j;
            }).collect(Collectors.toList())));
            return res;
        });
        api.put("api/authEvent/negativeAuthConfirm", r -> {
            JsonObject a = byId("auths", r.i("id"));
            check(a != null && num(a, "userId") == r.meId() && "2".equals(str(a, "authType")), "授权不存在");
            check("0".equals(str(a, "appealState")), "该授权已处理");
            a.addProperty("appealState", "1");
            return ok("提交成功");
        });
        api.put("api/authEvent/saveNegativeAuthAppeal", r -> {
            JsonObject a = byId("auths", r.i("authId"));
            check(a != null && num(a, "userId") == r.meId() && "2".equals(str(a, "authType")), "授权不存在");
            check("0".equals(str(a, "appealState")), "该授权已处理");
            check(!r.s("appealType").isEmpty() && !r.s("remark").isEmpty(), "请填写申诉类型和理由");
            a.addProperty("appealState", "2");
            insert("authAppeals", o("authId", num(a, "id"), "userId", r.meId(), "userVipId", r.s("userVipId"),
                    "appealType", r.s("appealType"), "remark", r.s("remark"), "evidenceImg", r.s("evidenceImg"),
                    "evidenceVideo", r.s("evidenceVideo"), "state", "0", "createTime", now()));
            return ok("提交成功");
        });
        api.put("api/authEvent/authEventWitnessLiat", r -> {
            int me = idOrMe(r, "userId");
            List<JsonObject> l = where("witnesses", w -> num(w, "userId") == me);
            l.sort(NEWEST);
            JsonObject res = ok("查询成功");
            res.add("data", arr(l.stream().map(w -> {
                JsonObject a = byId("auths", num(w, "authId")), c = byId("users", Integer.parseInt(str(a, "createBy")));
                return o("authEvent", str(a, "authEvent"), "authType", str(a, "authType"), "createBy", str(a, "createBy"),
                        "createTime", str(a, "createTime"), "id", num(w, "id"), "state", str(w, "state"), "userId", num(c, "id"),
                        "userName", str(c, "userName"), "vipId", str(c, "vipId"), "authId", num(a, "id"));
            }).collect(Collectors.toList())));
            return res;
        });
        api.put("api/authEvent/specialAuthWitnessConfirm", r -> {
            JsonObject w = byId("witnesses", r.i("id"));
            check(w != null && num(w, "userId") == r.meId(), "证信记录不存在");
            check("0".equals(str(w, "state")), "已处理");
            check(r.s("state").equals("1") || r.s("state").equals("2"), "参数错误");
            w.addProperty("state", r.s("state"));
            JsonObject a = byId("auths", num(w, "authId"));
            List<JsonObject> all = where("witnesses", x -> num(x, "authId") == num(a, "id"));
            if (all.stream().anyMatch(x -> "2".equals(str(x, "state")))) a.addProperty("state", "2");
            else if (all.stream().allMatch(x -> "1".equals(str(x, "state")))) a.addProperty("state", "1");
            return ok("提交成功");
        });

        // ---- complaints and appeals
        api.put("api/common/complaint", r -> {
            mine(r, "createBy");
            check(member(r.me), "您不是会员，不能发起投诉！");
            JsonObject d = user(r.i("defendant"));
            check(num(d, "id") != r.meId(), "不能投诉自己");
            check(!r.s("complaintType").isEmpty() && !r.s("remark").isEmpty(), "请填写投诉类型和内容");
            LocalDate date;
            try { date = LocalDate.parse(r.s("complaintDate")); } catch (Exception e) { throw new Fail("请选择投诉日期"); }
            check(!date.isBefore(LocalDate.now().minusDays(Integer.parseInt(config("t_complaint_day")))), "投诉日期超出范围");
            JsonObject c = insert("complaints", o("createBy", r.meId(), "defendant", num(d, "id"), "complaintType", r.s("complaintType"),
                    "remark", r.s("remark"), "evidence", r.s("evidence"), "complaintDate", r.s("complaintDate"), "createTime", now(),
                    "state", "0", "appealResult", "", "authval", 0));
            push(num(d, "id"), "6", num(c, "id"), "您收到一条投诉，请及时处理。");
            return ok("提交成功");
        });
        api.put("api/common/complaintList", r -> {
            List<JsonObject> l = where("complaints", c -> num(c, "createBy") == r.meId() || num(c, "defendant") == r.meId());
            l.sort(NEWEST);
            JsonObject res = ok("查询成功");
            res.add("data", arr(l.stream().map(this::complaint).collect(Collectors.toList())));
            return res;
        });
        api.put("api/common/complaintInfo", r -> {
            JsonObject c = byId("complaints", r.i("complaintId"));
            check(c != null && (num(c, "createBy") == r.meId() || num(c, "defendant") == r.meId()), "投诉不存在");
            List<JsonObject> ap = where("appeals", a -> num(a, "complaintId") == num(c, "id"));
            JsonObject res = ok("查询成功");
            res.add("complaint", complaint(c));
            res.add("appeal", ap.isEmpty() ? JsonNull.INSTANCE : meta(ap.get(ap.size() - 1).deepCopy()));
            return res;
        });
        api.put("api/common/saveAppeal", r -> {
            JsonObject c = byId("complaints", r.i("complaintId"));
            check(c != null && num(c, "defendant") == r.meId(), "投诉不存在");
            check("0".equals(str(c, "state")), "该投诉已处理");
            check(!r.s("appealType").isEmpty() && !r.s("remark").isEmpty(), "请填写申诉类型和理由");
            c.addProperty("state", "2");
            insert("appeals", o("complaintId", num(c, "id"), "userId", r.meId(), "userVipId", r.s("userVipId"),
                    "appealType", r.s("appealType"), "remark", r.s("remark"), "evidenceImg", r.s("evidenceImg"),
                    "authval", 0, "punishResult", null, "state", "0", "createTime", now()));
            return ok("提交成功");
        });
        api.put("api/common/waiveAppeal", r -> {
            JsonObject c = byId("complaints", r.i("id"));
            check(c != null && num(c, "defendant") == r.meId(), "投诉不存在");
            check("0".equals(str(c, "state")), "该投诉已处理");
            c.addProperty("state", "1");
            return ok("提交成功");
        });

        // ---- badges, fees, payment
        api.put("api/vipBadge/selectBadge", r -> {
            String flag = r.s("badgeFlag");
            List<JsonObject> l = where("badges", b -> flag.isEmpty() || flag.equals("null") || flag.equals(str(b, "badgeFlag")));
            l.sort(Comparator.comparing((JsonObject b) -> num(b, "weight")).thenComparing(b -> num(b, "id")));
            JsonObject res = ok("查询成功");
            res.add("data", arr(l.stream().map(b -> {
                JsonObject j = meta(b.deepCopy());
                j.addProperty("canBuy", false);
                j.addProperty("isSelect", false);
                return j;
            }).collect(Collectors.toList())));
            return res;
        });
        api.put("api/vipBadge/selectBadgeById", r -> {
            JsonObject b = byId("badges", r.i("id"));
            check(b != null, "徽章不存在");
            JsonObject res = ok("查询成功");
            res.add("data", meta(b.deepCopy()));
            return res;
        });
        api.put("api/vipBadge/buyVipBadge", r -> {
            mine(r, "userId");
            JsonObject b = byId("badges", r.i("badgeId"));
            check(b != null, "徽章不存在");
            check(!r.s("signBy").isEmpty() && !r.s("signTel").isEmpty() && !r.s("address").isEmpty(), "请填写收货信息");
            JsonObject order = insert("orders", o("orderNo", orderNo(), "paytype", "1", "userId", r.meId(), "userName", str(r.me, "userName"),
                    "vipId", str(r.me, "vipId"), "badgeId", num(b, "id"), "badgeName", str(b, "badgeName"), "price", b.get("price").getAsDouble(),
                    "signBy", r.s("signBy"), "signTel", r.s("signTel"), "area", r.s("area"), "address", r.s("address"),
                    "state", "0", "createTime", now()));
            JsonObject res = ok("下单成功");
            res.add("order", meta(order.deepCopy()));
            return res;
        });
        api.put("api/user/selectVipFee", r -> {
            JsonObject res = ok("查询成功");
            res.addProperty("days", inDays(r.me));
            res.add("feeItem", arr(rows("fees").stream().map(f -> {
                JsonObject j = meta(f.deepCopy());
                j.addProperty("delFlag", "0");
                j.addProperty("select", false);
                return j;
            }).collect(Collectors.toList())));
            return res;
        });
        api.put("api/user/saveVipFeeOrder", r -> {
            mine(r, "userId");
            check(member(r.me), "您还不是会员，请先购买会员徽章");
            List<JsonObject> fee = where("fees", f -> str(f, "title").equals(r.s("title")) && num(f, "indate") == r.i("indate"));
            check(!fee.isEmpty(), "会员费项目不存在");
            JsonObject order = insert("orders", o("orderNo", orderNo(), "paytype", "2", "userId", r.meId(), "title", r.s("title"),
                    "indate", r.i("indate"), "price", fee.get(0).get("price").getAsDouble(), "state", "0", "createTime", now()));
            JsonObject res = ok("下单成功");
            res.addProperty("orderId", num(order, "id"));
            return res;
        });
        api.put("api/pay/orderpay", r -> {
            mine(r, "userId");
            JsonObject order = byId("orders", r.i("orderid"));
            check(order != null && num(order, "userId") == r.meId() && str(order, "paytype").equals(r.s("paytype")), "订单不存在");
            check("0".equals(str(order, "state")), "订单已支付");
            check(r.s("paymode").equals("1"), "暂不支持该支付方式");
            // The prepay id is made up here from a random UUID. WeChat Pay issues a prepay id from
            // its own order call, so this one names no order that WeChat knows.
            String prepay = "wx" + UUID.randomUUID().toString().replace("-", "");
            String nonce = Long.toHexString(random.nextLong()), ts = String.valueOf(System.currentTimeMillis() / 1000);
            order.addProperty("prepayid", prepay);
            JsonObject data = o("appid", config("wx_appid"), "partnerid", config("wx_partnerid"), "prepayid", prepay,
                    "package", "Sign=WXPay", "noncestr", nonce, "timestamp", ts);
            // The sign is a SHA-256 hash of the app id, then the prepay id, nonce and timestamp
            // joined together, and upper-cased. WeChat Pay instead signs the sorted key=value list
            // of the request fields with the merchant's API key, using MD5 or HMAC-SHA256. WeChat
            // therefore does not accept a payment started with this value.
            data.addProperty("sign", hash(config("wx_appid"), prepay + nonce + ts).toUpperCase());
            JsonObject res = ok("下单成功");
            res.add("data", data);
            return res;
        });

        // ---- wallet and receiving codes
        api.put("api/user/addUserPayeeCode", r -> {
            mine(r, "userId");
            check(r.s("payeeType").equals("1") || r.s("payeeType").equals("2"), "收款码类型错误");
            check(!r.s("payeeCode").isEmpty(), "请上传收款码");
            List<JsonObject> l = where("payeeCodes", c -> num(c, "userId") == r.meId() && str(c, "payeeType").equals(r.s("payeeType")));
            JsonObject c = l.isEmpty() ? insert("payeeCodes", o("userId", r.meId(), "payeeType", r.s("payeeType"))) : l.get(0);
            c.addProperty("payeeCode", r.s("payeeCode"));
            return ok("添加成功");
        });
        api.put("api/user/selectUserPayeeCode", r -> {
            int id = idOrMe(r, "userId");
            JsonObject res = ok("查询成功");
            res.add("data", arr(where("payeeCodes", c -> num(c, "userId") == id).stream().map(c -> {
                JsonObject j = meta(c.deepCopy());
                j.addProperty("delFlag", "0");
                return j;
            }).collect(Collectors.toList())));
            return res;
        });
        api.put("api/user/applywithdraw", r -> {
            check(member(r.me), "您还不是会员，不能提现");
            double amount;
            try { amount = Double.parseDouble(r.s("amount")); } catch (NumberFormatException e) { throw new Fail("请输入正确的金额"); }
            double balance = r.me.get("account").getAsDouble();
            check(amount > 0, "请输入正确的金额");
            check(amount <= balance, "余额不足");
            check(!r.s("accountName").isEmpty() && !r.s("bankCard").isEmpty() && !r.s("bankName").isEmpty(), "请填写收款账户");
            r.me.addProperty("account", Math.round((balance - amount) * 100) / 100.0);
            insert("withdrawals", o("userId", r.meId(), "amount", amount, "accountName", r.s("accountName"), "bankCard", r.s("bankCard"),
                    "bankName", r.s("bankName"), "state", "0", "createTime", now()));
            ledger(r.meId(), "提现", -amount);
            return ok("提现申请已提交");
        });
        api.put("api/user/withdrawRecord", r -> {
            List<JsonObject> l = where("withdrawals", w -> num(w, "userId") == r.meId() && inRange(r).test(w));
            l.sort(NEWEST);
            JsonObject res = ok("查询成功");
            res.add("data", arr(l.stream().map(w -> {
                JsonObject j = meta(w.deepCopy());
                j.addProperty("phone", str(r.me, "phone"));
                j.addProperty("userName", str(r.me, "userName"));
                j.addProperty("userType", str(r.me, "userType"));
                j.addProperty("remark", "");
                j.add("ids", JsonNull.INSTANCE);
                return j;
            }).collect(Collectors.toList())));
            return res;
        });
        api.put("api/user/fundDetail", r -> {
            List<JsonObject> l = where("ledger", w -> num(w, "userId") == r.meId() && inRange(r).test(w));
            l.sort(NEWEST);
            JsonObject res = ok("查询成功");
            res.add("data", arr(l));
            return res;
        });
        api.put("api/user/popularizeInfo", r -> {
            String vip = str(r.me, "vipId");
            List<JsonObject> l = where("users", u -> vip.equals(str(u, "regVipId")));
            l.sort(NEWEST);
            JsonObject res = ok("查询成功");
            res.addProperty("vipId", vip);
            res.addProperty("qrcode", str(r.me, "qrCode"));
            res.add("item", arr(l.stream().map(u -> o("avatar", str(u, "avatar"), "createTime", str(u, "createTime"),
                    "id", num(u, "id"), "level", level(u), "phone", str(u, "phone"), "state", str(u, "state"),
                    "userName", str(u, "userName"))).collect(Collectors.toList())));
            return res;
        });

        // ---- common: upload, dictionaries, banner, version, notices, pushes, cards
        api.put("api/common/upload", r -> {
            check(r.files.containsKey("file"), "请选择文件");
            String name = r.fileNames.get("file"), ext = name.contains(".") ? name.substring(name.lastIndexOf('.')) : "";
            String newName = UUID.randomUUID().toString().replace("-", "") + ext;
            String key = "profile/upload/" + LocalDate.now().format(DateTimeFormatter.ofPattern("yyyy/MM/dd")) + "/" + newName;
            files.put(key, r.files.get("file"));
            fileTypes.put(key, r.fileTypes.get("file"));
            JsonObject res = ok("上传成功");
            res.addProperty("url", baseUrl + key);
            res.addProperty("fileName", "/" + key);
            res.addProperty("newFileName", newName);
            res.addProperty("originalFilename", name);
            return res;
        });
        api.put("api/common/getSysDictData", r -> {
            List<JsonObject> l = where("dicts", d -> str(d, "dictType").equals(r.s("dictType")));
            l.sort(Comparator.comparing(d -> num(d, "dictSort")));
            JsonObject res = ok("查询成功");
            res.addProperty("dicType", r.s("dictType"));
            res.add("data", arr(l.stream().map(d -> {
                JsonObject j = meta(d.deepCopy());
                j.addProperty("dictValue", str(d, "dictLabel"));
                j.addProperty("createBy", "admin");
                j.addProperty("createTime", "");
                j.addProperty("default", num(d, "dictSort") == 1);
                j.addProperty("isDefault", num(d, "dictSort") == 1 ? "Y" : "N");
                j.addProperty("status", "0");
                j.addProperty("isSelect", false);
                return j;
            }).collect(Collectors.toList())));
            return res;
        });
        api.put("api/common/indexLogo", r -> {
            JsonObject res = ok("查询成功");
            res.add("data", arr(rows("banners").stream().map(b -> meta(b.deepCopy())).collect(Collectors.toList())));
            return res;
        });
        api.put("api/common/appVersion", r -> {
            JsonObject v = byId("versions", r.i("id"));
            check(v != null, "版本信息不存在");
            JsonObject res = ok("查询成功");
            res.add("data", meta(v.deepCopy()));
            return res;
        });
        api.put("api/sendMsg/sysNotice", r -> {
            for (JsonObject n : rows("notices"))
                if (where("noticeRows", x -> num(x, "userId") == r.meId() && num(x, "noticeId") == num(n, "noticeId")).isEmpty())
                    insert("noticeRows", o("userId", r.meId(), "noticeId", num(n, "noticeId"), "sendTime", str(n, "createTime"), "state", "0"));
            List<JsonObject> l = where("noticeRows", x -> num(x, "userId") == r.meId());
            l.sort(Comparator.comparing((JsonObject x) -> str(x, "sendTime")).thenComparing(x -> num(x, "id")).reversed());
            JsonObject res = ok("查询成功");
            res.add("data", arr(l.stream().map(x -> {
                JsonObject j = meta(x.deepCopy()), n = where("notices", y -> num(y, "noticeId") == num(x, "noticeId")).get(0);
                JsonObject sn = meta(n.deepCopy());
                sn.add("status", new JsonPrimitive("0"));
                j.add("sysNotice", sn);
                return j;
            }).collect(Collectors.toList())));
            return res;
        });
        api.put("api/sendMsg/noticeInfo", r -> {
            markRead("noticeRows", r);
            return ok("操作成功");
        });
        api.put("api/user/sendPhshDetail", r -> {
            List<JsonObject> l = where("pushes", p -> num(p, "userId") == r.meId());
            l.sort(NEWEST);
            JsonObject res = ok("查询成功");
            res.add("data", page(l.stream().map(p -> meta(p.deepCopy())).collect(Collectors.toList()), r));
            return res;
        });
        api.put("api/user/sendPushRead", r -> {
            markRead("pushes", r);
            return ok("操作成功");
        });
        api.put("api/saleVip/securitySaleVipId", r -> {
            List<JsonObject> l = where("cards", c -> str(c, "vipId").equals(r.s("vipId")));
            JsonObject c = l.isEmpty() ? null : l.get(0);
            boolean flagged = c != null && c.get("flagged").getAsBoolean(), bound = c != null && num(c, "userId") > 0;
            JsonObject res = ok(flagged ? "此卡片为违规卡片" : bound ? "该卡片已绑定用户" : "该卡片未绑定用户信息");
            res.addProperty("rspcode", flagged ? "-1" : bound ? "1" : "0");
            res.addProperty("userId", bound ? num(c, "userId") : 0);
            res.addProperty("vipId", r.s("vipId"));
            return res;
        });
        api.put("api/saleVip/idcardAuth", r -> {
            check(!r.s("vipId").isEmpty(), "卡片编号为空");
            List<JsonObject> l = where("cards", c -> str(c, "vipId").equals(r.s("vipId")));
            JsonObject c = l.isEmpty() ? insert("cards", o("vipId", r.s("vipId"), "userId", 0, "flagged", false)) : l.get(0);
            check(!c.get("flagged").getAsBoolean(), "此卡片为违规卡片！");
            check(num(c, "userId") == 0 || num(c, "userId") == r.meId(), "该卡片已被其他用户绑定");
            c.addProperty("userId", r.meId());
            JsonObject res = ok("绑定成功");
            res.addProperty("rspcode", "1");
            res.addProperty("userId", r.meId());
            res.addProperty("vipId", r.s("vipId"));
            return res;
        });
        api.put("api/saleVip/updateNewVipID", r -> {
            mine(r, "id");
            List<JsonObject> l = where("cards", c -> str(c, "vipId").equals(r.s("vipId")));
            check(!l.isEmpty(), "该卡片不存在");
            JsonObject c = l.get(0);
            if (c.get("flagged").getAsBoolean()) return o("code", 1003, "msg", "向违规人员转让失败", "data", "");
            c.addProperty("userId", r.meId());
            return ok("转让成功");
        });
    }

    /** Sets state "1" on the caller's rows of table whose ids are in the comma list ids. */
    void markRead(String table, Req r) {
        Set<String> ids = Set.of(r.s("ids").split(","));
        for (JsonObject x : where(table, x -> num(x, "userId") == r.meId() && ids.contains(String.valueOf(num(x, "id")))))
            x.addProperty("state", "1");
    }

    JsonObject message(JsonObject m) {
        JsonObject f = byId("users", num(m, "fromUserId")), t = byId("users", num(m, "receiveUserId"));
        return o("fromUserAvatar", str(f, "avatar"), "fromUserId", num(f, "id"), "fromUserName", str(f, "userName"),
                "fromUserRegId", str(f, "registrationId"), "id", num(m, "id"), "imgPath", str(m, "imgPath"),
                "messageText", str(m, "messageText"), "messageType", str(m, "messageType"), "receiveUserAvatar", str(t, "avatar"),
                "receiveUserId", num(t, "id"), "receiveUserName", str(t, "userName"), "receiveUserRegId", str(t, "registrationId"),
                "unread", 0, "createTime", str(m, "createTime"), "videoPath", str(m, "videoPath"));
    }

    JsonObject complaint(JsonObject c) {
        JsonObject j = meta(c.deepCopy());
        j.addProperty("createBy", String.valueOf(num(c, "createBy")));
        j.addProperty("createByName", str(byId("users", num(c, "createBy")), "userName"));
        j.addProperty("defendantName", str(byId("users", num(c, "defendant")), "userName"));
        return j;
    }
}
