// Stand-in for the app's backend: the JSON API the app posts to, state in memory.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.annotations.SerializedName;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.Period;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import javax.imageio.ImageIO;

public class BackendServer {
    public static final int PAGE_SIZE = 10, START_KEYS = 5, UNLOCK_COST = 5, SHARE_REWARD = 5, MAX_PHOTOS = 6;
    public static final int MAX_UPLOAD = 10 * 1024 * 1024;

    public static class User {
        public int uid, sex, is_vip, is_sham, status = 1, admin_id, type, money, create_time, update_time;
        public String phone = "", name = "", birth = "0", image = "", wechat = "", province = "", city = "",
                county = "", stature = "0", seat = "", vocation = "0", market = "", level_name = "";
        public double lon, lat;
        public float score;
        public long vip_end;
        public boolean deleted;
    }

    public static class Photo {
        public int img_id, uid, status = 1, create_time;
        public String image = "", content = "";
        public float score;
    }

    public static class Rating {
        public int uid, img_id;
        public float score;
    }

    /** A favourite or an unlock: uid (viewer) to target. */
    public static class Link {
        public int id, uid, target;
    }

    public static class Message {
        public int new_id, uid, status, type, create_time;
        public String title = "", img_url = "", content = "";
    }

    /** A report (target = reported uid) or a piece of feedback (target 0). */
    public static class Report {
        public int id, uid, target, create_time;
        public String content = "";
    }

    /** A VIP plan (type 1) or a key pack (type 2), in the app's VipPayBean form. */
    public static class Product {
        public int goods_id, number, vip_time, daily_number, total_number, level_id, is_vip, alipay_id, is_del, type;
        public String explain = "", level_name = "", money = "";
        @SerializedName("default")
        public int defaultX;
        public double average_money;
    }

    public static class Order {
        public String id, money, status = "PENDING";
        public int uid, alipay_id, payment_type, create_time;
    }

    public static class SmsCode {
        public String code;
        public long sent, expires;
    }

    public final Map<Integer, User> users = new LinkedHashMap<>();
    public final Map<String, Integer> tokens = new HashMap<>();
    public final Map<String, SmsCode> codes = new HashMap<>();
    public final Map<Integer, Photo> photos = new LinkedHashMap<>();
    public final List<Rating> ratings = new ArrayList<>();
    public final List<Link> favourites = new ArrayList<>();
    public final List<Link> unlocks = new ArrayList<>();
    public final Map<Integer, Message> messages = new LinkedHashMap<>();
    public final List<Report> reports = new ArrayList<>();
    public final List<Report> advises = new ArrayList<>();
    public final Map<Integer, Product> products = new LinkedHashMap<>();
    public final Map<String, Order> orders = new LinkedHashMap<>();
    /** uid to the day (yyyy-MM-dd) of the last share reward. */
    public final Map<Integer, String> shareDays = new HashMap<>();
    /** Served at files/<name>: uploads, the share images, and an APK a test may put as "app.apk". */
    public final Map<String, byte[]> files = new HashMap<>();
    public int versionCode = 1, isForce;
    public String versionName = "1.0";
    /** The signing salt; null turns the key check off. */
    public String salt = "SIGN_SALT_PLACEHOLDER";

    private static final Map<String, String> PAGES = Map.of(
            "index/login/treaty", html("用户协议", "请文明交友，勿发布违法或侵权内容。"),
            "index/login/privacy", html("隐私政策", "我们只收集提供服务所需的手机号、资料、照片和大致位置。"),
            "index/login/app", html("邀请你来玩", "认识身边有趣的人。"));
    private static final String[] JOBS = {"学生", "教师", "医生", "工程师", "设计师", "销售", "公务员", "自由职业", "其他"};

    private final HttpServer http;
    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private int seq;

    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    public BackendServer(int port) {
        try {
            http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        http.createContext("/", this::handle);
        product(1, 1, "白银", 30, 30, "30", 0, "30天会员，赠送30个钥匙");
        product(2, 1, "黄金", 90, 100, "68", 1, "90天会员，赠送100个钥匙");
        product(3, 1, "钻石", 365, 400, "198", 0, "365天会员，赠送400个钥匙");
        product(4, 2, "10个钥匙", 0, 10, "6", 0, "10个钥匙");
        product(5, 2, "30个钥匙", 0, 30, "15", 1, "30个钥匙");
        product(6, 2, "100个钥匙", 0, 100, "45", 0, "100个钥匙");
        files.put("share.png", png(new Color(255, 120, 80)));
        files.put("qrcode.png", png(Color.BLACK));
    }

    public void start() {
        http.start();
    }

    public void stop() {
        http.stop(0);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public static void main(String[] a) throws InterruptedException {
        BackendServer s = new BackendServer(Integer.parseInt(System.getProperty("api.port", "8080")));
        // -Dapi.version=N offers version N, with a small file as its APK, so that the app's update dialog shows.
        s.versionCode = Integer.parseInt(System.getProperty("api.version", "1"));
        s.versionName = s.versionCode + ".0";
        s.files.put("app.apk", new byte[]{'P', 'K', 3, 4});
        s.start();
        System.out.println("Backend stand-in at " + s.baseUrl());
        Thread.currentThread().join();
    }

    public synchronized String lastCode(String phone) {
        SmsCode c = codes.get(phone);
        return c == null ? null : c.code;
    }

    /** Test hook: a registered user with one photo per caption, as register and uploads make them. */
    public synchronized User addUser(String phone, String name, int sex, String... captions) {
        User u = new User();
        u.phone = phone;
        u.name = name;
        u.sex = sex;
        u.wechat = "wx" + phone;
        u.image = baseUrl() + "files/share.png";
        u.money = START_KEYS;
        u.uid = ++seq;
        u.create_time = u.update_time = (int) now();
        users.put(u.uid, u);
        notice(u.uid, 2, "欢迎加入", "<p>完善资料、上传照片，让更多人认识你。</p>", "");
        for (String caption : captions) {
            Photo p = new Photo();
            p.img_id = ++seq;
            p.uid = u.uid;
            p.image = baseUrl() + "files/share.png";
            p.content = caption;
            p.create_time = (int) now();
            photos.put(p.img_id, p);
        }
        return u;
    }

    /** Test hook: a new token for the user and the user_info JSON the app caches with it. */
    public synchronized String[] signIn(User u) {
        return new String[]{newToken(u), info(u).toString()};
    }

    /** The payment notification stand-in: grants the order's VIP or keys once. */
    public synchronized void markPaid(String orderId) {
        Order o = orders.get(orderId);
        if (o == null) {
            throw new IllegalArgumentException("no order " + orderId);
        }
        if (!o.status.equals("PENDING")) {
            return;
        }
        o.status = "PAID";
        User u = users.get(o.uid);
        Product p = products.get(o.alipay_id);
        u.money += p.number;
        if (p.type == 1) {
            expire(u);
            u.vip_end = Math.max(now(), u.vip_end) + p.vip_time * 86400L;
            u.is_vip = 1;
            u.level_name = p.level_name;
        }
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            // getPath() is decoded, so /index%2Findex%2Fx and /index/index/x route alike.
            String path = ex.getRequestURI().getPath().substring(1);
            byte[] body = ex.getRequestBody().readAllBytes(), file;
            JsonObject r;
            synchronized (this) {
                file = path.startsWith("files/") ? files.get(path.substring(6)) : null;
            }
            if (PAGES.containsKey(path)) {
                send(ex, 200, "text/html;charset=utf-8", PAGES.get(path).getBytes(StandardCharsets.UTF_8));
            } else if (file != null) {
                send(ex, 200, path.endsWith(".png") ? "image/png" : path.endsWith(".apk")
                        ? "application/vnd.android.package-archive" : "image/jpeg", file);
            } else if (path.startsWith("index/") && (r = api(path, ex.getRequestHeaders().getFirst("Content-Type"), body)) != null) {
                send(ex, 200, "application/json;charset=utf-8", r.toString().getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] b) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, b.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(b);
        }
    }

    private synchronized JsonObject api(String path, String contentType, byte[] body) {
        try {
            if (path.equals("index/login/upload_file")) {
                return upload(contentType, body);
            }
            JsonObject req;
            try {
                req = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
            } catch (RuntimeException e) {
                throw new Fail(1001, "请求格式错误");
            }
            checkKey(req);
            String action = path.substring(path.lastIndexOf('/') + 1);
            if (path.startsWith("index/login/")) {
                return login(action, req);
            }
            Integer uid = tokens.get(str(req, "token"));
            User me = uid == null ? null : users.get(uid);
            if (me == null || me.deleted) {
                throw new Fail(1000, "登录已失效，请重新登录");
            }
            return path.startsWith("index/index/") ? member(action, req, me) : null;
        } catch (Fail f) {
            return reply(f.code, f.getMessage());
        }
    }

    /** Stores the multipart part named "file" and answers its URL. */
    private JsonObject upload(String contentType, byte[] body) {
        int i = contentType == null ? -1 : contentType.indexOf("boundary=");
        if (i < 0) {
            throw new Fail(1003, "上传格式错误");
        }
        String boundary = "--" + contentType.substring(i + 9).split(";")[0].replace("\"", "").trim();
        // ISO-8859-1 maps bytes to chars one to one, so the parts can be found as text.
        String all = new String(body, StandardCharsets.ISO_8859_1);
        byte[] data = null;
        for (int at = all.indexOf(boundary); at >= 0 && data == null; ) {
            int head = all.indexOf("\r\n\r\n", at);
            int next = all.indexOf("\r\n" + boundary, Math.max(head, at));
            if (head < 0 || next < 0) {
                break;
            }
            if (all.substring(at, head).contains("name=\"file\"")) {
                data = all.substring(head + 4, next).getBytes(StandardCharsets.ISO_8859_1);
            }
            at = next + 2;
        }
        if (data == null || data.length == 0) {
            throw new Fail(1003, "上传的文件为空");
        }
        if (data.length > MAX_UPLOAD) {
            throw new Fail(1003, "文件不能超过10MB");
        }
        String name = ++seq + ".jpg";
        files.put(name, data);
        return ok(baseUrl() + "files/" + name);
    }

    private void checkKey(JsonObject req) {
        if (salt == null) {
            return;
        }
        StringBuilder s = new StringBuilder();
        for (Map.Entry<String, JsonElement> e : req.entrySet()) {
            if (!e.getKey().equals("key")) {
                s.append(text(e.getValue()));
            }
        }
        String key = str(req, "key");
        if (key == null || !key.equalsIgnoreCase(md5(s + salt))) {
            throw new Fail(1001, "签名错误");
        }
    }

    // ---- index/login/* (no token) ----

    private JsonObject login(String action, JsonObject req) {
        switch (action) {
            case "send_message": {
                String phone = need(req, "phone", "请输入手机号");
                long now = System.currentTimeMillis();
                SmsCode old = codes.get(phone);
                if (old != null && now - old.sent < 60_000) {
                    throw new Fail(1001, "发送太频繁，请稍后再试");
                }
                SmsCode c = new SmsCode();
                c.code = String.format("%06d", random.nextInt(1_000_000));
                c.sent = now;
                c.expires = now + 600_000;
                codes.put(phone, c);
                // The code is only printed to standard output and no SMS goes out, so tests read
                // it back with lastCode.
                System.out.println("SMS to " + phone + ": " + c.code);
                return ok("验证码已发送");
            }
            case "index": {
                String phone = need(req, "phone", "请输入手机号");
                checkCode(phone, str(req, "code"));
                User u = byPhone(phone);
                if (u == null) {
                    throw new Fail(1004, "该手机号尚未注册");
                }
                codes.remove(phone);
                JsonObject r = reply(1, info(u));
                r.addProperty("token", newToken(u));
                return r;
            }
            case "register": {
                String phone = need(req, "phone", "请输入手机号");
                checkCode(phone, str(req, "code"));
                if (byPhone(phone) != null) {
                    throw new Fail(1001, "该手机号已注册");
                }
                User u = new User();
                u.phone = phone;
                u.name = need(req, "name", "请输入昵称");
                u.sex = num(req, "sex", 1);
                u.wechat = or(str(req, "wechat"), "");
                u.image = or(str(req, "image"), "");
                u.type = num(req, "type", 1);
                u.market = or(str(req, "market"), "");
                u.birth = birth(str(req, "birth"));
                u.money = START_KEYS;
                u.uid = ++seq;
                u.create_time = u.update_time = (int) now();
                users.put(u.uid, u);
                codes.remove(phone);
                notice(u.uid, 2, "欢迎加入", "<p>完善资料、上传照片，让更多人认识你。</p>", "");
                JsonObject r = reply(1, newToken(u));
                r.add("info", info(u));
                return r;
            }
            case "user_list":
                return people(null, num(req, "sex", -1), dbl(str(req, "lon")), dbl(str(req, "lat")), num(req, "page", 1));
            case "share": {
                int type = num(req, "type", 0);
                if (type < 1 || type > 3) {
                    throw new Fail(1001, "分享类型错误");
                }
                return reply(1, obj("id", type, "title", type == 1 ? "分享领钥匙" : type == 2 ? "扫码下载" : "邀请你一起来玩",
                        "is_del", 0, "img", baseUrl() + "files/" + (type == 2 ? "qrcode.png" : "share.png"),
                        "content", type == 1 ? "分享到朋友圈，每天可领5个钥匙" : "认识身边有趣的人",
                        "url", baseUrl() + "index/login/app", "type", type, "create_time", now()));
            }
            case "alipay_info": {
                JsonArray vip = new JsonArray(), plain = new JsonArray();
                for (Product p : products.values()) {
                    if (p.is_del == 0) {
                        (p.type == 1 ? vip : plain).add(gson.toJsonTree(p));
                    }
                }
                return reply(1, obj("vip", vip, "plain", plain));
            }
            case "edition":
                return reply(1, obj("id", 1, "name", "新版本", "version", versionName, "url", baseUrl() + "files/app.apk",
                        "type", 1, "create_time", "", "number", versionCode, "is_force", isForce));
            case "vocation": {
                JsonArray a = new JsonArray();
                for (String j : JOBS) {
                    a.add(obj("name", j));
                }
                return reply(0, a);
            }
            default:
                return null;
        }
    }

    // ---- index/index/* (token checked) ----

    private JsonObject member(String action, JsonObject req, User me) {
        switch (action) {
            case "user_info":
                return reply(1, info(me));
            case "user_update": {
                String v;
                if ((v = str(req, "name")) != null) me.name = v;
                if ((v = str(req, "wechat")) != null) me.wechat = v;
                if ((v = str(req, "image")) != null) me.image = v;
                if ((v = str(req, "vocation")) != null) me.vocation = v;
                if ((v = str(req, "birth")) != null) me.birth = birth(v);
                if (req.has("stature")) me.stature = String.valueOf(num(req, "stature", 0));
                me.update_time = (int) now();
                return ok("修改成功");
            }
            case "user_logout":
                me.deleted = true;
                tokens.values().removeIf(id -> id == me.uid);
                return ok("账号已注销");
            case "index": {
                String v;
                if ((v = str(req, "lon")) != null) me.lon = dbl(v);
                if ((v = str(req, "lat")) != null) me.lat = dbl(v);
                if ((v = str(req, "province")) != null) me.province = v;
                if ((v = str(req, "city")) != null) me.city = v;
                if ((v = str(req, "county")) != null) me.county = v;
                return ok("ok");
            }
            case "list":
                return people(me, num(req, "sex", -1), me.lon, me.lat, num(req, "page", 1));
            case "user_collect_list":
                return links(favourites, me, num(req, "page", 1));
            case "user_unlock_list":
                return links(unlocks, me, num(req, "page", 1));
            case "user_images": {
                JsonArray a = new JsonArray();
                for (Photo p : photosOf(num(req, "uid", 0))) {
                    a.add(photoInfo(p, me));
                }
                if (a.size() == 0) {
                    throw new Fail(1002, "暂无照片");
                }
                return reply(1, a);
            }
            case "user_is_wechat": {
                User t = target(req);
                if (t != me && find(unlocks, me.uid, t.uid) == null) {
                    throw new Fail(1002, "尚未解锁");
                }
                return ok(t.wechat);
            }
            case "user_wechat": {
                User t = target(req);
                String msg = "";
                if (t != me && find(unlocks, me.uid, t.uid) == null) {
                    if (me.money < UNLOCK_COST) {
                        throw new Fail(1002, "您的钥匙数量不足");
                    }
                    me.money -= UNLOCK_COST;
                    unlocks.add(link(me, t));
                    msg = "已消耗" + UNLOCK_COST + "个钥匙";
                }
                JsonObject r = ok(t.wechat);
                r.addProperty("info", msg);
                return r;
            }
            case "is_collect":
                if (find(favourites, me.uid, target(req).uid) == null) {
                    throw new Fail(1002, "未收藏");
                }
                return ok("已收藏");
            case "user_collect": {
                User t = target(req);
                if (find(favourites, me.uid, t.uid) == null) {
                    favourites.add(link(me, t));
                }
                return ok("收藏成功");
            }
            case "user_collect_status": {
                User t = target(req);
                favourites.removeIf(l -> l.uid == me.uid && l.target == t.uid);
                return ok("已取消收藏");
            }
            case "user_report":
                reports.add(report(me, target(req).uid, need(req, "content", "请输入举报内容")));
                return ok("举报成功");
            case "user_advise":
                advises.add(report(me, 0, need(req, "content", "请输入反馈内容")));
                return ok("反馈成功");
            case "user_images_file": {
                String image = need(req, "image", "请先上传照片");
                if (photosOf(me.uid).size() >= MAX_PHOTOS) {
                    throw new Fail(1001, "最多只能上传" + MAX_PHOTOS + "张照片");
                }
                Photo p = new Photo();
                p.img_id = ++seq;
                p.uid = me.uid;
                p.image = image;
                p.content = or(str(req, "content"), "");
                p.create_time = (int) now();
                photos.put(p.img_id, p);
                return ok("发布成功");
            }
            case "user_images_info": {
                JsonArray a = new JsonArray();
                for (Photo p : photosOf(me.uid)) {
                    JsonObject o = gson.toJsonTree(p).getAsJsonObject();
                    o.addProperty("score", String.valueOf(p.score));
                    a.add(o);
                }
                if (a.size() == 0) {
                    throw new Fail(1002, "还没有照片，快去上传吧");
                }
                return reply(1, a);
            }
            case "user_images_del": {
                Photo p = photos.get(num(req, "img_id", 0));
                if (p == null || p.uid != me.uid) {
                    throw new Fail(1001, "只能删除自己的照片");
                }
                photos.remove(p.img_id);
                ratings.removeIf(r -> r.img_id == p.img_id);
                return ok("删除成功");
            }
            case "is_score":
                if (rating(me.uid, num(req, "img_id", 0)) == null) {
                    throw new Fail(1002, "尚未评分");
                }
                return ok("已评过");
            case "user_score": {
                Photo p = photos.get(num(req, "img_id", 0));
                String text = or(str(req, "score"), "");
                float score = (float) dbl(text);
                if (p == null || users.get(p.uid).deleted) {
                    throw new Fail(1001, "照片不存在");
                }
                if (score <= 0 || score > 5) {
                    throw new Fail(1001, "评分无效");
                }
                if (rating(me.uid, p.img_id) != null) {
                    throw new Fail(1001, "已评过");
                }
                Rating r = new Rating();
                r.uid = me.uid;
                r.img_id = p.img_id;
                r.score = score;
                ratings.add(r);
                p.score = (float) ratings.stream().filter(x -> x.img_id == p.img_id).mapToDouble(x -> x.score).average().orElse(0);
                User owner = users.get(p.uid);
                owner.score = (float) photosOf(owner.uid).stream().filter(q -> q.score > 0).mapToDouble(q -> q.score).average().orElse(0);
                notice(owner.uid, 1, "收到评分", text, me.image);
                return ok(String.valueOf(p.score));
            }
            case "user_news_status":
                return reply(1, messages.values().stream().filter(m -> m.uid == me.uid && m.status == 0).count());
            case "user_news_list": {
                List<JsonElement> all = new ArrayList<>();
                for (Message m : messages.values()) {
                    if (m.uid == me.uid) {
                        all.add(0, gson.toJsonTree(m));
                    }
                }
                return page(all, num(req, "page", 1));
            }
            case "user_news_info": {
                Message m = ownMessage(req, me);
                m.status = 1;
                return reply(1, obj("title", m.title, "content", m.content, "create_time", m.create_time));
            }
            case "user_news_del":
                messages.remove(ownMessage(req, me).new_id);
                return ok("删除成功");
            case "user_share": {
                String today = LocalDate.now().toString();
                if (today.equals(shareDays.get(me.uid))) {
                    throw new Fail(1001, "今天已经领取过分享奖励了");
                }
                shareDays.put(me.uid, today);
                me.money += SHARE_REWARD;
                return ok("分享成功，获得" + SHARE_REWARD + "个钥匙");
            }
            case "user_vip": {
                expire(me);
                return reply(1, obj("is_vip", me.is_vip, "money", me.money, "level_name", me.is_vip == 1 ? me.level_name : "普通用户",
                        "end_time", me.is_vip == 1 ? day(me.vip_end).toString() : ""));
            }
            case "alipay": {
                int type = num(req, "payment_type", 0);
                Product p = products.get(num(req, "alipay_id", 0));
                if (p == null || p.is_del == 1) {
                    throw new Fail(1001, "商品不存在");
                }
                if (type != 1 && type != 2) {
                    throw new Fail(1001, "不支持的支付方式");
                }
                Order o = new Order();
                o.id = "T" + now() + (++seq);
                o.uid = me.uid;
                o.alipay_id = p.alipay_id;
                o.payment_type = type;
                o.money = p.money;
                o.create_time = (int) now();
                orders.put(o.id, o);
                if (type == 2) {
                    String s = "out_trade_no=" + o.id + "&total_amount=" + o.money + "&subject=" + p.level_name;
                    // The order string carries no app id and is signed with MD5 and the server
                    // salt rather than an Alipay key, so the Alipay SDK cannot pay it, and tests
                    // grant the order through markPaid.
                    return ok(s + "&sign_type=MD5&sign=" + md5(s + salt));
                }
                // The merchant fields are fixed placeholder strings and the sign is an MD5 of
                // order id, amount and salt rather than WeChat Pay's signature, so no real payment
                // can complete with these values.
                return reply(1, obj("apiKey", "wx-stand-in", "mchId", "mch-stand-in", "nonceStr", Long.toHexString(random.nextLong()),
                        "timeStamp", String.valueOf(now()), "package", "Sign=WXPay", "sign", md5(o.id + o.money + salt), "orderId", o.id));
            }
            default:
                return null;
        }
    }

    // ---- people lists ----

    /** Live users of the asked sex (any when not 0/1) with photos, newest first. */
    private JsonObject people(User viewer, int sex, double lon, double lat, int page) {
        List<JsonElement> all = new ArrayList<>();
        for (User u : users.values()) {
            if (u != viewer && (sex != 0 && sex != 1 || u.sex == sex) && shown(u)) {
                all.add(0, card(u, viewer, lon, lat));
            }
        }
        return page(all, page);
    }

    private JsonObject links(List<Link> list, User me, int page) {
        List<JsonElement> all = new ArrayList<>();
        for (Link l : list) {
            User t = users.get(l.target);
            if (l.uid == me.uid && t != null && shown(t)) {
                all.add(0, card(t, me, me.lon, me.lat));
            }
        }
        return page(all, page);
    }

    private boolean shown(User u) {
        return !u.deleted && !photosOf(u.uid).isEmpty();
    }

    /** A HomeUserBean; wechat only when the viewer has unlocked u. */
    private JsonObject card(User u, User viewer, double lon, double lat) {
        int v = viewer == null ? 0 : viewer.uid;
        Link ul = find(unlocks, v, u.uid), fav = find(favourites, v, u.uid);
        JsonArray imgs = new JsonArray();
        for (Photo p : photosOf(u.uid)) {
            imgs.add(photoInfo(p, viewer));
        }
        int age = u.birth.equals("0") ? 0 : Period.between(day(Long.parseLong(u.birth)), LocalDate.now()).getYears();
        return obj("uid", u.uid, "image", u.image, "score", u.score, "is_unlock", ul == null ? 0 : 1,
                "collect_id", fav == null ? 0 : fav.id, "is_collect", fav == null ? 0 : 1, "name", u.name, "sex", u.sex,
                "age", age, "stature", (int) dbl(u.stature), "vocation", u.vocation, "seat", u.seat,
                "wechat", ul == null ? "" : u.wechat, "city", u.city, "juli", km(lon, lat, u.lon, u.lat),
                "is_new", now() - u.create_time < 7 * 86400 ? 1 : 0, "ul_id", ul == null ? 0 : ul.id, "img_list", imgs,
                "create_time", u.create_time);
    }

    /** A UserPhotoInfo with this viewer's rating. */
    private JsonObject photoInfo(Photo p, User viewer) {
        Rating r = viewer == null ? null : rating(viewer.uid, p.img_id);
        JsonObject o = gson.toJsonTree(p).getAsJsonObject();
        o.addProperty("is_score", r == null ? 0 : 1);
        o.addProperty("u_score", r == null ? 0 : Math.round(r.score));
        return o;
    }

    private JsonObject page(List<JsonElement> all, int page) {
        JsonArray a = new JsonArray();
        for (int i = Math.max(page - 1, 0) * PAGE_SIZE; i < all.size() && a.size() < PAGE_SIZE; i++) {
            a.add(all.get(i));
        }
        if (a.size() == 0) {
            throw new Fail(1002, page <= 1 ? "暂无数据" : "没有更多了");
        }
        return reply(1, a);
    }

    /** Whole km between two points; 0 when either is unknown (0,0). */
    private static int km(double lon1, double lat1, double lon2, double lat2) {
        if (lon1 == 0 && lat1 == 0 || lon2 == 0 && lat2 == 0) {
            return 0;
        }
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return (int) Math.round(2 * 6371 * Math.asin(Math.sqrt(h)));
    }

    // ---- state helpers ----

    private User byPhone(String phone) {
        return users.values().stream().filter(u -> !u.deleted && u.phone.equals(phone)).findFirst().orElse(null);
    }

    private User target(JsonObject req) {
        User t = users.get(num(req, "uid", 0));
        if (t == null || t.deleted) {
            throw new Fail(1001, "用户不存在");
        }
        return t;
    }

    private void checkCode(String phone, String code) {
        SmsCode c = codes.get(phone);
        if (c == null || System.currentTimeMillis() > c.expires || !c.code.equals(code)) {
            throw new Fail(1001, "验证码错误或已过期");
        }
    }

    private String newToken(User u) {
        String t = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        tokens.put(t, u.uid);
        return t;
    }

    private JsonElement info(User u) {
        expire(u);
        return gson.toJsonTree(u);
    }

    private void expire(User u) {
        if (u.is_vip == 1 && u.vip_end <= now()) {
            u.is_vip = 0;
        }
    }

    private List<Photo> photosOf(int uid) {
        return photos.values().stream().filter(p -> p.uid == uid).collect(Collectors.toList());
    }

    private Rating rating(int uid, int imgId) {
        return ratings.stream().filter(r -> r.uid == uid && r.img_id == imgId).findFirst().orElse(null);
    }

    private static Link find(List<Link> list, int uid, int target) {
        return list.stream().filter(l -> l.uid == uid && l.target == target).findFirst().orElse(null);
    }

    private Link link(User me, User t) {
        Link l = new Link();
        l.id = ++seq;
        l.uid = me.uid;
        l.target = t.uid;
        return l;
    }

    private Report report(User me, int target, String content) {
        Report r = new Report();
        r.id = ++seq;
        r.uid = me.uid;
        r.target = target;
        r.content = content;
        r.create_time = (int) now();
        return r;
    }

    private void notice(int uid, int type, String title, String content, String imgUrl) {
        Message m = new Message();
        m.new_id = ++seq;
        m.uid = uid;
        m.type = type;
        m.title = title;
        m.content = content;
        m.img_url = imgUrl;
        m.create_time = (int) now();
        messages.put(m.new_id, m);
    }

    private Message ownMessage(JsonObject req, User me) {
        Message m = messages.get(num(req, "new_id", 0));
        if (m == null || m.uid != me.uid) {
            throw new Fail(1001, "消息不存在");
        }
        return m;
    }

    private void product(int id, int type, String name, int days, int keys, String money, int def, String explain) {
        Product p = new Product();
        p.goods_id = p.alipay_id = id;
        p.type = type;
        p.level_name = name;
        p.level_id = type == 1 ? id : 0;
        p.is_vip = type == 1 ? 1 : 0;
        p.vip_time = days;
        p.number = p.total_number = keys;
        p.money = money;
        p.defaultX = def;
        p.explain = explain;
        p.average_money = Math.round(Double.parseDouble(money) * 100 / keys) / 100.0;
        products.put(id, p);
    }

    // ---- values ----

    /** An object from name, value pairs. */
    private JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            o.add((String) kv[i], gson.toJsonTree(kv[i + 1]));
        }
        return o;
    }

    private JsonObject reply(int code, Object data) {
        JsonObject r = new JsonObject();
        r.addProperty("code", code);
        r.add("data", gson.toJsonTree(data));
        return r;
    }

    private JsonObject ok(Object data) {
        return reply(1, data);
    }

    /** A value as Android's JSONObject.getString gives it; numbers keep their sent text. */
    private static String text(JsonElement v) {
        return v.isJsonPrimitive() ? v.getAsString() : v.toString();
    }

    private static String str(JsonObject req, String name) {
        JsonElement v = req.get(name);
        return v == null || v.isJsonNull() ? null : text(v);
    }

    private static String need(JsonObject req, String name, String msg) {
        String v = str(req, name);
        if (v == null || v.trim().isEmpty()) {
            throw new Fail(1001, msg);
        }
        return v.trim();
    }

    private static int num(JsonObject req, String name, int def) {
        String v = str(req, name);
        try {
            return v == null ? def : Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            throw new Fail(1001, "参数错误：" + name);
        }
    }

    private static double dbl(String v) {
        try {
            return v == null ? 0 : Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String or(String v, String def) {
        return v == null ? def : v;
    }

    /** "yyyy-MM-dd" to epoch seconds text at local midnight; blank gives "0". */
    private static String birth(String v) {
        if (v == null || v.trim().isEmpty()) {
            return "0";
        }
        try {
            return String.valueOf(LocalDate.parse(v.trim()).atStartOfDay(ZoneId.systemDefault()).toEpochSecond());
        } catch (RuntimeException e) {
            throw new Fail(1001, "生日格式错误");
        }
    }

    private static LocalDate day(long epochSeconds) {
        return Instant.ofEpochSecond(epochSeconds).atZone(ZoneId.systemDefault()).toLocalDate();
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static String md5(String s) {
        try {
            StringBuilder h = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                h.append(String.format("%02x", b));
            }
            return h.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String html(String title, String text) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h2>"
                + title + "</h2><p>" + text + "</p></body></html>";
    }

    /** A 1x1 PNG of one colour. */
    private static byte[] png(Color c) {
        BufferedImage img = new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB);
        img.setRGB(0, 0, c.getRGB());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }
}
