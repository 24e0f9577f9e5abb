/*
 * Stand-in for the servers the app talks to, which this machine cannot reach: the SDK's account,
 * billing and report server (com.bradalix.sdk.commom.ApiUrls, system property sdk.server.url) and
 * the game's server with its CDN (com.garvefen.sdk.ApiUrls, system property game.server.url).
 * start() runs it in this process on 127.0.0.1 at a free port and points both properties at it.
 * Accounts, SMS codes and orders live in memory; the SMS code is logged (tag StandInServer) where
 * the phone would show it, and so is each api/report ("report ACTION CONTENT"). Every API reply
 * is the envelope {"code":0,"msg":"...","data":...}; a refusal has a non-zero code and no data.
 * Billing takes no order from an account without a real name (50078, the trial rule) and answers
 * unpaid (status 1) unless a test calls markPaid. The game server's two calls
 * (ad/getConfig, app/resources/update) are refused (50010) unless their sign is the md5 of the
 * sorted fields other than sign, each "k=v&", then the key (the manifest's LTSDK_LOGIN_KEY).
 * refuseNext makes the next call of a path (of api/report: of an action, e.g. heartbeat) answer a
 * refusal code that only time or another device would bring. A test may set splashAd (the splash
 * ad/getConfig offers), apkVersion (the APK app/resources/update offers), failOnce (a path
 * whose next request answers 500) and staleOnce (a CDN path whose next request answers an older
 * copy, not the one package.json lists); reset() puts them back.
 */
package com.bradalix.standin;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;

public class StandInServer {
    public static final String TAG = "StandInServer";
    /** The APK version on offer (the app's own is 6): a caller reporting an older one is offered the APK. */
    public static int apkVersion = 6;
    /** The type-5 (splash) entry of ad/getConfig: "穿山甲", "优量汇", or null for none. */
    public static String splashAd = "穿山甲";
    /** A path whose next request answers HTTP 500, once. */
    public static String failOnce;
    /** A CDN path whose next request answers an older copy of the file, once. */
    public static String staleOnce;
    /** The key the game server shares with the app (its manifest's LTSDK_LOGIN_KEY). */
    private static final String KEY = "tyjk-login-key";
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");
    private static final Gson gson = new Gson();
    private static final Random random = new Random();
    private static HttpServer server;
    private static String base;
    private static final Map<String, Map<String, Object>> accounts = new HashMap<>();
    private static final Map<String, String> tokens = new HashMap<>();
    private static final Map<String, String> codes = new HashMap<>();
    private static final Map<String, Integer> orders = new HashMap<>();
    private static final Map<String, byte[]> cdn = new LinkedHashMap<>();
    private static final Map<String, Object[]> refusals = new HashMap<>();

    /** Starts the server once and returns its base URL (ending in "/"). */
    public static synchronized String start() {
        if (server == null) {
            try {
                server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
            cdn.put("index.html", "<html><body>game</body></html>".getBytes(StandardCharsets.UTF_8));
            cdn.put("js/main.js", "console.log('game');".getBytes(StandardCharsets.UTF_8));
            // The APK on offer is 20000 zero bytes, not a zip archive as a real APK is, so a test
            // can download it and check its size against apk_size but cannot install it.
            cdn.put("app.apk", new byte[20000]);
            cdn.put("image.png", PNG);
            server.createContext("/", StandInServer::handle);
            server.start();
        }
        System.setProperty("sdk.server.url", base);
        System.setProperty("game.server.url", base);
        return base;
    }

    /** The defaults of the fields a test may set. */
    public static synchronized void reset() {
        apkVersion = 6;
        splashAd = "穿山甲";
        failOnce = null;
        staleOnce = null;
    }

    /** What the payment provider's notice would do: the order with this cp_order_id is paid. */
    public static synchronized void markPaid(String cpOrderId) {
        orders.put(cpOrderId, 2);
    }

    /** The next call of this path (or api/report action) is refused with this code and message. */
    public static synchronized void refuseNext(String pathOrAction, int code, String msg) {
        refusals.put(pathOrAction, new Object[]{code, msg});
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        try {
            synchronized (StandInServer.class) {
                if (path.equals(failOnce)) {
                    failOnce = null;
                    send(exchange, 500, new byte[0]);
                    return;
                }
                if (path.equals(staleOnce)) {
                    staleOnce = null;
                    send(exchange, 200, "old".getBytes(StandardCharsets.UTF_8));
                    return;
                }
            }
            if (path.startsWith("cdn/")) {
                String name = path.substring(4);
                byte[] body = name.equals("package.json") ? gson.toJson(md5s()).getBytes(StandardCharsets.UTF_8) : cdn.get(name);
                send(exchange, body == null ? 404 : 200, body == null ? new byte[0] : body);
            } else if (path.startsWith("h5/")) {
                send(exchange, 200, ("<html><body>" + path + "</body></html>").getBytes(StandardCharsets.UTF_8));
            } else {
                Map<String, String> p = params(exchange);
                JsonObject reply;
                synchronized (StandInServer.class) {
                    reply = answer(path, p);
                }
                if (reply == null) {
                    send(exchange, 404, new byte[0]);
                } else {
                    send(exchange, 200, reply.toString().getBytes(StandardCharsets.UTF_8));
                }
            }
        } catch (RuntimeException e) {
            send(exchange, 500, String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static JsonObject answer(String path, Map<String, String> p) {
        Map<String, Object> user;
        Object[] refusal = refusals.remove("api/report".equals(path) ? p.get("action") : path);
        if (refusal != null) return error((Integer) refusal[0], (String) refusal[1]);
        if ((path.equals("ad/getConfig") || path.equals("app/resources/update")) && !signed(p)) return error(50010, "签名错误");
        switch (path) {
            case "api/appinit":
                return ok(initInfo(p));
            case "api/register":
                return ok(newUser("guest" + (accounts.size() + 1), String.format("%06d", random.nextInt(1000000)), p.get("source")));
            case "api/affirmAccount":
                user = accounts.get(p.get("account"));
                if (user == null) return error(50001, "账号不存在");
                user.put("password", p.get("password"));
                return ok(login(user));
            case "api/login":
                return loginBySource(p);
            case "api/logout":
                return tokens.remove(p.get("token")) == null ? error(50005, "登录已失效，请重新登录") : ok(null);
            case "api/phone/getCode":
                String code = String.format("%06d", random.nextInt(1000000));
                codes.put(p.get("phone"), code);
                Log.i(TAG, "SMS to " + p.get("phone") + ": 您的验证码是" + code);
                return ok(map("phone", p.get("phone")));
            case "api/phone/isCheck":
                return codeOk(p.get("phone"), p.get("code")) ? ok(map("phone", p.get("phone"))) : error(50003, "验证码错误");
            case "api/bindPhone":
                user = byToken(p.get("token"));
                if (user == null) return error(50005, "登录已失效，请重新登录");
                if (!codeOk(p.get("bind_phone"), p.get("code"))) return error(50003, "验证码错误");
                user.put("bind_phone", p.get("bind_phone"));
                user.put("binded_phone", 1);
                return ok(user);
            case "api/userProfile":
                user = byToken(p.get("token"));
                if (user == null) return error(50005, "登录已失效，请重新登录");
                String birth = p.get("identity").length() == 18 ? p.get("identity").substring(6, 14) : "19000101";
                if (Integer.parseInt(birth) + 180000 > Integer.parseInt(new java.text.SimpleDateFormat("yyyyMMdd").format(new java.util.Date())))
                    return error(50085, "根据国家规定，未成年人仅可在指定时间内游戏");
                user.put("real_name", p.get("real_name"));
                user.put("identity", p.get("identity"));
                return ok(user);
            case "api/forgetPassword":
                user = byAccountOrPhone(p.get("account"));
                if (user == null) return error(50001, "账号不存在");
                return ok(map("phone", user.get("bind_phone")));
            case "api/updatePassword":
                if (!codeOk(p.get("phone"), p.get("code")) && !codeOk(p.get("account"), p.get("code")))
                    return error(50003, "验证码错误");
                user = byAccountOrPhone(p.get("account"));
                if (user == null) return error(50001, "账号不存在");
                user.put("password", p.get("new_password"));
                return ok(login(user));
            case "api/thirdLogin":
                user = accounts.get("wx_" + p.get("open_id"));
                if (user == null) user = newUser("wx_" + p.get("open_id"), "", "THIRD");
                if (p.containsKey("real_name")) user.put("real_name", p.get("real_name"));
                if (p.containsKey("age")) user.put("third_age", p.get("age"));
                return ok(login(user));
            case "api/report":
                Log.i(TAG, "report " + p.get("action") + " " + p.get("content"));
                return ok(null);
            case "api/getPayConfig":
                List<Object> channels = new ArrayList<>();
                channels.add(map("pay_channel", "wxpay", "name", "微信支付", "count", 0, "image", base + "cdn/image.png", "type", "wxpay", "is_default", 1));
                channels.add(map("pay_channel", "alipay", "name", "支付宝", "count", 0, "image", base + "cdn/image.png", "type", "alipay"));
                return ok(map("is_enable_charge", true, "config_info", channels));
            case "api/order":
                user = byToken(p.get("token"));
                if (user == null) return error(50005, "登录已失效，请重新登录");
                if (user.get("identity") == null) return error(50078, "根据国家规定，未实名的用户只能试玩1小时，期间不能付费");
                orders.put(p.get("cp_order_id"), 1);
                String orderId = "ord" + orders.size();
                if ("alipay".equals(p.get("pay_channel"))) {
                    return ok(map("order_id", orderId, "type", "schemes", "url", "alipays://platformapi/startapp?order_id=" + orderId));
                }
                return ok(map("order_id", orderId, "referer", base, "type", "h5", "url", base + "h5/pay?order_id=" + orderId));
            case "api/orderStatus":
                Integer status = orders.get(p.get("cp_order_id"));
                if (status == null) return error(50040, "订单不存在");
                return ok(map("status", status, "cp_order_id", p.get("cp_order_id")));
            case "api/gift":
                List<Object> gifts = new ArrayList<>();
                gifts.add(map("gift_id", 1, "gift_title", "新手礼包", "image_url", base + "cdn/image.png", "is_receive", "0"));
                return ok(gifts);
            case "api/receiveGift":
                int giftId = Integer.parseInt(p.get("gift_id"));
                return ok(map("code", String.format("GIFT%d-%04d", giftId, random.nextInt(10000)), "content", "礼包码已发放", "gift_id", giftId,
                        "gift_title", "新手礼包", "image_url", base + "cdn/image.png"));
            case "api/WeChatSubscription":
                return ok(map("background", base + "cdn/image.png", "key_word", "礼包", "name", "官方公众号", "QR_code", base + "cdn/image.png"));
            case "api/native":
                return ok(map("package_url", base + "cdn/index.html"));
            case "ad/getConfig":
                List<Object> ads = new ArrayList<>();
                if (splashAd != null) ads.add(map("type", 5, "isp_name", splashAd, "ad_code_id", "887000001"));
                return ok(ads);
            case "app/resources/update":
                int version = Integer.parseInt(p.get("version"));
                Long.parseLong(p.get("time")); // a whole number of seconds, or the reply is 500
                return ok(map("is_update", version < apkVersion, "api_host", base + "game/", "wss_host", "ws://127.0.0.1/",
                        "version_code", String.valueOf(apkVersion), "resources_cdn", base + "cdn/", "resources_apk", base + "cdn/app.apk",
                        "resources_apk_version", String.valueOf(apkVersion), "apk_size", cdn.get("app.apk").length));
            default:
                return null;
        }
    }

    private static JsonObject loginBySource(Map<String, String> p) {
        Map<String, Object> user;
        switch (String.valueOf(p.get("source"))) {
            case "DEFAULT":
                user = byAccountOrPhone(p.get("account"));
                if (user == null || !user.get("password").equals(p.get("password"))) return error(50002, "账号或密码错误");
                return ok(login(user));
            case "MOBILE":
                if (!codeOk(p.get("phone"), p.get("code"))) return error(50003, "验证码错误");
                user = byAccountOrPhone(p.get("phone"));
                if (user == null) {
                    user = newUser(p.get("phone"), "", "MOBILE");
                    user.put("bind_phone", p.get("phone"));
                    user.put("binded_phone", 1);
                }
                return ok(login(user));
            case "TOKEN":
                user = byToken(p.get("token"));
                if (user == null) return error(50017, "登录已失效，请重新登录");
                return ok(login(user));
            case "APPLETS":
                user = accounts.get(p.get("account"));
                if (user == null) return ok(newUser(p.get("account"), p.get("password"), "APPLETS"));
                if (!user.get("password").equals(p.get("password"))) return error(50002, "账号或密码错误");
                return ok(login(user));
            default:
                return error(50000, "不支持的登录方式");
        }
    }

    private static Map<String, Object> newUser(String account, String password, String source) {
        Map<String, Object> user = map("uid", String.valueOf(10000 + accounts.size()), "account", account, "password", password,
                "source", source, "is_guest", "GUEST".equals(source) ? 1 : 0, "create_time", System.currentTimeMillis() / 1000,
                "report_requite", new ArrayList<>());
        accounts.put(account, user);
        return login(user);
    }

    /** Issues a new token for the user. */
    private static Map<String, Object> login(Map<String, Object> user) {
        String token = "tk" + user.get("uid") + "x" + Long.toHexString(random.nextLong());
        tokens.put(token, (String) user.get("account"));
        user.put("token", token);
        return user;
    }

    private static Map<String, Object> byToken(String token) {
        String account = tokens.get(token);
        return account == null ? null : accounts.get(account);
    }

    private static Map<String, Object> byAccountOrPhone(String name) {
        for (Map<String, Object> user : accounts.values()) {
            if (user.get("account").equals(name) || name != null && name.equals(user.get("bind_phone"))) return user;
        }
        return null;
    }

    private static boolean codeOk(String phone, String code) {
        return code != null && code.equals(codes.get(phone));
    }

    private static Map<String, Object> initInfo(Map<String, String> p) {
        Map<String, Object> modules = map(
                "wode", map("name", "我的", "is_open", 1, "type", 1),
                "customer", map("name", "客服", "is_open", 1, "url", base + "h5/customer", "type", 1),
                "red_packet", map("name", "红包", "is_open", 0, "url", base + "h5/red_packet", "position", "right", "size", 0.8, "type", 2));
        return map("assistive_touch", 1, "real_name_auth", 1, "prevention_of_addiction", 1, "enable_charge", 1,
                "wx_appid", "wx0000000000000000", "product_name", "SDK", "official_account_name", "官方公众号",
                "h5_page", map("agreement", base + "h5/agreement", "authentication", base + "h5/authentication"),
                "app_module", modules, "game_id", p.get("game_id"), "channel_id", p.get("channel_id"));
    }

    private static boolean signed(Map<String, String> p) {
        StringBuilder query = new StringBuilder();
        for (Map.Entry<String, String> field : new TreeMap<>(p).entrySet()) {
            if (!field.getKey().equals("sign")) query.append(field.getKey()).append('=').append(field.getValue()).append('&');
        }
        return md5(query.append(KEY).toString().getBytes(StandardCharsets.UTF_8)).equals(p.get("sign"));
    }

    private static Map<String, String> md5s() {
        Map<String, String> md5s = new LinkedHashMap<>();
        for (Map.Entry<String, byte[]> file : cdn.entrySet()) {
            if (file.getKey().endsWith(".apk") || file.getKey().endsWith(".png")) continue;
            md5s.put(file.getKey(), md5(file.getValue()));
        }
        return md5s;
    }

    private static String md5(byte[] data) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static JsonObject ok(Object data) {
        JsonObject reply = error(0, "success");
        reply.add("data", gson.toJsonTree(data));
        return reply;
    }

    private static JsonObject error(int code, String msg) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.addProperty("msg", msg);
        return reply;
    }

    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    /** The query string and, for a POST, the form body. */
    private static Map<String, String> params(HttpExchange exchange) throws IOException {
        Map<String, String> p = new HashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = exchange.getRequestBody()) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) body.write(buffer, 0, n);
        }
        for (String part : ((query == null ? "" : query) + "&" + body.toString("UTF-8")).split("&")) {
            int eq = part.indexOf('=');
            if (eq > 0) {
                p.put(URLDecoder.decode(part.substring(0, eq), "UTF-8"), URLDecoder.decode(part.substring(eq + 1), "UTF-8"));
            }
        }
        return p;
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
