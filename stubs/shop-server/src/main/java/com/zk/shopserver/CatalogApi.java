// Part of the stand-in shop server (see ShopServer): the catalogue: categories, goods, promotions, banners, search, reminders, the common list and new-goods requests.
package com.zk.shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

import javax.imageio.ImageIO;

class CatalogApi {

    /** Orders placed before this hour are delivered the next day, later ones the day after. */
    private static final int CUTOFF_HOUR = 22;

    private final ShopServer s;

    CatalogApi(ShopServer s) {
        this.s = s;
        // Home tab: menu grid, banners (bannertype "0" home, "1" time-limited sale), coupon image, notices, title tabs.
        s.on("c/fp/menutypelist", req -> codeList(imgs(s.list("menus"), "img"), req, 20));
        s.on("c/fp/bannerlist", req -> {
            List<Object> out = new ArrayList<>();
            for (JsonObject b : each(s.list("banners"))) {
                if (str(b, "bannertype").equals(req.p("bannertype").isEmpty() ? "0" : req.p("bannertype"))) {
                    JsonObject o = b.deepCopy();
                    o.addProperty("titleimgurl", s.img(str(b, "titleimgurl")));
                    String url = str(b, "url");
                    o.addProperty("url", url.isEmpty() || url.startsWith("http") ? url : s.host() + url);
                    out.add(o);
                }
            }
            return codeList(out, req, 100);
        });
        s.on("c/fp/couponsimg", req -> {
            Map<String, Object> r = ShopServer.reply("1", "成功");
            r.put("couponsimg", s.img(s.db.get("couponsimg").getAsString()));
            return r;
        });
        s.on("c/fp/noticelist", req -> codeList(new ArrayList<>(each(s.list("notices"))), req, 100));
        s.on("c/fp/titletypelist", req -> codeList(new ArrayList<>(each(s.list("titles"))), req, 100));
        s.on("c/fp/titlegoodslist", req -> {
            JsonObject t = ShopServer.find(s.list("titles"), "itemid", req.p("itemid"));
            if (t == null) {
                return codeReply(404, "专题不存在");
            }
            List<Object> rows = new ArrayList<>();
            for (JsonElement id : t.getAsJsonArray("goods")) {
                Map<String, Object> row = row(goods(id.getAsString()), cartShop(req));
                // TitleGoodsListBean carries no promotion times: the flag goes only with a promotion that runs now.
                if ((long) row.get("starttime") > now() || (long) row.get("endtime") <= now()) {
                    row.put("ispromote", "0");
                }
                rows.add(row);
            }
            return codeList(rows, req, 10);
        });
        // Categories and their goods; search and hot words.
        s.on("c/goods/goodstypelist", req -> {
            String pid = req.p("pid").isEmpty() ? "0" : req.p("pid");
            return codeList(new ArrayList<>(filter(s.list("categories"), c -> str(c, "pid").equals(pid))), req, 50);
        });
        s.on("c/goods/typegoodslist", req -> {
            String cid = req.p("category_id");
            return codeList(rows(g -> str(g, "category_id").equals(cid) || parentOf(str(g, "category_id")).equals(cid), req), req, 20);
        });
        s.on("c/fp/querylist", req -> {
            String word = req.p("goodsname").trim().toLowerCase();
            return codeList(rows(g -> !word.isEmpty() && str(g, "goods_name").toLowerCase().contains(word), req), req, 100);
        });
        s.on("c/fp/queryword", req -> codeList(new ArrayList<>(each(s.list("hotwords"))), req, 50));
        // The SKUs of one goods item, with this shop's cart counts and reminders.
        s.on("c/goods/skulist", req -> {
            JsonObject g = goods(req.p("goodsid"));
            return g == null ? ShopServer.reply("0", "商品不存在") : statusList(skus(g, cartShop(req)));
        });
        // Goods details: the shop's warehouse, the goods, the delivery day, gifts, sharing.
        s.on("c/fp/getshopdept", req -> {
            JsonObject shop = ShopServer.find(s.list("shops"), "shopid", req.p("shopid"));
            if (shop == null) {
                return ShopServer.reply("0", "店铺不存在");
            }
            Map<String, Object> r = ShopServer.reply("1", "成功");
            r.put("data", Map.of("deptid", str(shop, "deptid")));
            return r;
        });
        s.on("c/goods/getgoodsbyid", req -> details(req));
        s.on("c/goods/getpostday", req -> {
            boolean late = LocalDateTime.now().getHour() >= CUTOFF_HOUR;
            Map<String, Object> r = ShopServer.reply("1", "获取配送时间信息成功！");
            r.put("posttime", (late ? "后天" : "明天") + "12:00");
            r.put("dayposttime", late ? "隔日达" : "次日达");
            return r;
        });
        s.on("c/goods/freeskulist", req -> {
            JsonObject a = ShopServer.find(s.list("promotions"), "activeid", req.p("activeid"));
            if (a == null || !a.has("gifts")) {
                return ShopServer.reply("0", "该活动没有赠品");
            }
            List<Object> imgs = new ArrayList<>();
            for (JsonElement id : a.getAsJsonArray("gifts")) {
                imgs.add(Map.of("img", s.img(str(goods(id.getAsString()), "goods_img"))));
            }
            return statusList(imgs);
        });
        s.on("c/goods/goodsshare", req -> {
            JsonObject g = goods(req.p("goodsid"));
            if (g == null) {
                return ShopServer.reply("0", "商品不存在");
            }
            // A mini-program page path and an access token for the QR route below, valid two hours as WeChat's are.
            JsonObject t = new JsonObject();
            t.addProperty("token", UUID.randomUUID().toString().replace("-", ""));
            t.addProperty("expires", now() + 7200);
            s.list("wxtokens").add(t);
            Map<String, Object> r = ShopServer.reply("1", "成功");
            r.put("path", "pages/goodsdetails/goodsdetails?goodsid=" + str(g, "goodsid"));
            r.put("token", str(t, "token"));
            return r;
        });
        // Stand-in for WeChat's createwxaqrcode: a QR code PNG of the JSON body's "path", or WeChat's error JSON.
        s.on("cgi-bin/wxaapp/createwxaqrcode", req -> {
            JsonObject t = ShopServer.find(s.list("wxtokens"), "token", req.p("access_token"));
            // An expired token gets errcode 40001 here too, while WeChat answers an expired
            // access_token with errcode 42001 and keeps 40001 for a token it does not recognise.
            if (t == null || t.get("expires").getAsLong() < now()) {
                return Map.of("errcode", 40001, "errmsg", "invalid credential, access_token is invalid or not latest");
            }
            String path;
            try {
                path = JsonParser.parseString(new String(req.body, StandardCharsets.UTF_8)).getAsJsonObject().get("path").getAsString();
            } catch (RuntimeException e) {
                return Map.of("errcode", 47001, "errmsg", "data format error");
            }
            // Only "path" is read from the body: WeChat's createwxaqrcode also takes a "width"
            // field (default 430 pixels), which this stub ignores, so every code it returns is 430
            // pixels square.
            return qr(path, 430);
        });
        // Promotion lists: time-limited sale sections, their SKUs, full reduction/gift, single-item promotion.
        s.on("c/fp/timegoodslist", req -> {
            List<JsonObject> sales = filter(s.list("promotions"), a -> str(a, "ispromote").equals("1"));
            // Running and coming sales first, by start; ended ones last.
            sales.sort(Comparator.comparing((JsonObject a) -> times(a)[1] <= now()).thenComparing(a -> times(a)[0]));
            List<Object> secs = new ArrayList<>();
            for (JsonObject a : sales) {
                Map<String, Object> sec = new LinkedHashMap<>();
                sec.put("memo", str(a, "memo"));
                sec.put("starttime", times(a)[0]);
                sec.put("endtime", times(a)[1]);
                sec.put("nowtime", now());
                sec.put("skudata", rows(g -> str(g, "activeid").equals(str(a, "activeid")), req));
                secs.add(sec);
            }
            Map<String, Object> r = ShopServer.reply("1", "成功");
            r.put("datacount", secs.size());
            r.put("data", page(secs, req, 10));
            return r;
        });
        s.on("c/fp/timeskulist", req -> {
            JsonObject g = goods(req.p("goodsid"));
            return g == null ? ShopServer.reply("0", "商品不存在") : statusList(skus(g, cartShop(req)));
        });
        s.on("c/fp/fullgoodslist", req -> codeList(rows(g -> running(g, "3", "4"), req), req, 10));
        s.on("c/fp/pricegoodslist", req -> codeList(rows(g -> running(g, "2"), req), req, 10));
        // Restock reminders: one per shop and SKU; a reminder has arrived once its SKU is back in stock.
        s.on("c/goods/remindlistadd", req -> {
            String shop = shop(req);
            JsonObject g = goods(req.p("goodsid")), k = g == null ? null : ShopServer.find(g.getAsJsonArray("skus"), "skuid", req.p("skuid"));
            if (shop == null) {
                return ShopServer.reply("0", "请先登录");
            } else if (k == null) {
                return ShopServer.reply("2", "商品不存在");
            } else if (k.get("stock").getAsInt() > 0) {
                return ShopServer.reply("2", "商品有货，可直接购买");
            } else if (remindnum(shop, str(k, "skuid")) > 0) {
                return ShopServer.reply("2", "您已订阅该商品");
            }
            JsonObject r = new JsonObject();
            r.addProperty("id", s.newId("r"));
            r.addProperty("shopid", shop);
            r.addProperty("goodsid", str(g, "goodsid"));
            r.addProperty("skuid", str(k, "skuid"));
            s.list("reminds").add(r);
            return ShopServer.reply("1", "订阅成功");
        });
        s.on("c/goods/remindgoodslist", req -> {
            String shop = shop(req);
            if (shop == null) {
                return codeReply(401, "请先登录");
            }
            List<Object> rows = new ArrayList<>();
            for (JsonObject r : filter(s.list("reminds"), r -> str(r, "shopid").equals(shop))) {
                JsonObject g = goods(str(r, "goodsid")), k = ShopServer.find(g.getAsJsonArray("skus"), "skuid", str(r, "skuid"));
                if ((k.get("stock").getAsInt() > 0) == req.p("isarrive").equals("1")) {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("id", str(r, "id"));
                    for (String f : new String[]{"goodsid", "ispromote", "goods_name", "unit"}) {
                        m.put(f, str(g, f));
                    }
                    m.put("skuid", str(k, "skuid"));
                    m.put("goods_img", s.img(str(g, "goods_img")));
                    m.put("unitrate", k.get("unitrate").getAsInt());
                    m.put("price", money(str(k, "price")));
                    m.put("skutype", g.getAsJsonArray("skus").size() == 1 ? "0" : "1");
                    rows.add(m);
                }
            }
            return codeList(rows, req, 10);
        });
        s.on("c/goods/remindlistdel", req -> del(req, "reminds", "id"));
        // The common list of a shop.
        s.on("c/goods/oftenlistadd", req -> {
            String shop = shop(req);
            JsonObject g = goods(req.p("goodsid"));
            if (shop == null) {
                return ShopServer.reply("0", "请先登录");
            } else if (g == null) {
                return ShopServer.reply("2", "商品不存在");
            } else if (often(shop, str(g, "goodsid")) != null) {
                return ShopServer.reply("2", "已在常用清单中");
            }
            JsonObject o = new JsonObject();
            o.addProperty("listid", s.newId("l"));
            o.addProperty("shopid", shop);
            o.addProperty("goodsid", str(g, "goodsid"));
            s.list("oftens").add(o);
            return ShopServer.reply("1", "添加成功");
        });
        s.on("c/goods/oftengoodslist", req -> {
            String shop = shop(req);
            if (shop == null) {
                return codeReply(401, "请先登录");
            }
            List<Object> rows = new ArrayList<>();
            for (JsonObject o : filter(s.list("oftens"), o -> str(o, "shopid").equals(shop))) {
                Map<String, Object> m = row(goods(str(o, "goodsid")), shop);
                m.put("listid", str(o, "listid"));
                rows.add(m);
            }
            return codeList(rows, req, 10);
        });
        s.on("c/goods/oftenlistdel", req -> del(req, "oftens", "listid"));
        // A request for goods the catalogue lacks.
        s.on("c/goods/newneedadd", req -> {
            String shop = shop(req);
            if (shop == null) {
                return ShopServer.reply("0", "请先登录");
            } else if (req.p("goodsname").trim().isEmpty() || req.p("neednum").trim().isEmpty()) {
                return ShopServer.reply("2", "请填写商品名称和需求量");
            } else if (ShopServer.find(s.list("categories"), "category_id", req.p("category_id")) == null) {
                return ShopServer.reply("2", "请选择商品分类");
            }
            JsonObject n = new JsonObject();
            n.addProperty("needid", s.newId("n"));
            n.addProperty("shopid", shop);
            for (String f : new String[]{"category_id", "goodsname", "goodsimg", "neednum"}) {
                n.addProperty(f, req.p(f).trim());
            }
            n.addProperty("createtime", now());
            s.list("needs").add(n);
            return ShopServer.reply("1", "提交成功");
        });
    }

    /** GET_GOODSBYID: the goods with gallery, video, parameters, description, promotion and SKUs. */
    private Object details(ShopServer.Req req) {
        JsonObject g = goods(req.p("goodsid"));
        if (g == null) {
            return ShopServer.reply("0", "商品不存在");
        }
        String shop = cartShop(req);
        Map<String, Object> d = row(g, shop);
        List<String> gallery = new ArrayList<>();
        for (JsonElement e : g.has("gallery") ? g.getAsJsonArray("gallery") : new JsonArray()) {
            gallery.add(s.img(e.getAsString()));
        }
        if (gallery.isEmpty()) {
            gallery.add(s.img(str(g, "goods_img")));
        }
        d.put("gallery", String.join(";", gallery));
        d.put("goods_video", g.has("video") ? s.host() + "video/" + str(g, "video") + ".mp4" : "");
        d.put("parameter", str(g, "parameter"));
        d.put("goods_desc", g.has("desc") ? str(g, "desc") : "<p>" + str(g, "goods_name") + "，" + str(g, "shorttitle") + "</p>");
        // Custom goods are booked by phone with the shop's warehouse.
        JsonObject shopRec = ShopServer.find(s.list("shops"), "shopid", shop);
        JsonObject dept = shopRec == null ? null : ShopServer.find(s.list("depts"), "deptid", str(shopRec, "deptid"));
        d.put("mobile", dept == null ? s.db.getAsJsonObject("settings").get("deptmobile").getAsString() : str(dept, "mobile"));
        int carnum = 0;
        for (JsonElement k : g.getAsJsonArray("skus")) {
            carnum += carnum(shop, str(k.getAsJsonObject(), "skuid"));
        }
        Map<String, Object> r = ShopServer.reply("1", "成功");
        r.put("data", d);
        r.put("oftenlistnum", shop.isEmpty() || often(shop, str(g, "goodsid")) == null ? 0 : 1);
        r.put("carnum", carnum);
        r.put("sku", skus(g, shop));
        return r;
    }

    /** One goods row as the list beans read it; single-SKU fields come from the first SKU, ranges are per base unit. */
    private Map<String, Object> row(JsonObject g, String shop) {
        JsonArray skus = g.getAsJsonArray("skus");
        JsonObject k = skus.get(0).getAsJsonObject();
        Map<String, Object> r = new LinkedHashMap<>();
        for (String f : new String[]{"goodsid", "goods_name", "shorttitle", "unit", "grouptype", "labelcode", "ispromote", "activeid"}) {
            r.put(f, str(g, f));
        }
        r.put("goods_img", s.img(str(g, "goods_img")));
        r.put("skutype", skus.size() == 1 ? "0" : "1");
        r.put("skuid", str(k, "skuid"));
        r.put("unitname", str(k, "unitname"));
        r.put("skuunitname", str(k, "unitname"));
        r.put("unitrate", k.get("unitrate").getAsInt());
        r.put("skuunitrate", k.get("unitrate").getAsInt());
        r.put("price", money(str(k, "price")));
        r.put("skusaleprice", money(str(k, "price")));
        r.put("activeprice", active(k));
        r.put("skusaleaprice", active(k));
        r.put("unitprice", perUnit(money(str(k, "price")), k));
        r.put("virtualstock", k.get("stock").getAsInt());
        r.put("skuvstock", k.get("stock").getAsInt());
        r.put("carnum", carnum(shop, str(k, "skuid")));
        BigDecimal low = null, top = null, alow = null, atop = null;
        for (JsonElement e : skus) {
            JsonObject o = e.getAsJsonObject();
            BigDecimal p = perUnit(money(str(o, "price")), o), a = perUnit(active(o), o);
            low = low == null || p.compareTo(low) < 0 ? p : low;
            top = top == null || p.compareTo(top) > 0 ? p : top;
            alow = alow == null || a.compareTo(alow) < 0 ? a : alow;
            atop = atop == null || a.compareTo(atop) > 0 ? a : atop;
        }
        r.put("skulowprice", low);
        r.put("skutopprice", top);
        r.put("skulowaprice", alow);
        r.put("skutopaprice", atop);
        promotion(r, g);
        return r;
    }

    /** The SKU rows of a goods item (SkuListBean, TimeSkuBean, GoodsDetailsBean.SkuBean). */
    private List<Object> skus(JsonObject g, String shop) {
        List<Object> out = new ArrayList<>();
        for (JsonObject k : each(g.getAsJsonArray("skus"))) {
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("skuid", str(k, "skuid"));
            r.put("sku", str(k, "sku"));
            r.put("ispromote", str(g, "ispromote"));
            r.put("activeid", str(g, "activeid"));
            r.put("price", money(str(k, "price")));
            r.put("activeprice", active(k));
            r.put("unitprice", perUnit(money(str(k, "price")), k));
            r.put("unitname", str(k, "unitname"));
            r.put("unitrate", k.get("unitrate").getAsInt());
            r.put("virtualstock", k.get("stock").getAsInt());
            r.put("carnum", carnum(shop, str(k, "skuid")));
            r.put("remindnum", String.valueOf(remindnum(shop, str(k, "skuid"))));
            r.put("img", s.img(str(g, "goods_img")));
            promotion(r, g);
            out.add(r);
        }
        return out;
    }

    /** Adds the promotion's name, memo and start/now/end times in seconds (0 when the goods has none). */
    private void promotion(Map<String, Object> r, JsonObject g) {
        JsonObject a = ShopServer.find(s.list("promotions"), "activeid", str(g, "activeid"));
        r.put("fname", a == null ? "" : str(a, "fname"));
        r.put("memo", a == null ? "" : str(a, "memo"));
        r.put("starttime", a == null ? 0 : times(a)[0]);
        r.put("nowtime", now());
        r.put("endtime", a == null ? 0 : times(a)[1]);
    }

    /** A promotion's start and end; the seed gives them relative to the first use after a reset, so time really passes. */
    private static long[] times(JsonObject a) {
        if (!a.has("starttime")) {
            a.addProperty("starttime", now() + a.get("startin").getAsLong());
            a.addProperty("endtime", now() + a.get("endin").getAsLong());
        }
        return new long[]{a.get("starttime").getAsLong(), a.get("endtime").getAsLong()};
    }

    /** Goods of the given promotion kinds whose promotion has not ended. */
    private boolean running(JsonObject g, String... kinds) {
        JsonObject a = ShopServer.find(s.list("promotions"), "activeid", str(g, "activeid"));
        return a != null && List.of(kinds).contains(str(g, "ispromote")) && times(a)[1] > now();
    }

    private List<Object> rows(Predicate<JsonObject> which, ShopServer.Req req) {
        List<Object> out = new ArrayList<>();
        for (JsonObject g : filter(s.list("goods"), which)) {
            out.add(row(g, cartShop(req)));
        }
        return out;
    }

    /** The shop of a logged-in request (the shopid parameter, else the user's own shop), or null. */
    private String shop(ShopServer.Req req) {
        JsonObject u = s.user(req);
        String id = u == null ? "" : req.p("shopid").isEmpty() ? str(u, "shopid") : req.p("shopid");
        return mine(u, id) ? id : null;
    }

    /** Whether the user may act for the shop: it is the user's current shop or one the user owns. */
    private boolean mine(JsonObject u, String shopid) {
        JsonObject shop = ShopServer.find(s.list("shops"), "shopid", shopid);
        return u != null && shop != null && (str(u, "shopid").equals(shopid) || str(shop, "uid").equals(str(u, "uid")));
    }

    /** The shop whose cart counts a reply shows: "" when not logged in. */
    private String cartShop(ShopServer.Req req) {
        String id = shop(req);
        return id == null ? "" : id;
    }

    private int carnum(String shop, String skuid) {
        int n = 0;
        for (JsonObject c : each(s.list("carts"))) {
            if (str(c, "shopid").equals(shop) && str(c, "skuid").equals(skuid)) {
                n += Integer.parseInt(str(c, "goodsnum"));
            }
        }
        return n;
    }

    private int remindnum(String shop, String skuid) {
        return filter(s.list("reminds"), r -> str(r, "shopid").equals(shop) && str(r, "skuid").equals(skuid)).size();
    }

    private JsonObject often(String shop, String goodsid) {
        List<JsonObject> l = filter(s.list("oftens"), o -> str(o, "shopid").equals(shop) && str(o, "goodsid").equals(goodsid));
        return l.isEmpty() ? null : l.get(0);
    }

    /** Deletes one of the logged-in shop's records by its id. */
    private Object del(ShopServer.Req req, String key, String idKey) {
        JsonObject u = s.user(req);
        JsonObject rec = ShopServer.find(s.list(key), idKey, req.p(idKey));
        if (u == null) {
            return ShopServer.reply("0", "请先登录");
        } else if (rec == null || !mine(u, str(rec, "shopid"))) {
            return ShopServer.reply("2", "记录不存在");
        }
        s.list(key).remove(rec);
        return ShopServer.reply("1", "删除成功");
    }

    private JsonObject goods(String id) {
        return ShopServer.find(s.list("goods"), "goodsid", id);
    }

    private String parentOf(String cid) {
        JsonObject c = ShopServer.find(s.list("categories"), "category_id", cid);
        return c == null ? "" : str(c, "pid");
    }

    /** Copies of the records with their image name turned into a URL. */
    private List<Object> imgs(JsonArray list, String key) {
        List<Object> out = new ArrayList<>();
        for (JsonObject o : each(list)) {
            JsonObject c = o.deepCopy();
            c.addProperty(key, s.img(str(o, key)));
            out.add(c);
        }
        return out;
    }

    /** A QR code of the text as a black-on-white PNG. */
    private static byte[] qr(String text, int size) {
        try {
            BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size, Map.of(EncodeHintType.CHARACTER_SET, "UTF-8", EncodeHintType.MARGIN, 1));
            BufferedImage img = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < m.getWidth(); x++) {
                for (int y = 0; y < m.getHeight(); y++) {
                    img.setRGB(x, y, m.get(x, y) ? 0x000000 : 0xffffff);
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return out.toByteArray();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, Object> codeReply(int code, String msg) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("code", code);
        r.put("msg", msg);
        return r;
    }

    /** A {code 200, msg, count, data} reply with one page of the list. */
    private static Map<String, Object> codeList(List<Object> all, ShopServer.Req req, int size) {
        Map<String, Object> r = codeReply(200, "成功");
        r.put("count", all.size());
        r.put("data", page(all, req, size));
        return r;
    }

    private static Map<String, Object> statusList(List<Object> data) {
        Map<String, Object> r = ShopServer.reply("1", "成功");
        r.put("data", data);
        return r;
    }

    private static List<Object> page(List<Object> all, ShopServer.Req req, int size) {
        int p = Math.max(1, num(req.p("pageCurrent"), 1)), n = Math.max(1, num(req.p("pageSize"), size));
        return new ArrayList<>(all.subList(Math.min(all.size(), (p - 1) * n), Math.min(all.size(), p * n)));
    }

    private static int num(String v, int dflt) {
        try {
            return Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    private static BigDecimal money(String v) {
        return new BigDecimal(v).setScale(2, RoundingMode.HALF_UP);
    }

    /** The SKU's promotion price, or its price when it has none. */
    private static BigDecimal active(JsonObject k) {
        return money(k.has("activeprice") ? str(k, "activeprice") : str(k, "price"));
    }

    private static BigDecimal perUnit(BigDecimal price, JsonObject k) {
        return price.divide(BigDecimal.valueOf(k.get("unitrate").getAsInt()), 2, RoundingMode.HALF_UP);
    }

    private static List<JsonObject> each(JsonArray list) {
        return filter(list, o -> true);
    }

    private static List<JsonObject> filter(JsonArray list, Predicate<JsonObject> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : list) {
            if (p.test(e.getAsJsonObject())) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    private static String str(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }
}
