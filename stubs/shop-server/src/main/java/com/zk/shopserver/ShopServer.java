// Stand-in for the shop's own server, which can't be had: a small working replacement on 127.0.0.1 that answers
// the app's form-encoded POST and GET requests with the JSON its beans read. State lives in memory, seeded
// from the JSON files in shopserver/; the images its data names are plain placeholder PNGs drawn on request.
package com.zk.shopserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;

import javax.imageio.ImageIO;

public class ShopServer {

    /** One request: its form and query parameters and the token header. */
    public static class Req {
        public final Map<String, String> params = new LinkedHashMap<>();
        public String token;
        /** The raw body and its type, for uploads (multipart). */
        public byte[] body;
        public String contentType;

        public String p(String name) {
            String v = params.get(name);
            return v == null ? "" : v;
        }
    }

    private final HttpServer http;
    private final Map<String, Function<Req, Object>> routes = new HashMap<>();
    /** The answers the APIs register, which reset brings back after a test has replaced one. */
    private final Map<String, Function<Req, Object>> apiRoutes = new HashMap<>();
    /** The whole state, as loaded from the seed and changed by the requests. */
    public final JsonObject db = new JsonObject();
    /** Logged-in sessions: token to user id. */
    public final Map<String, String> sessions = new HashMap<>();

    /** The seed files below shopserver/; their top-level keys make up the state. */
    private static final String[] SEEDS = {"core.json", "shops.json", "catalog.json", "orders.json"};

    public ShopServer() throws IOException {
        reset();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::handle);
        new StartApi(this);
        new AccountApi(this);
        new CatalogApi(this);
        new OrderApi(this);
        new ShopApi(this);
        apiRoutes.putAll(routes);
    }

    /** Brings the state back to the seed and forgets every session. */
    public synchronized void reset() throws IOException {
        sessions.clear();
        routes.putAll(apiRoutes);
        for (String seed : SEEDS) {
            try (InputStream in = ShopServer.class.getResourceAsStream("/shopserver/" + seed)) {
                JsonObject part = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
                part.entrySet().forEach(e -> db.add(e.getKey(), e.getValue()));
            }
        }
    }

    public static void main(String[] args) throws IOException {
        ShopServer server = new ShopServer();
        server.start();
        System.out.println("shop server on " + server.host());
    }

    public void start() {
        http.start();
    }

    public void stop() {
        http.stop(0);
    }

    /** The base URL the app's Constant.API_HOST is set to. */
    public String host() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** Registers an answer for a path below the host, e.g. "c/fp/startimg"; an answer of null fails the request (404). */
    public void on(String path, Function<Req, Object> answer) {
        routes.put("/" + path, answer);
    }

    /** The URL of a placeholder image named in the data. */
    public String img(String name) {
        return host() + "img/" + name + ".png";
    }

    /** The user of a request's token, or null when the token is missing or unknown. */
    public JsonObject user(Req req) {
        String id = req.token == null ? null : sessions.get(req.token);
        return id == null ? null : find(db.getAsJsonArray("users"), "uid", id);
    }

    public JsonArray list(String key) {
        return db.getAsJsonArray(key);
    }

    private int ids = 1000;

    /** A new id for a record, e.g. "o1001". */
    public String newId(String prefix) {
        return prefix + (++ids);
    }

    public static JsonObject find(JsonArray list, String key, String value) {
        for (JsonElement e : list) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(key) && o.get(key).getAsString().equals(value)) {
                return o;
            }
        }
        return null;
    }

    /** A reply of the {status, msg} kind most endpoints give. */
    public static Map<String, Object> reply(String status, String msg) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", status);
        m.put("msg", msg);
        return m;
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] out;
        String type = "application/json; charset=utf-8";
        int code = 200;
        if (path.startsWith("/img/")) {
            out = png(path);
            type = "image/png";
        } else {
            Req req = new Req();
            req.token = ex.getRequestHeaders().getFirst("token");
            parse(ex.getRequestURI().getRawQuery(), req.params);
            req.body = readAll(ex.getRequestBody());
            req.contentType = ex.getRequestHeaders().getFirst("Content-Type");
            if (req.contentType == null || req.contentType.startsWith("application/x-www-form-urlencoded")) {
                parse(new String(req.body, StandardCharsets.UTF_8), req.params);
            }
            Function<Req, Object> answer = routes.get(path);
            Object body;
            synchronized (this) {
                body = answer == null ? null : answer.apply(req);
            }
            if (body == null) {
                code = 404;
                body = reply("404", "no such endpoint: " + path);
            }
            if (body instanceof byte[]) {
                // A file, such as an uploaded image served back.
                out = (byte[]) body;
                type = "application/octet-stream";
            } else {
                out = new Gson().toJson(body).getBytes(StandardCharsets.UTF_8);
            }
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static void parse(String form, Map<String, String> into) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                into.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        in.transferTo(buf);
        return buf.toByteArray();
    }

    /** A solid placeholder whose colour follows its name, so that different images look different. */
    private static byte[] png(String path) throws IOException {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Color color = Color.getHSBColor((path.hashCode() & 0xff) / 255f, 0.5f, 0.85f);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 64; y++) {
                image.setRGB(x, y, color.getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
