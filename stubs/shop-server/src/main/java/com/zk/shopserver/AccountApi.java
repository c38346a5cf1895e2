// Part of the stand-in shop server (see ShopServer): users, sessions and tokens, SMS codes, passwords, versions, web pages, feedback, uploads.
package com.zk.shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Registers handlers on the server s for account routes. Each handler reads request params through
 * req.p, reads or changes the shared JSON db and the token-to-uid session map, and returns a reply
 * map, raw bytes or null. Login stores a random token in sessions, and s.user(req) resolves it on
 * later calls; when that lookup fails, the handler gives the relogin reply with code "0". SMS
 * codes wait in db "codes" until codeOk uses them up, so each code works only once. Uploads write
 * the file as base64 into db "files" and register a route that serves the file back.
 */
class AccountApi {

    private final ShopServer s;
    private final SecureRandom random = new SecureRandom();

    AccountApi(ShopServer s) {
        this.s = s;
        // PHONE_CODE: a new 6-digit code per phone, kept in db "codes"; "sending" it prints it.
        s.on("pub/sendmsg", req -> {
            String mobile = req.p("mobile");
            if (!mobile.matches("1\\d{10}")) {
                return ShopServer.reply("2", "手机号码不正确");
            }
            String code = String.format("%06d", random.nextInt(1000000));
            s.db.getAsJsonObject("codes").addProperty(mobile, code);
            System.out.println("[sms] " + mobile + " 验证码 " + code);
            return ShopServer.reply("1", "操作成功");
        });
        // PHONE_PWD_LOGIN: by password, or by the SMS code when "code" is sent.
        s.on("c/sys/login", req -> {
            JsonObject user = ShopServer.find(users(), "mobile", req.p("mobile"));
            String error = user == null ? "该手机号未注册"
                    : user.has("disabled") ? "账号已停用，请联系客服"
                    : req.params.containsKey("code") ? (codeOk(req) ? null : "验证码错误")
                    : str(user, "password").equals(req.p("password")) ? null : "密码错误";
            if (error != null) {
                return ShopServer.reply("2", error);
            }
            String token = UUID.randomUUID().toString().replace("-", "");
            s.sessions.put(token, str(user, "uid"));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("token", token);
            data.put("rftoken", UUID.randomUUID().toString().replace("-", ""));
            for (String key : new String[]{"uid", "shopid", "nickname", "deptid"}) {
                data.put(key, str(user, key));
            }
            data.put("headImg", img(user));
            Map<String, Object> r = ShopServer.reply("1", "登录成功");
            r.put("data", data);
            return r;
        });
        // REGISTER_USER: a new user without a shop; the code is checked last so other errors keep it.
        s.on("c/sys/reg", req -> {
            String mobile = req.p("mobile");
            String error = !mobile.matches("1\\d{10}") ? "手机号码不正确"
                    : ShopServer.find(users(), "mobile", mobile) != null ? "该手机号已注册"
                    : req.p("password").isEmpty() ? "请输入密码"
                    : codeOk(req) ? null : "验证码错误";
            if (error != null) {
                return ShopServer.reply("2", error);
            }
            JsonObject user = new JsonObject();
            String[] fields = {"uid", s.newId("u"), "mobile", mobile, "password", req.p("password"),
                    "nickname", "用户" + mobile.substring(7), "headimg", "head0", "shopid", "", "deptid", "",
                    "isbus", "0", "blevel", "", "salesid", "", "ctime", LocalDate.now().toString()};
            for (int i = 0; i < fields.length; i += 2) {
                user.addProperty(fields[i], fields[i + 1]);
            }
            users().add(user);
            return ShopServer.reply("1", "注册成功");
        });
        // FIND_PWD: a new password with the SMS code; the user's sessions end.
        s.on("c/sys/findpwd", req -> {
            JsonObject user = ShopServer.find(users(), "mobile", req.p("mobile"));
            String error = user == null ? "该手机号未注册"
                    : req.p("password").isEmpty() ? "请输入新密码"
                    : codeOk(req) ? null : "验证码错误";
            if (error != null) {
                return ShopServer.reply("2", error);
            }
            setPassword(user, req.p("password"));
            return ShopServer.reply("1", "密码已重置");
        });
        // ALTER_PWS_URL: the logged-in user's new password "pwd", given his present one "oldpwd"; the app then logs in again.
        s.on("c/sys/updpwd", req -> {
            JsonObject user = s.user(req);
            if (user == null) {
                return relogin();
            }
            if (!str(user, "password").equals(req.p("oldpwd"))) {
                return ShopServer.reply("2", "旧密码错误");
            }
            if (req.p("pwd").isEmpty()) {
                return ShopServer.reply("2", "请输入新密码");
            }
            setPassword(user, req.p("pwd"));
            return ShopServer.reply("1", "修改成功");
        });
        // LOGOUT_URL: drops the session of the token.
        s.on("c/sys/logout", req -> {
            if (s.user(req) == null) {
                return relogin();
            }
            s.sessions.remove(req.token);
            return ShopServer.reply("1", "已退出登录");
        });
        // SHOP_ISSURE: the review state of the user's shop, "0" when he has none.
        s.on("c/fp/shopissure", req -> {
            JsonObject user = s.user(req);
            if (user == null) {
                return relogin();
            }
            JsonObject shop = ShopServer.find(s.list("shops"), "shopid", str(user, "shopid"));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("issure", shop == null ? "0" : str(shop, "issure"));
            Map<String, Object> r = ShopServer.reply("1", "成功");
            r.put("data", data);
            return r;
        });
        // GetVersion: the newest version and where to download it.
        s.on("c/sys/getversion", req -> {
            JsonObject data = version().deepCopy();
            data.addProperty("url", s.host() + "pub/apk");
            Map<String, Object> r = ShopServer.reply("1", "成功");
            r.put("data", data);
            return r;
        });
        // The download: a small archive naming the version.
        s.on("pub/apk", req -> {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(out)) {
                zip.putNextEntry(new ZipEntry("version.txt"));
                zip.write(version().toString().getBytes(StandardCharsets.UTF_8));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            return out.toByteArray();
        });
        // GET_AGREE and APP_INFO (id "4" = help centre): HTML pages from the settings.
        s.on("pub/getagree", req -> page(settings().get("agree")));
        s.on("pub/appinfo", req -> page(settings().getAsJsonObject("appinfo").get(req.p("id"))));
        // ADD_FEED_BACK: stores the user's feedback.
        s.on("c/sys/addfeedback", req -> {
            JsonObject user = s.user(req);
            if (user == null) {
                return relogin();
            }
            if (req.p("content").isEmpty()) {
                return ShopServer.reply("2", "请输入反馈内容");
            }
            JsonObject feedback = new JsonObject();
            feedback.addProperty("id", s.newId("f"));
            feedback.addProperty("uid", str(user, "uid"));
            feedback.addProperty("content", req.p("content"));
            feedback.addProperty("ctime", LocalDateTime.now().withNano(0).toString().replace('T', ' '));
            s.list("feedbacks").add(feedback);
            return ShopServer.reply("1", "提交成功");
        });
        // GET_QINIU_CODE: an upload token valid for an hour, the upload host (this server) and the domain of the files.
        s.on("pub/getbuckettoken", req -> {
            JsonObject up = settings().getAsJsonObject("upload");
            // The policy holds only scope and deadline. Qiniu's put policy can carry more fields,
            // such as return or callback settings, and none of those are written or honoured here.
            JsonObject policy = new JsonObject();
            policy.addProperty("scope", str(up, "bucket"));
            policy.addProperty("deadline", Instant.now().getEpochSecond() + 3600);
            String encoded = b64(policy.toString().getBytes(StandardCharsets.UTF_8));
            Map<String, Object> r = ShopServer.reply("1", "成功");
            r.put("token", str(up, "accesskey") + ":" + sign(encoded) + ":" + encoded);
            r.put("host", s.host());
            r.put("domain", s.host() + "qn");
            return r;
        });
        // Qiniu's form upload (multipart token, key, file) at the host's root; the file is then served at domain/key.
        // A bad token gets no answer (404), which Qiniu's client reports as a failure.
        s.on("", req -> {
            Map<String, byte[]> form = multipart(req);
            byte[] file = form.get("file");
            if (file == null || !tokenOk(new String(form.getOrDefault("token", new byte[0]), StandardCharsets.UTF_8))) {
                return null;
            }
            String hash = etag(file);
            String key = form.containsKey("key") ? new String(form.get("key"), StandardCharsets.UTF_8) : hash;
            // An existing key is overwritten here, and its route is registered again. Qiniu's own
            // upload instead refuses a different file under a key that is already taken, unless
            // the policy's scope names that key.
            s.db.getAsJsonObject("files").addProperty(key, Base64.getEncoder().encodeToString(file));
            s.on("qn/" + key, r -> {
                JsonElement stored = s.db.getAsJsonObject("files").get(key);
                return stored == null ? null : Base64.getDecoder().decode(stored.getAsString());
            });
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("key", key);
            r.put("hash", hash);
            return r;
        });
        // GET_USERBYID: the user, with his salesman level and figures (isbus "0": no business-management entry).
        s.on("c/sys/getuserbyid", req -> {
            if (s.user(req) == null) {
                return relogin();
            }
            JsonObject user = ShopServer.find(users(), "uid", req.p("uid"));
            if (user == null) {
                return ShopServer.reply("2", "用户不存在");
            }
            double[] f = figures(str(user, "uid"));
            Map<String, Object> r = ShopServer.reply("1", "成功");
            r.put("yearbusdata", money(f[4]));
            r.put("monthbusdata", money(f[5]));
            r.put("weekbusdata", money(f[6]));
            r.put("allshopnum", String.valueOf((int) f[0]));
            r.put("yearshopnum", String.valueOf((int) f[1]));
            r.put("monthshopnum", String.valueOf((int) f[2]));
            Map<String, Object> data = new LinkedHashMap<>();
            for (String key : new String[]{"isbus", "nickname", "blevel", "mobile"}) {
                data.put(key, str(user, key));
            }
            data.put("headimg", img(user));
            r.put("data", data);
            return r;
        });
        // MY_TEAM: the salesmen a salesman recruited, a page at a time (code 200).
        s.on("c/sales/myteam", req -> {
            Map<String, Object> r = new LinkedHashMap<>();
            if (s.user(req) == null) {
                r.put("code", 401);
                r.put("msg", "登录已失效，请重新登录");
                return r;
            }
            List<Map<String, Object>> team = new ArrayList<>();
            for (JsonElement e : users()) {
                JsonObject u = e.getAsJsonObject();
                if (str(u, "salesid").equals(req.p("salesid")) && "1".equals(str(u, "isbus"))) {
                    double[] f = figures(str(u, "uid"));
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("headimg", img(u));
                    row.put("nickname", str(u, "nickname"));
                    row.put("ctime", str(u, "ctime"));
                    row.put("shopnum", (int) f[0]);
                    row.put("allamount", money(f[3]));
                    row.put("blevel", str(u, "blevel"));
                    team.add(row);
                }
            }
            int size = Math.max(1, number(req.p("pageSize"), 20));
            int from = Math.min(team.size(), (Math.max(1, number(req.p("pageCurrent"), 1)) - 1) * size);
            r.put("code", 200);
            r.put("msg", "成功");
            r.put("data", team.subList(from, Math.min(team.size(), from + size)));
            return r;
        });
    }

    /** The reply that sends the app to login. */
    static Map<String, Object> relogin() {
        return ShopServer.reply("0", "登录已失效，请重新登录");
    }

    private JsonArray users() {
        return s.list("users");
    }

    private JsonObject settings() {
        return s.db.getAsJsonObject("settings");
    }

    private JsonObject version() {
        return settings().getAsJsonObject("version");
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private String img(JsonObject user) {
        String head = str(user, "headimg");
        return head.startsWith("http") ? head : s.img(head);
    }

    private static Map<String, Object> page(JsonElement html) {
        if (html == null) {
            return ShopServer.reply("2", "没有该内容");
        }
        Map<String, Object> r = ShopServer.reply("1", "成功");
        r.put("data", html.getAsString());
        return r;
    }

    /** Checks the SMS code sent to the request's mobile; a right code is used up. */
    private boolean codeOk(ShopServer.Req req) {
        JsonObject codes = s.db.getAsJsonObject("codes");
        JsonElement sent = codes.get(req.p("mobile"));
        if (sent == null || req.p("code").isEmpty() || !sent.getAsString().equals(req.p("code"))) {
            return false;
        }
        codes.remove(req.p("mobile"));
        return true;
    }

    /** A new password ends the user's sessions. */
    private void setPassword(JsonObject user, String password) {
        user.addProperty("password", password);
        s.sessions.values().removeIf(str(user, "uid")::equals);
    }

    /**
     * A salesman's figures: shops all/this year/this month, then the paid orders' sums all/year/month/week.
     * His shops are his own and those of the users he recruited (users' "salesid").
     */
    private double[] figures(String salesid) {
        double[] f = new double[7];
        LocalDate today = LocalDate.now();
        LocalDate monday = today.with(DayOfWeek.MONDAY);
        for (JsonElement e : s.list("shops")) {
            JsonObject shop = e.getAsJsonObject();
            JsonObject owner = ShopServer.find(users(), "uid", str(shop, "uid"));
            if (owner == null || !salesid.equals(str(owner, "uid")) && !salesid.equals(str(owner, "salesid"))) {
                continue;
            }
            LocalDate since = day(shop.has("ctime") ? shop.get("ctime") : owner.get("ctime"));
            f[0]++;
            f[1] += since != null && since.getYear() == today.getYear() ? 1 : 0;
            f[2] += since != null && since.withDayOfMonth(1).equals(today.withDayOfMonth(1)) ? 1 : 0;
            for (JsonElement oe : s.list("orders")) {
                JsonObject o = oe.getAsJsonObject();
                if (!str(o, "shopid").equals(str(shop, "shopid")) || "01".equals(str(o, "saleflag")) || "10".equals(str(o, "saleflag"))) {
                    continue;
                }
                double amount = Double.parseDouble(str(o, "amount"));
                LocalDate d = day(o.get("ctime"));
                f[3] += amount;
                f[4] += d != null && d.getYear() == today.getYear() ? amount : 0;
                f[5] += d != null && d.withDayOfMonth(1).equals(today.withDayOfMonth(1)) ? amount : 0;
                f[6] += d != null && !d.isBefore(monday) ? amount : 0;
            }
        }
        return f;
    }

    /** A date from epoch seconds (or millis), minutes before now (negative, as the order seed gives), or a "yyyy-MM-dd..." string; null when absent. */
    private static LocalDate day(JsonElement t) {
        String v = t == null || t.isJsonNull() ? "" : t.getAsString();
        if (v.matches("-\\d+")) {
            return LocalDateTime.now().plusMinutes(Long.parseLong(v)).toLocalDate();
        }
        if (v.matches("\\d{9,}")) {
            long n = Long.parseLong(v);
            return Instant.ofEpochSecond(n > 100000000000L ? n / 1000 : n).atZone(ZoneId.systemDefault()).toLocalDate();
        }
        return v.length() < 10 ? null : LocalDate.parse(v.substring(0, 10));
    }

    private static String money(double v) {
        return String.format("%.2f", v);
    }

    private static int number(String v, int otherwise) {
        return v.matches("\\d+") ? Integer.parseInt(v) : otherwise;
    }

    private static String b64(byte[] data) {
        return Base64.getUrlEncoder().encodeToString(data);
    }

    /** Signs an encoded upload policy with the secret key, as Qiniu does (HMAC-SHA1). */
    private String sign(String encoded) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(str(settings().getAsJsonObject("upload"), "secretkey").getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            return b64(mac.doFinal(encoded.getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Only the access key, the signature over parts[2] and the deadline are checked. The policy's
     * scope is never compared with the bucket or the key, whereas Qiniu enforces the scope on
     * upload.
     */
    private boolean tokenOk(String token) {
        String[] parts = token.split(":");
        if (parts.length != 3 || !parts[0].equals(str(settings().getAsJsonObject("upload"), "accesskey")) || !parts[1].equals(sign(parts[2]))) {
            return false;
        }
        JsonObject policy = JsonParser.parseString(new String(Base64.getUrlDecoder().decode(parts[2]), StandardCharsets.UTF_8)).getAsJsonObject();
        return policy.get("deadline").getAsLong() > Instant.now().getEpochSecond();
    }

    /** Qiniu's file hash (etag): SHA-1 of the data, or of the SHA-1s of its 4 MB blocks. */
    private static String etag(byte[] data) {
        try {
            int block = 4 << 20;
            MessageDigest sha = MessageDigest.getInstance("SHA-1");
            if (data.length > block) {
                for (int i = 0; i < data.length; i += block) {
                    sha.update(MessageDigest.getInstance("SHA-1").digest(Arrays.copyOfRange(data, i, Math.min(data.length, i + block))));
                }
            } else {
                sha.update(data);
            }
            byte[] out = new byte[21];
            out[0] = (byte) (data.length > block ? 0x96 : 0x16);
            System.arraycopy(sha.digest(), 0, out, 1, 20);
            return b64(out);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The parts of a multipart/form-data body by name. */
    private static Map<String, byte[]> multipart(ShopServer.Req req) {
        Map<String, byte[]> parts = new HashMap<>();
        String type = req.contentType == null ? "" : req.contentType;
        int at = type.indexOf("boundary=");
        if (at < 0) {
            return parts;
        }
        String boundary = "--" + type.substring(at + 9).split(";")[0].replace("\"", "");
        // ISO-8859-1 keeps every byte as one char, so the file's bytes come back unchanged.
        String body = new String(req.body, StandardCharsets.ISO_8859_1);
        for (String part : body.split(Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            Matcher name = Pattern.compile("\\bname=\"([^\"]*)\"").matcher(head < 0 ? "" : part.substring(0, head));
            if (name.find() && part.endsWith("\r\n")) {
                parts.put(name.group(1), part.substring(head + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1));
            }
        }
        return parts;
    }
}
