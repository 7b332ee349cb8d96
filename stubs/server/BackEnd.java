/*
 * Back-end replacement written for this project: the app's real back end can't be had here, so
 * this small HTTP server (JDK HttpServer + fastjson) answers the app's paths on 127.0.0.1 from the
 * data file server/data.json, keeping users, SMS codes and passwords in memory.
 */
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class BackEnd {

    /** A member (type 1) or a merchant (type 2); password is held hashed as the app sends it. */
    static class User {
        final int type;
        String userName, phone, password, openId;

        User(int type, String userName, String phone, String password) {
            this.type = type;
            this.userName = userName;
            this.phone = phone;
            this.password = password;
        }
    }

    /** The list's orderby columns and the car fields they sort on. */
    private static final Map<String, String> COLUMNS = new HashMap<>();

    static {
        COLUMNS.put("sell_price", "sellPrice");
        COLUMNS.put("make_date", "makeData");
        COLUMNS.put("show_used", "showUsed");
        COLUMNS.put("create_time", "createTime");
    }

    private final HttpServer http;
    private final JSONObject db;
    private final List<User> users = new ArrayList<>();
    private final Map<String, String> codes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    private BackEnd(HttpServer http, JSONObject db) {
        this.http = http;
        this.db = db;
        for (JSONObject m : db.getJSONArray("members").toJavaList(JSONObject.class)) {
            users.add(new User(1, m.getString("userName"), m.getString("phone"), md5(m.getString("password"))));
        }
        for (JSONObject m : db.getJSONArray("merchants").toJavaList(JSONObject.class)) {
            users.add(new User(2, m.getString("userName"), m.getString("phone"), md5(md5(m.getString("password")))));
        }
    }

    /** Starts a server on 127.0.0.1 at the port (0 = any free port). */
    public static BackEnd start(int port) {
        try (InputStream in = BackEnd.class.getClassLoader().getResourceAsStream("server/data.json")) {
            if (in == null) {
                throw new IllegalStateException("server/data.json is not on the class path");
            }
            JSONObject db = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            final BackEnd backEnd = new BackEnd(http, db);
            http.createContext("/", backEnd::handle);
            http.start();
            return backEnd;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) {
        BackEnd backEnd = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("BackEnd listening on 127.0.0.1:" + backEnd.port());
    }

    private void handle(HttpExchange exchange) throws IOException {
        int code = 200;
        Object reply;
        try {
            reply = answer(exchange.getRequestURI().getPath(), params(exchange));
            if (reply == null) {
                code = 404;
                reply = error("没有这个接口: " + exchange.getRequestURI().getPath());
            }
        } catch (RuntimeException e) {
            code = 400;
            reply = error("请求参数有误: " + e.getMessage());
        }
        byte[] body = JSON.toJSONString(reply, SerializerFeature.WriteMapNullValue).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** The reply for a path, or null for an unknown path. */
    private synchronized Object answer(String path, Map<String, String> p) {
        switch (path) {
            case "/api/api/images/list":
                return images(p.get("code"));
            case "/api/api/brand/all/list":
                return brands(false);
            case "/api/api/brand/hot/list":
                return brands(true);
            case "/api/api/used/car/buy/list":
                return cars(p);
            case "/api/api/used/car/all/selectItem":
                return ok(db.getJSONArray("selectItems"));
            case "/api/api/sys/dict/detail/data/code":
                return dictionary(p.get("code"));
            case "/api/api/used/car/hot/word":
                return ok(db.getJSONArray("hotWords"));
            case "/api/api/member/login":
                return login(1, p.get("userName"), p.get("password"));
            case "/api/api/business/appLogin":
                return login(2, empty(p.get("userName")) ? p.get("username") : p.get("userName"), p.get("password"));
            case "/api/api/member/otherLogin":
                return otherLogin(p);
            case "/api/api/member/sendCode":
                return sendCode(p.get("phone"));
            case "/api/api/member/mobileLogin":
                return mobileLogin(p.get("phone"), p.get("mobileCode"));
            case "/api/api/member/updatePwd":
                return updatePassword(p.get("username"), p.get("type"), p.get("password"));
            default:
                return null;
        }
    }

    private Object images(String code) {
        JSONArray urls = code == null ? null : db.getJSONObject("images").getJSONArray(code);
        if (urls == null) {
            return error("没有这类图片");
        }
        List<JSONObject> list = new ArrayList<>();
        for (Object url : urls) {
            list.add(new JSONObject().fluentPut("imgUrl", url));
        }
        return ok(list);
    }

    private Object brands(boolean hotOnly) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject b : db.getJSONArray("brands").toJavaList(JSONObject.class)) {
            if (!hotOnly || b.getBooleanValue("hot")) {
                list.add(new JSONObject(true).fluentPut("id", b.getInteger("id"))
                        .fluentPut("name", b.getString("name")).fluentPut("image", b.getString("image")));
            }
        }
        return ok(list);
    }

    private Object dictionary(String code) {
        if (!"listSearchCarPrice".equals(code)) {
            return new JSONObject(true).fluentPut("success", false).fluentPut("msg", "没有这个字典").fluentPut("data", new JSONArray());
        }
        return new JSONObject(true).fluentPut("success", true).fluentPut("data", db.getJSONArray("priceBands"));
    }

    /** A page of the cars matching paramsStr: null data when none match, [] past the last page. */
    private Object cars(Map<String, String> p) {
        int size = empty(p.get("size")) ? 10 : Integer.parseInt(p.get("size"));
        int current = empty(p.get("current")) ? 1 : Integer.parseInt(p.get("current"));
        JSONObject filter = empty(p.get("paramsStr")) ? new JSONObject() : JSON.parseObject(p.get("paramsStr"));
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject car : db.getJSONArray("cars").toJavaList(JSONObject.class)) {
            if (matches(car, filter)) {
                found.add(car);
            }
        }
        if (found.isEmpty()) {
            return ok(null);
        }
        String orderby = filter.getString("orderby");
        if (!empty(orderby)) {
            String[] parts = orderby.trim().split("\\s+");
            String field = COLUMNS.containsKey(parts[0]) ? COLUMNS.get(parts[0]) : parts[0];
            Comparator<JSONObject> order = (a, b) -> compare(a.get(field), b.get(field));
            found.sort(parts.length > 1 && parts[1].equalsIgnoreCase("desc") ? order.reversed() : order);
        }
        int from = (current - 1) * size;
        if (current < 1 || size < 1 || from >= found.size()) {
            return ok(Collections.emptyList());
        }
        return ok(found.subList(from, Math.min(from + size, found.size())));
    }

    private static boolean matches(JSONObject car, JSONObject filter) {
        for (String key : filter.keySet()) {
            String value = filter.getString(key);
            if (empty(value) || key.equals("orderby")) {
                continue;
            }
            if (key.equals("keywords")) {
                if (!car.getString("name").toLowerCase().contains(value.toLowerCase())) {
                    return false;
                }
            } else if (key.equals("priceStar") || key.endsWith("Start")) {
                Double field = car.getDouble(key.equals("priceStar") ? "sellPrice" : key.substring(0, key.length() - 5));
                if (field == null || field < Double.parseDouble(value)) {
                    return false;
                }
            } else if (key.equals("priceEnd") || key.endsWith("End")) {
                Double field = car.getDouble(key.equals("priceEnd") ? "sellPrice" : key.substring(0, key.length() - 3));
                if (field == null || field > Double.parseDouble(value)) {
                    return false;
                }
            } else if (!value.equals(car.getString(key))) {
                return false;
            }
        }
        return true;
    }

    /** Numbers by value, anything else by text; missing values last. */
    private static int compare(Object a, Object b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : 1) : -1;
        }
        if (a instanceof Number && b instanceof Number) {
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        return a.toString().compareTo(b.toString());
    }

    private Object login(int type, String name, String password) {
        User u = find(type, name);
        if (u != null && u.password != null && u.password.equals(password)) {
            return ok(loginData(u));
        }
        return error("用户名或密码错误");
    }

    private Object otherLogin(Map<String, String> p) {
        String openId = p.get("openId");
        if (empty(openId)) {
            return error("缺少openId");
        }
        for (User u : users) {
            if (openId.equals(u.openId)) {
                return ok(loginData(u));
            }
        }
        String nickname = p.get("nickname");
        User u = new User(1, empty(nickname) ? "用户" + openId : nickname, "", null);
        u.openId = openId;
        users.add(u);
        return ok(loginData(u));
    }

    private Object sendCode(String phone) {
        if (phone == null || !(phone.matches("1[3-9]\\d{9}") || phone.matches("[5689]\\d{7}"))) {
            return error("手机号格式不正确");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, code);
        return ok(code);
    }

    private Object mobileLogin(String phone, String mobileCode) {
        String code = phone == null ? null : codes.get(phone);
        if (code == null || !code.equals(mobileCode)) {
            return error("验证码错误");
        }
        codes.remove(phone);
        User user = find(1, phone);
        if (user == null) {
            user = new User(1, phone, phone, null);
            users.add(user);
        }
        return ok(loginData(user));
    }

    private Object updatePassword(String phone, String type, String password) {
        User user = find("2".equals(type) ? 2 : 1, phone);
        if (user == null) {
            return error("该用户不存在");
        }
        if (empty(password)) {
            return error("密码不能为空");
        }
        user.password = password;
        return ok(loginData(user));
    }

    private User find(int type, String phone) {
        for (User u : users) {
            if (u.type == type && !empty(phone) && (phone.equals(u.phone) || phone.equals(u.userName))) {
                return u;
            }
        }
        return null;
    }

    private static JSONObject loginData(User u) {
        return new JSONObject(true).fluentPut("appToken", UUID.randomUUID().toString().replace("-", ""))
                .fluentPut("phone", u.phone == null ? "" : u.phone).fluentPut("userType", u.type)
                .fluentPut("userName", u.userName);
    }

    private static JSONObject ok(Object data) {
        return new JSONObject(true).fluentPut("status", "success").fluentPut("data", data);
    }

    private static JSONObject error(String msg) {
        return new JSONObject(true).fluentPut("status", "error").fluentPut("msg", msg);
    }

    /** The form fields of the body (and of the query, if any), decoded as UTF-8. */
    private static Map<String, String> params(HttpExchange exchange) throws IOException {
        Map<String, String> p = new HashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String form : new String[]{query, body}) {
            if (empty(form)) {
                continue;
            }
            for (String pair : form.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                p.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            }
        }
        return p;
    }

    /** Lower-case hex MD5, as the app hashes passwords. */
    static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }
}
