package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the maker's HTTP server, which cannot be had: the FoxwellAndroidAppApi, FoxwellBtmacApi and
 * FWApi endpoints of network/ApiService.java, on 127.0.0.1, answering in the envelope the app reads
 * ({"code", "message", "data"}, code 1 = success, plus "success" that network/LoginTokenInterceptor reads).
 * It keeps its own accounts, verification codes, sessions, feedback, MAC-to-product records, goods, app
 * releases and orders in memory. Verification codes go to its console (it stands for the SMS/e-mail gateway
 * too); an order is paid only when markPaid is called (there is no payment provider). It also serves the
 * log-in screen's forgot-password page (a form that resets a password with a verification code).
 * Run: mvn -B -ntp -o -DskipTests compile exec:java -Dexec.mainClass=stubs.server.StandInServer [-Dstandin.port=PORT]
 * [-Dstandin.version=VERSION] [-Dstandin.apk=FILE] (or -Dexec.arguments=PORT,VERSION,FILE; default port 8686, the port
 * of res/values/settings_net.xml server_base_url): it publishes the release VERSION (default V1.0, the app's own) and
 * serves FILE as its package at the release's download URL (without a file, zero bytes of the release's size).
 */
public final class StandInServer {
    // Error codes (the app's table: res/values/strings_net.xml error_codes)
    public static final int OK = 1;
    public static final int MISSING_VALUE = -1;
    public static final int TOKEN_UNKNOWN = -100;
    public static final int TOKEN_EXPIRED = -101;
    public static final int NO_ACCOUNT = -1301;
    public static final int WRONG_PASSWORD = -1302;
    public static final int ACCOUNT_EXISTS = -1303;
    public static final int WRONG_CODE = -1304;
    public static final int TOKEN_OTHER_USER = -1310;
    public static final int NO_GOODS = -1501;
    public static final int NO_ORDER = -1502;
    public static final int MAC_WRITTEN = -1503;

    public static final int DEFAULT_PORT = 8686;
    static final long TOKEN_LIFETIME_MS = 7L * 24 * 3600 * 1000;
    static final long CODE_LIFETIME_MS = 10L * 60 * 1000;

    private static final String APP = "/FoxwellAndroidAppApi/";
    private static final String BTMAC = "/FoxwellBtmacApi/";
    private static final String PAY = "/FWApi/payOrder/";
    /** The web page the log-in screen's "Forgot password?" opens (LoginPhoneActivity). */
    private static final String FORGET = "/AcmeAndroidApp/forget.html";

    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final SecureRandom random = new SecureRandom();
    private final HttpServer http;
    private final ExecutorService executor = Executors.newCachedThreadPool();

    private final Map<String, Account> accounts = new HashMap<>();
    private final Map<String, IssuedCode> codes = new HashMap<>();
    private final Map<String, Session> sessions = new HashMap<>();
    private final Map<String, MacRecord> macRecords = new HashMap<>();
    private final List<Goods> goods = new ArrayList<>();
    private final List<Release> releases = new ArrayList<>();
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private final List<String[]> feedback = new ArrayList<>();
    private long nextUserId = 1000;
    private long nextOrder = 1;
    private long clockOffset;

    static final class Account {
        long id;
        String name, password, email, oemName;
        int countryId;
    }

    static final class IssuedCode {
        String code;
        long expires;
    }

    static final class Session {
        long userId;
        long expires;
    }

    static final class MacRecord {
        String goodsName, orderNumber;
    }

    static final class Goods {
        int id;
        String fromProduct, product, title;
        double amount, discountPrice, zhekou;
    }

    static final class Release {
        int id;
        String product, version, describe, downloadUrl;
        long size;
        Path file;
        long created;
    }

    static final class Order {
        String id;
        long userId;
        double amount, discountAmount;
        int status;
        List<Map<String, Object>> items = new ArrayList<>();
    }

    private StandInServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(executor);
    }

    /** Starts a server on 127.0.0.1; port 0 takes a free one. */
    public static StandInServer start(int port) throws IOException {
        StandInServer server = new StandInServer(port);
        server.http.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("standin.port", String.valueOf(DEFAULT_PORT)));
        String version = args.length > 1 ? args[1] : System.getProperty("standin.version", "V1.0");
        String apk = args.length > 2 ? args[2] : System.getProperty("standin.apk");
        StandInServer server = start(port);
        if (apk == null) {
            server.addRelease("BT60", version, "Release " + version, 5_300_000L);
        } else {
            server.addRelease("BT60", version, "Release " + version, Paths.get(apk));
        }
        server.addGoods(1, "BT50", "BT60", "Upgrade to the BT60 test set", 49.99, 29.99);
        System.out.println("stand-in server at " + server.baseUrl() + " (stop with Ctrl-C)");
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The root URL the app's server setting takes (KEY_SERVER_BASE_URL / server_base_url). */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    // --- the operator's side (and the tests'): data the server answers from, and what has no endpoint

    /** Publishes an app release of a product; upgrade_info answers with the newest one. */
    public synchronized void addRelease(String product, String version, String describe, long size) {
        Release r = new Release();
        r.id = releases.size() + 1;
        r.product = product;
        r.version = version;
        r.describe = describe;
        r.size = size;
        r.created = now();
        r.downloadUrl = baseUrl() + "download/" + product + "_" + version + ".apk";
        releases.add(r);
    }

    /** Publishes an app release whose package is the file. */
    public synchronized void addRelease(String product, String version, String describe, Path file) throws IOException {
        addRelease(product, version, describe, Files.size(file));
        releases.get(releases.size() - 1).file = file;
    }

    /** Offers an upgrade: testers recorded as fromProduct can buy product. */
    public synchronized void addGoods(int id, String fromProduct, String product, String title, double amount,
                                      double discountPrice) {
        Goods g = new Goods();
        g.id = id;
        g.fromProduct = fromProduct;
        g.product = product;
        g.title = title;
        g.amount = amount;
        g.discountPrice = discountPrice;
        g.zhekou = amount == 0 ? 1 : discountPrice / amount;
        goods.add(g);
    }

    /** The code last sent to a phone number or e-mail address (what its owner would read), or null. */
    public synchronized String sentCode(String account) {
        IssuedCode c = codes.get(account);
        return c == null ? null : c.code;
    }

    /** Marks an order paid, as the payment provider's notice would. */
    public synchronized boolean markPaid(String orderId) {
        Order o = orders.get(orderId);
        if (o == null) return false;
        o.status = 1;
        return true;
    }

    /** Moves the server's clock on (token and code expiry). */
    public synchronized void advanceClock(long millis) {
        clockOffset += millis;
    }

    /** The feedback entries: {contact, description as sent, description decoded}. */
    public synchronized List<String[]> feedback() {
        return new ArrayList<>(feedback);
    }

    private long now() {
        return System.currentTimeMillis() + clockOffset;
    }

    // --- HTTP

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Map<String, String> q = parseQuery(ex.getRequestURI().getRawQuery());
        String body = readBody(ex.getRequestBody());
        // A form's fields are request values as the query's are (the app posts the password as one)
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) q.putAll(parseQuery(body));
        Object answer;
        try {
            synchronized (this) {
                answer = route(ex.getRequestMethod(), path, q, body);
            }
        } catch (RuntimeException e) {
            answer = envelope(MISSING_VALUE, "bad request: " + e.getMessage(), null);
        }
        if (answer == null) {
            send(ex, 404, "text/plain", "not found");
        } else if (answer instanceof byte[]) {
            send(ex, 200, "application/vnd.android.package-archive", (byte[]) answer);
        } else if (answer instanceof String) {
            send(ex, 200, "text/html; charset=utf-8", (String) answer);
        } else {
            send(ex, 200, "application/json; charset=utf-8", gson.toJson(answer));
        }
    }

    private Object route(String method, String path, Map<String, String> q, String body) {
        boolean post = "POST".equals(method);
        switch (path) {
            case APP + "tools/send_yzm": return post ? null : sendCode(q);
            case APP + "user/register": return post ? register(q) : null;
            case APP + "user/check_name": return post ? checkName(q) : null;
            case APP + "user/login": return post ? login(q) : null;
            case APP + "user/deleteAccount": return post ? deleteAccount(q) : null;
            case APP + "appFeedbackInfo/add": return post ? addFeedback(q) : null;
            case APP + "soft/upgrade_info": return post ? null : upgradeInfo(q);
            case BTMAC + "search_number": return post ? null : searchNumber(q);
            case BTMAC + "write_number": return post ? writeNumber(q) : null;
            case BTMAC + "search_upgrade_goods_config_lists": return post ? null : goodsFor(q);
            case PAY + "paypalPay": return post ? createOrder(q, body) : null;
            case PAY + "getOrders": return post ? null : getOrder(q);
            case PAY + "page": return post ? null : orderPage(q);
            case FORGET: return forgetPage(q);
            default: return path.startsWith("/download/") && !post ? download(path) : null;
        }
    }

    private Map<String, Object> envelope(int code, String message, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("message", message);
        m.put("data", data);
        m.put("success", code == OK);
        return m;
    }

    private Map<String, Object> ok(Object data) {
        return envelope(OK, "success", data);
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    // --- accounts

    private Object sendCode(Map<String, String> q) {
        String account = !blank(q.get("email")) ? q.get("email") : q.get("telephone");
        if (blank(account)) return envelope(MISSING_VALUE, "telephone or email required", null);
        IssuedCode c = new IssuedCode();
        c.code = String.format("%04d", random.nextInt(10000));
        c.expires = now() + CODE_LIFETIME_MS;
        codes.put(account, c);
        System.out.println("[stand-in] verification code for " + account + ": " + c.code);
        return ok(null);
    }

    private Object register(Map<String, String> q) {
        String name = q.get("user_name");
        String password = q.get("password");
        String yzm = q.get("yzm");
        if (blank(name) || blank(password) || blank(yzm)) {
            return envelope(MISSING_VALUE, "user_name, password and yzm required", null);
        }
        if (accounts.containsKey(name)) return envelope(ACCOUNT_EXISTS, "account exists", null);
        IssuedCode c = codes.get(name);
        if (c == null && !blank(q.get("email"))) c = codes.get(q.get("email"));
        if (!useCode(c, yzm)) return envelope(WRONG_CODE, "wrong or expired verification code", null);
        Account a = new Account();
        a.id = nextUserId++;
        a.name = name;
        a.password = password;
        a.email = q.get("email");
        a.oemName = q.get("oem_name");
        a.countryId = blank(q.get("country_id")) ? 0 : Integer.parseInt(q.get("country_id"));
        accounts.put(name, a);
        return ok(null);
    }

    /** Whether yzm is the issued code c, still valid; a valid code is used up (registration and password reset). */
    private boolean useCode(IssuedCode c, String yzm) {
        if (c == null || c.expires < now() || !c.code.equals(yzm)) return false;
        codes.values().remove(c);
        return true;
    }

    /**
     * The password-reset page: a form that sends a verification code to the account's phone or e-mail (this
     * console) and, with that code, sets a new password; the account keeps the digest, as registration's does.
     */
    private Object forgetPage(Map<String, String> f) {
        String name = f.getOrDefault("user_name", "");
        Account a = accounts.get(name);
        IssuedCode c = codes.get(name);
        String message = "";
        if (f.containsKey("do") && a == null) {
            message = "No such account.";
        } else if ("code".equals(f.get("do"))) {
            sendCode(Map.of("email", name));
            message = "A verification code was sent.";
        } else if ("reset".equals(f.get("do"))) {
            if (blank(f.get("password"))) {
                message = "Enter the new password.";
            } else if (!useCode(c, f.get("yzm"))) {
                message = "Wrong or expired verification code.";
            } else {
                a.password = md5(f.get("password"));
                message = "The password is changed.";
            }
        }
        String value = name.replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;");
        return "<!DOCTYPE html><html><head><meta name=\"viewport\" content=\"width=device-width\"></head><body>"
                + "<h1>Forgot password</h1><p>" + message + "</p><form method=\"post\" action=\"forget.html\">"
                + "<p>Phone or e-mail <input name=\"user_name\" value=\"" + value + "\"> "
                + "<button name=\"do\" value=\"code\">Send code</button></p>"
                + "<p>Verification code <input name=\"yzm\"></p>"
                + "<p>New password <input type=\"password\" name=\"password\"></p>"
                + "<p><button name=\"do\" value=\"reset\">Reset password</button></p></form></body></html>";
    }

    /** The digest the app sends for a password (32 lower-case hex digits of its MD5). */
    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private Object checkName(Map<String, String> q) {
        String name = q.get("user_name");
        if (blank(name)) return envelope(MISSING_VALUE, "user_name required", null);
        return ok(accounts.containsKey(name));
    }

    private Object login(Map<String, String> q) {
        String name = q.get("user_name");
        String password = q.get("password");
        if (blank(name) || blank(password)) return envelope(MISSING_VALUE, "user_name and password required", null);
        Account a = accounts.get(name);
        if (a == null) return envelope(NO_ACCOUNT, "no such account", null);
        if (!a.password.equals(password)) return envelope(WRONG_PASSWORD, "wrong password", null);
        Session s = new Session();
        s.userId = a.id;
        s.expires = now() + TOKEN_LIFETIME_MS;
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, s);
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("token", token);
        bean.put("token_outtime", s.expires / 1000);
        bean.put("user_id", a.id);
        bean.put("user_name", a.name);
        bean.put("sys_users_type", "1");
        return ok(bean);
    }

    /** The session of the request's token, or the envelope of its token error. */
    private Object session(Map<String, String> q) {
        Session s = blank(q.get("token")) ? null : sessions.get(q.get("token"));
        if (s == null) return envelope(TOKEN_UNKNOWN, "unknown token", null);
        if (s.expires < now()) return envelope(TOKEN_EXPIRED, "token expired", null);
        if (!blank(q.get("user_id")) && Long.parseLong(q.get("user_id")) != s.userId) {
            return envelope(TOKEN_OTHER_USER, "token of another account", null);
        }
        return s;
    }

    private Object deleteAccount(Map<String, String> q) {
        Object s = session(q);
        if (!(s instanceof Session)) return s;
        long userId = ((Session) s).userId;
        accounts.values().removeIf(a -> a.id == userId);
        sessions.values().removeIf(x -> x.userId == userId);
        return ok(null);
    }

    private Object addFeedback(Map<String, String> q) {
        String name = q.get("feedbackName");
        String describe = q.get("feedbackDescribe");
        if (blank(name) || blank(describe)) return envelope(MISSING_VALUE, "feedbackName and feedbackDescribe required", null);
        String text;
        try {
            text = new String(Base64.getMimeDecoder().decode(describe), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            text = describe;
        }
        feedback.add(new String[]{name, describe, text});
        return ok(null);
    }

    // --- releases

    private Object upgradeInfo(Map<String, String> q) {
        String product = q.get("versionName");
        Release newest = null;
        for (Release r : releases) {
            if (r.product.equals(product) && (newest == null || compareVersions(r.version, newest.version) > 0)) {
                newest = r;
            }
        }
        if (newest == null) return envelope(MISSING_VALUE, "no release of " + product, null);
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("createTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date(newest.created)));
        info.put("downloadUrl", newest.downloadUrl);
        info.put("id", newest.id);
        info.put("sourceType", "android");
        info.put("type", 1);
        info.put("upgradeDescribe", newest.describe);
        info.put("upgradeSize", newest.size);
        info.put("version", newest.version);
        info.put("versionId", q.get("versionId"));
        info.put("versionName", product);
        return ok(info);
    }

    /** The package of the release whose download URL this is. */
    private Object download(String path) {
        for (Release r : releases) {
            if (r.downloadUrl.equals(baseUrl() + path.substring(1))) {
                try {
                    return r.file == null ? new byte[(int) r.size] : Files.readAllBytes(r.file);
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            }
        }
        return null;
    }

    /** Compares "V1.10" and "V1.9" by their numbers. */
    static int compareVersions(String a, String b) {
        String[] x = a.replaceAll("[^0-9.]", "").split("\\.");
        String[] y = b.replaceAll("[^0-9.]", "").split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length && !x[i].isEmpty() ? Integer.parseInt(x[i]) : 0;
            int r = i < y.length && !y[i].isEmpty() ? Integer.parseInt(y[i]) : 0;
            if (p != r) return Integer.compare(p, r);
        }
        return 0;
    }

    // --- testers (MAC records) and goods; these endpoints take the app's API token, not a session

    private Object searchNumber(Map<String, String> q) {
        if (blank(q.get("token"))) return envelope(TOKEN_UNKNOWN, "token required", null);
        if (blank(q.get("serial_number"))) return envelope(MISSING_VALUE, "serial_number required", null);
        MacRecord r = macRecords.get(q.get("serial_number").toUpperCase());
        if (r == null) return ok(null);
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("goodsName", r.goodsName);
        return ok(info);
    }

    private Object writeNumber(Map<String, String> q) {
        if (blank(q.get("token"))) return envelope(TOKEN_UNKNOWN, "token required", null);
        if (blank(q.get("serial_number")) || blank(q.get("goods_name"))) {
            return envelope(MISSING_VALUE, "serial_number and goods_name required", null);
        }
        // a tester's product is written once; a second write of the same MAC is refused
        if (macRecords.containsKey(q.get("serial_number").toUpperCase())) {
            return envelope(MAC_WRITTEN, "serial_number already written", null);
        }
        MacRecord r = new MacRecord();
        r.goodsName = q.get("goods_name");
        r.orderNumber = q.get("order_number");
        macRecords.put(q.get("serial_number").toUpperCase(), r);
        return ok(null);
    }

    private Object goodsFor(Map<String, String> q) {
        if (blank(q.get("token"))) return envelope(TOKEN_UNKNOWN, "token required", null);
        MacRecord r = blank(q.get("serial_number")) ? null : macRecords.get(q.get("serial_number").toUpperCase());
        List<Map<String, Object>> list = new ArrayList<>();
        for (Goods g : goods) {
            if (r != null && g.fromProduct.equals(r.goodsName)) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("amount", g.amount);
                m.put("discountPrice", g.discountPrice);
                m.put("id", g.id);
                m.put("product", g.product);
                m.put("title", g.title);
                m.put("zhekou", g.zhekou);
                list.add(m);
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("upgradeGoodsConfigLists", list);
        return ok(data);
    }

    // --- orders

    private Object createOrder(Map<String, String> q, String body) {
        Object s = session(q);
        if (!(s instanceof Session)) return s;
        JsonArray cart = blank(body) ? new JsonArray() : JsonParser.parseString(body).getAsJsonArray();
        if (cart.size() == 0) return envelope(MISSING_VALUE, "no goods", null);
        Order o = new Order();
        o.userId = ((Session) s).userId;
        for (JsonElement e : cart) {
            JsonObject item = e.getAsJsonObject();
            int id = item.has("commodityId") && !item.get("commodityId").isJsonNull() ? item.get("commodityId").getAsInt() : -1;
            Goods g = null;
            for (Goods x : goods) {
                if (x.id == id) g = x;
            }
            if (g == null) return envelope(NO_GOODS, "no goods " + id, null);
            Map<String, Object> vo = new LinkedHashMap<>();
            vo.put("commodityName", g.title);
            vo.put("discount", String.valueOf(g.discountPrice));
            vo.put("price", String.valueOf(g.amount));
            vo.put("quantity", 1);
            vo.put("serialId", item.has("serialId") && !item.get("serialId").isJsonNull() ? item.get("serialId").getAsInt() : 0);
            vo.put("serialNumber", item.has("serialNumber") && !item.get("serialNumber").isJsonNull() ? item.get("serialNumber").getAsString() : null);
            o.items.add(vo);
            o.amount += g.amount;
            o.discountAmount += g.discountPrice;
        }
        o.id = "PO" + (nextOrder++) + "-" + Long.toString(now(), 36);
        orders.put(o.id, o);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("orderId", o.id);
        data.put("url", baseUrl() + "FWApi/payOrder/page?orderId=" + o.id);
        return ok(data);
    }

    private Object getOrder(Map<String, String> q) {
        Object s = session(q);
        if (!(s instanceof Session)) return s;
        Order o = orders.get(q.get("orderId"));
        if (o == null || o.userId != ((Session) s).userId) return envelope(NO_ORDER, "no such order", null);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("amount", String.format(java.util.Locale.ROOT, "%.2f", o.amount));
        data.put("discountAmount", String.format(java.util.Locale.ROOT, "%.2f", o.discountAmount));
        data.put("id", o.id);
        data.put("payOrderItemVos", o.items);
        data.put("status", o.status);
        return ok(data);
    }

    /** The page the app shows for an order; there is no payment provider behind it. */
    private Object orderPage(Map<String, String> q) {
        Order o = orders.get(q.get("orderId"));
        if (o == null) return null;
        return "<!DOCTYPE html><html><body><h1>Order " + o.id + "</h1><p>Amount: "
                + String.format(java.util.Locale.ROOT, "%.2f", o.discountAmount) + "</p><p>Status: "
                + (o.status == 1 ? "paid" : "unpaid") + "</p></body></html>";
    }

    // --- plumbing

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> m = new HashMap<>();
        if (raw == null || raw.isEmpty()) return m;
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            m.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return m;
    }

    private static String readBody(InputStream in) throws IOException {
        return new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange ex, int status, String type, String text) throws IOException {
        send(ex, status, type, text.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
