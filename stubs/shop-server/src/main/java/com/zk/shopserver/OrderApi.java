// Part of the stand-in shop server (see ShopServer): the cart, checkout, orders, payment, after-sales, credit orders and the ledger.
package com.zk.shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;

/**
 * orders.json: "carts" {carid, shopid, goodsid, skuid, goodsnum}; "drafts" {orderid, shopid, carids} between the confirm
 * page and submit; "orders" {orderid, orderno, shopid, supplierid, saleflag, ispay, paytype, isser, isprint, memo, couponsid,
 * goodsamount, postmoney, cutmoney, coumoney, amount, ctime, paytime, finishtime, postname, postmobile, linename,
 * lines [{detailid, skuid, price, num, isfree}]}; "services" (after-sales requests) and the "shipping" rule.
 * saleflag: "01" unpaid, "02" to accept, "03" to deliver, "04" to receive, "05" finished, "10" cancelled.
 * paytype "0" WeChat, "1" credit, "2" monthly; ispay "1" once the money is in (credit and monthly orders stay "0" until settled).
 * Times are epoch millis; the seed gives them as negative minutes before now, made absolute on first use.
 */
class OrderApi {

    /** An unpaid order waits this long for its payment. */
    private static final long PAY_WINDOW = 30 * 60000L;
    /** A credit order unpaid for longer is overdue and stops further credit. */
    private static final long CREDIT_DAYS = 30;

    private final ShopServer s;

    OrderApi(ShopServer s) {
        this.s = s;
        // The cart: one line per shop and SKU.
        on("order/cargoodsnum", req -> {
            Map<String, Object> r = ok("成功");
            r.put("data", carts(shop(req.p("shopid"))).size());
            return r;
        });
        on("order/carlistoneadd", req -> add(req.p("shopid"), req.p("skuid"), 1));
        on("order/carlistonedel", req -> add(req.p("shopid"), req.p("skuid"), -1));
        on("order/carlistadd", req -> add(req.p("shopid"), req.p("skuid"), num(req.p("goodsnum"))));
        on("order/carlistdel", req -> {
            List<String> ids = Arrays.asList(req.p("carids").split(","));
            return remove(s.list("carts"), c -> ids.contains(str(c, "carid"))) ? ok("删除成功") : fail("商品已不在购物车中");
        });
        on("order/cargoodslist", req -> cart(shop(req.p("shopid"))));
        // Recommendations: the goods sold most, and the goods of one activity for making up its threshold.
        on("order/hotgoodslist", req -> {
            Map<String, Integer> sold = new LinkedHashMap<>();
            for (JsonObject o : orders(o -> !"10".equals(str(o, "saleflag")))) {
                for (JsonObject l : each(o.getAsJsonArray("lines"))) {
                    sold.merge(str(goodsOf(str(l, "skuid")), "goodsid"), l.get("num").getAsInt(), Integer::sum);
                }
            }
            List<JsonObject> goods = filter(s.list("goods"), g -> !"2".equals(str(g, "grouptype")));
            goods.sort(Comparator.comparing(g -> -sold.getOrDefault(str(g, "goodsid"), 0)));
            return rows(goods, "", req, 20);
        });
        on("order/actgoodslist", req -> {
            if (promo(req.p("activeid")) == null) {
                throw new Fail("活动不存在");
            }
            return rows(filter(s.list("goods"), g -> str(g, "activeid").equals(req.p("activeid"))), req.p("shopid"), req, 100);
        });
        // Checkout: the confirm page prices the lines into a draft, submit makes the order, the cashier pays it.
        on("order/ordersurelist", req -> {
            Quote q = new Quote(shop(req.p("shopid")), req.p("carids"));
            JsonObject draft = record("orderid", s.newId("o"), "shopid", str(q.shop, "shopid"), "carids", req.p("carids"));
            s.list("drafts").add(draft);
            JsonObject best = q.claims.isEmpty() ? null : q.claims.get(0);
            Map<String, Object> shop = row(q.shop, "shopid", "shopname", "receiver", "mobile");
            shop.put("shopaddress", str(q.shop, "address"));
            Map<String, Object> r = ok("成功");
            r.put("orderid", str(draft, "orderid"));
            r.put("shop", shop);
            r.put("suppliername", str(ShopServer.find(s.list("suppliers"), "supplierid", q.supplierid), "suppliername"));
            r.put("dayposttime", (LocalDateTime.now().getHour() >= 22 ? "后天" : "明天") + "12:00前送达");
            r.put("data", out(q.lines));
            r.put("goodsamount", money(q.goods));
            s.db.getAsJsonObject("shipping").entrySet().forEach(e -> r.put(e.getKey(), e.getValue().getAsString()));
            r.put("isfirst", q.first ? "1" : "0");
            r.put("isfree", q.post == 0 ? "1" : "0");
            r.put("iscut", q.cut > 0 ? "1" : "0");
            r.put("cutmoney", money(q.cut));
            r.put("iscoupons", best == null ? "0" : "1");
            r.put("couponsid", best == null ? "" : str(best, "id"));
            r.put("coumoney", money(best == null ? 0 : q.cut(best)));
            r.put("amount", money(q.amount(best)));
            return r;
        });
        on("order/orderforcoupons", req -> {
            JsonObject draft = ShopServer.find(s.list("drafts"), "orderid", req.p("orderid"));
            if (draft == null) {
                throw new Fail("订单已失效，请重新结算");
            }
            Quote q = new Quote(shop(str(draft, "shopid")), str(draft, "carids"));
            List<Object> rows = new ArrayList<>();
            for (JsonObject claim : q.claims) {
                JsonObject c = ShopServer.find(s.list("coupons"), "couponid", str(claim, "couponid"));
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("couponsid", str(claim, "id"));
                row.put("typeid", str(c, "couponid"));
                row.put("typename", str(c, "name"));
                row.put("money", c.get("cut").getAsBigDecimal().stripTrailingZeros().toPlainString());
                row.put("overtop", c.get("full").getAsBigDecimal().stripTrailingZeros().toPlainString());
                row.put("memo", str(c, "memo"));
                row.put("starttime", str(c, "starttime").replace('-', '.'));
                row.put("endtime", str(c, "endtime").replace('-', '.'));
                rows.add(row);
            }
            Map<String, Object> r = ok("成功");
            r.put("datanum", String.valueOf(rows.size()));
            r.put("data", rows);
            return r;
        });
        on("order/ordersure", req -> {
            JsonObject draft = ShopServer.find(s.list("drafts"), "orderid", req.p("orderid"));
            if (draft == null) {
                throw new Fail(order(req.p("orderid")) != null ? "订单已提交，请勿重复提交" : "订单已失效，请重新结算");
            }
            String carids = req.p("ids").isEmpty() ? str(draft, "carids") : req.p("ids");
            Quote q = new Quote(shop(str(draft, "shopid")), carids);
            JsonObject claim = null;
            if (!req.p("couponsid").isEmpty()) {
                claim = q.claims.stream().filter(c -> str(c, "id").equals(req.p("couponsid"))).findFirst()
                        .orElseThrow(() -> new Fail("该优惠券不可用"));
                claim.addProperty("used", "1");
            }
            long now = System.currentTimeMillis();
            JsonObject o = record("orderid", str(draft, "orderid"), "orderno", "DD" + now, "shopid", str(q.shop, "shopid"),
                    "supplierid", q.supplierid, "saleflag", "01", "ispay", "0", "paytype", "", "isser", "0",
                    "isprint", "0".equals(req.p("isprint")) ? "0" : "1", "memo", req.p("memo").trim(),
                    "couponsid", claim == null ? "" : str(claim, "id"), "goodsamount", money(q.goods), "postmoney", money(q.post),
                    "cutmoney", money(q.cut), "coumoney", money(claim == null ? 0 : q.cut(claim)), "amount", money(q.amount(claim)),
                    "postname", "", "postmobile", "", "linename", "");
            o.addProperty("ctime", now);
            o.addProperty("paytime", 0);
            o.addProperty("finishtime", 0);
            for (JsonObject l : each(q.lines)) {
                l.addProperty("detailid", s.newId("d"));
            }
            o.add("lines", q.lines);
            s.list("orders").add(o);
            List<String> ids = Arrays.asList(carids.split(","));
            remove(s.list("carts"), c -> str(c, "shopid").equals(str(q.shop, "shopid")) && ids.contains(str(c, "carid")));
            s.list("drafts").remove(draft);
            return ok("下单成功");
        });
        on("order/orderpaytype", req -> {
            JsonObject shop = shop(req.p("shopid"));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("ispayno", payKind(shop));
            data.put("paynomoney", money(credit(shop)));
            Map<String, Object> r = ok("成功");
            r.put("nopay", overdue(shop) ? "1" : "0");
            r.put("data", data);
            return r;
        });
        on("order/orderpay", req -> {
            JsonObject o = order(req, "01");
            if (System.currentTimeMillis() > time(o, "ctime") + PAY_WINDOW) {
                cancel(o);
                throw new Fail("订单已超时取消");
            }
            JsonObject shop = shop(str(o, "shopid"));
            String type = req.p("paytype");
            if (type.equals("0") || !type.equals(payKind(shop))) {
                throw new Fail("该门店不支持此支付方式");
            } else if (type.equals("1") && overdue(shop)) {
                throw new Fail("您有逾期未结清的赊账订单，请先结清");
            } else if (type.equals("1") && d(o, "amount") > credit(shop)) {
                throw new Fail("信用额度不足");
            } else if (type.equals("1")) {
                shop.addProperty("creditused", round(d(shop, "creditused") + d(o, "amount")));
            }
            o.addProperty("saleflag", "02");
            o.addProperty("paytype", type);
            o.addProperty("paytime", System.currentTimeMillis());
            return ok("支付成功");
        });
        // Orders of a shop.
        on("order/orderlist", req -> list(req, o -> req.p("saleflag").isEmpty() || req.p("saleflag").equals(str(o, "saleflag"))));
        on("order/ordernopaylist", req -> list(req, o -> !"10".equals(str(o, "saleflag"))
                && ("1".equals(str(o, "paytype")) || "2".equals(str(o, "paytype")))));
        on("order/getorderbyid", req -> details(order(req)));
        on("xcxpay/weixinnopaycancel", req -> {
            cancel(order(req, "01"));
            return ok("订单已取消");
        });
        on("xcxpay/weixinpaycancel", req -> {
            JsonObject o = order(req, "02");
            if (!"1".equals(str(o, "ispay"))) {
                throw new Fail("订单未支付，无需退款");
            } else if (Math.abs(num(req.p("paymoney"), -1) - d(o, "amount")) > 0.005) {
                throw new Fail("退款金额与订单金额不符");
            }
            cancel(o);
            o.addProperty("backmoney", str(o, "amount"));
            return ok("退款成功，款项将原路退回");
        });
        on("order/orderdel", req -> {
            JsonObject o = order(req);
            if (!List.of("01", "02").contains(str(o, "saleflag")) || "1".equals(str(o, "ispay"))) {
                throw new Fail("该订单不能取消");
            }
            cancel(o);
            return ok("订单已取消");
        });
        on("order/ordertwo", req -> {
            JsonObject o = order(req);
            JsonObject shop = shop(req.p("shopid").isEmpty() ? str(o, "shopid") : req.p("shopid"));
            int added = 0;
            for (JsonObject l : each(o.getAsJsonArray("lines"))) {
                JsonObject g = goodsOf(str(l, "skuid"));
                if (g != null && "0".equals(str(l, "isfree"))) {
                    JsonObject c = line(shop, str(l, "skuid"), true);
                    c.addProperty("goodsnum", String.valueOf(num(str(c, "goodsnum")) + l.get("num").getAsInt()));
                    added++;
                }
            }
            if (added == 0) {
                throw new Fail("订单中的商品已下架");
            }
            return ok("已加入购物车");
        });
        on("order/recsure", req -> {
            JsonObject o = order(req, "04");
            o.addProperty("saleflag", "05");
            o.addProperty("finishtime", System.currentTimeMillis());
            return ok("已确认收货");
        });
        on("order/ordernum", req -> {
            String shopid = str(shop(req.p("shopid")), "shopid");
            Map<String, Object> r = ok("成功");
            String[] keys = {"payordernum", "01", "recordernum", "02", "waitpostordernum", "03", "postordernum", "04", "finishordernum", "05"};
            for (int i = 0; i < keys.length; i += 2) {
                String flag = keys[i + 1];
                r.put(keys[i], String.valueOf(orders(o -> str(o, "shopid").equals(shopid) && str(o, "saleflag").equals(flag)).size()));
            }
            r.put("serordernum", String.valueOf(filter(s.list("services"), v -> str(v, "shopid").equals(shopid)
                    && !"1".equals(str(v, "checkflag")) && !"1".equals(str(v, "finishflag"))).size()));
            return r;
        });
        // The ledger: the shop's orders placed between two days (both included) that were paid and not cancelled.
        on("order/hisorderlist", req -> {
            String shopid = str(shop(req.p("shopid")), "shopid");
            long from, to;
            try {
                from = millis(LocalDate.parse(req.p("stime")));
                to = millis(LocalDate.parse(req.p("etime")).plusDays(1));
            } catch (RuntimeException e) {
                throw new Fail("请选择正确的日期");
            }
            List<Object> rows = new ArrayList<>();
            double all = 0;
            List<JsonObject> mine = orders(o -> str(o, "shopid").equals(shopid) && !List.of("01", "10").contains(str(o, "saleflag"))
                    && time(o, "ctime") >= from && time(o, "ctime") < to);
            mine.sort(Comparator.comparing(o -> -time(o, "ctime")));
            for (JsonObject o : mine) {
                rows.add(row(o, "orderid", "amount"));
                all += d(o, "amount");
            }
            Map<String, Object> r = ok("成功");
            r.put("allamount", money(all));
            r.put("data", rows);
            return r;
        });
        // After-sales: the lines of a finished order, a service request for some or all of them, the shop's requests.
        on("order/ordersku", req -> {
            Map<String, Object> r = ok("成功");
            r.put("data", out(order(req).getAsJsonArray("lines")));
            return r;
        });
        on("order/orderseradd", req -> {
            JsonObject o = order(req, "05");
            JsonArray lines = o.getAsJsonArray("lines");
            List<String> ids = Arrays.asList(req.p("detailids").split(","));
            boolean all = "1".equals(req.p("isall"));
            List<JsonObject> picked = filter(lines, l -> all || ids.contains(str(l, "detailid")));
            if (!"0".equals(str(o, "isser"))) {
                throw new Fail("该订单已申请过售后");
            } else if (picked.isEmpty()) {
                throw new Fail("请选择需要退货的商品");
            } else if (req.p("img").isEmpty()) {
                throw new Fail("请上传商品图片");
            }
            double back = all ? d(o, "amount") : 0;
            StringBuilder detailids = new StringBuilder();
            for (JsonObject l : picked) {
                back += all || "1".equals(str(l, "isfree")) ? 0 : d(l, "price") * l.get("num").getAsInt();
                detailids.append(detailids.length() == 0 ? "" : ",").append(str(l, "detailid"));
            }
            JsonObject v = record("serid", s.newId("sv"), "orderid", str(o, "orderid"), "shopid", str(o, "shopid"),
                    "reason", req.p("reason"), "memo", req.p("memo").trim(), "img", req.p("img"), "isall", all ? "1" : "0",
                    "detailids", detailids.toString(), "checkflag", "0", "finishflag", "0", "backtype", "1", "ispay", "0",
                    "isback", "0", "isotherpost", "0", "backmoney", money(Math.min(back, d(o, "amount"))));
            v.addProperty("ctime", System.currentTimeMillis());
            s.list("services").add(v);
            o.addProperty("isser", "1");
            return ok("提交成功");
        });
        on("order/orderserlist", req -> {
            String shopid = str(shop(req.p("shopid")), "shopid");
            List<JsonObject> mine = filter(s.list("services"), v -> str(v, "shopid").equals(shopid));
            mine.sort(Comparator.comparing(v -> -time(v, "ctime")));
            List<Object> rows = new ArrayList<>();
            for (JsonObject v : page(mine, req, 10)) {
                Map<String, Object> row = row(v, "orderid", "backmoney", "checkflag", "backtype", "ispay", "isback");
                row.putAll(row(serviceLines(v, order(str(v, "orderid")))));
                row.put("serfinish", str(v, "finishflag"));
                rows.add(row);
            }
            return coded(rows);
        });
    }

    /** Registers an answer that needs a login; a refused request answers its reason with status "2". */
    private void on(String path, Function<ShopServer.Req, Object> answer) {
        s.on("c/" + path, req -> {
            if (s.user(req) == null) {
                Map<String, Object> r = AccountApi.relogin();
                r.put("code", 401);
                return r;
            }
            try {
                return answer.apply(req);
            } catch (Fail e) {
                return fail(e.getMessage());
            }
        });
    }

    /** A request the state refuses; the message is shown to the user. */
    private static final class Fail extends RuntimeException {
        Fail(String msg) {
            super(msg, null, false, false);
        }
    }

    /** Changes a cart line by delta; the line goes at 0. Status "3" adds at the regular price while the goods' promotion is not running. */
    private Object add(String shopid, String skuid, int delta) {
        JsonObject shop = shop(shopid), g = goodsOf(skuid), k = sku(skuid);
        if (g == null) {
            throw new Fail("商品不存在");
        } else if ("2".equals(str(g, "grouptype"))) {
            throw new Fail("定制商品请电话预约");
        }
        JsonObject c = line(shop, skuid, false);
        int n = num(str(c, "goodsnum")) + delta, stock = k.get("stock").getAsInt();
        if (c == null && delta < 0) {
            throw new Fail("购物车中没有该商品");
        } else if (delta > 0 && n > stock) {
            throw new Fail(stock == 0 ? "商品已售罄" : "库存不足，最多可购买" + stock + str(k, "unitname"));
        } else if (n <= 0) {
            s.list("carts").remove(c);
            return ok("已移出购物车");
        }
        line(shop, skuid, true).addProperty("goodsnum", String.valueOf(n));
        JsonObject a = promo(str(g, "activeid"));
        if (delta > 0 && a != null && act(g) == null && k.has("activeprice")) {
            return ShopServer.reply("3", (times(a)[0] > now() ? "活动未开始" : "活动已结束") + "，已按原价加入购物车");
        }
        return ok("已加入购物车");
    }

    /** The shop's cart line of a SKU; when there is none, null or (make) a new line with count 0. */
    private JsonObject line(JsonObject shop, String skuid, boolean make) {
        for (JsonObject c : carts(shop)) {
            if (str(c, "skuid").equals(skuid)) {
                return c;
            }
        }
        if (!make) {
            return null;
        }
        JsonObject c = record("carid", s.newId("car"), "shopid", str(shop, "shopid"), "goodsid", str(goodsOf(skuid), "goodsid"),
                "skuid", skuid, "goodsnum", "0");
        s.list("carts").add(c);
        return c;
    }

    /** CARD_GOODS_LIST: the lines grouped by supplier, then by running activity (activeid "" for none), as CardListBean reads them. */
    private Object cart(JsonObject shop) {
        Map<String, Map<String, List<JsonObject>>> groups = new LinkedHashMap<>();
        List<JsonObject> lines = carts(shop);
        for (JsonObject c : lines) {
            JsonObject g = goodsOf(str(c, "skuid")), a = act(g);
            groups.computeIfAbsent(str(g, "supplierid"), k -> new LinkedHashMap<>())
                    .computeIfAbsent(a == null ? "" : str(a, "activeid"), k -> new ArrayList<>()).add(c);
        }
        List<Object> data = new ArrayList<>();
        groups.forEach((supplierid, acts) -> {
            List<Object> actdata = new ArrayList<>();
            acts.forEach((activeid, group) -> {
                JsonObject a = promo(activeid);
                List<Object> skus = new ArrayList<>();
                double amount = 0;
                for (JsonObject c : group) {
                    JsonObject g = goodsOf(str(c, "skuid")), k = sku(str(c, "skuid"));
                    Map<String, Object> m = row(g, "goodsid", "goods_name", "shorttitle", "unit", "supplierid");
                    m.put("carid", str(c, "carid"));
                    m.put("goods_img", s.img(str(g, "goods_img")));
                    m.put("skuid", str(k, "skuid"));
                    m.put("sku", str(k, "sku"));
                    m.put("unitname", str(k, "unitname"));
                    m.put("unitrate", str(k, "unitrate"));
                    m.put("price", money(price(g, k)));
                    m.put("goodsnum", str(c, "goodsnum"));
                    m.put("virtualstock", str(k, "stock"));
                    m.put("ispromote", a == null ? "0" : str(a, "ispromote"));
                    m.put("activeid", activeid);
                    skus.add(m);
                    amount += k.get("stock").getAsInt() > 0 ? price(g, k) * num(str(c, "goodsnum")) : 0;
                }
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("activeid", activeid);
                m.put("ispromote", a == null ? "0" : str(a, "ispromote"));
                m.put("memo", a == null ? "" : str(a, "memo"));
                m.put("formoney", money(a == null || !a.has("full") ? 0 : Math.max(0, d(a, "full") - amount)));
                m.put("amount", money(amount));
                m.put("starttime", String.valueOf(a == null ? 0 : times(a)[0]));
                m.put("endtime", String.valueOf(a == null ? 0 : times(a)[1]));
                m.put("nowtime", String.valueOf(now()));
                m.put("skudatacount", String.valueOf(skus.size()));
                m.put("skudata", skus);
                actdata.add(m);
            });
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("supplierid", supplierid);
            m.put("suppliername", str(ShopServer.find(s.list("suppliers"), "supplierid", supplierid), "suppliername"));
            m.put("actdata", actdata);
            data.add(m);
        });
        Map<String, Object> r = ok("成功");
        r.put("datacount", String.valueOf(lines.size()));
        r.put("data", data);
        return r;
    }

    /** What some cart lines of a shop cost: the lines at cart prices, the full-reduction cut, the shipping and the usable coupons. */
    private final class Quote {
        final JsonObject shop;
        final JsonArray lines = new JsonArray();
        final List<JsonObject> claims = new ArrayList<>();
        String supplierid;
        double goods, cut, post;
        boolean first;

        Quote(JsonObject shop, String carids) {
            this.shop = shop;
            List<String> ids = Arrays.asList(carids.split(","));
            Map<String, Double> acts = new LinkedHashMap<>();
            for (JsonObject c : carts(shop)) {
                JsonObject g = goodsOf(str(c, "skuid")), k = sku(str(c, "skuid")), a = act(g);
                int n = num(str(c, "goodsnum"));
                if (!ids.contains(str(c, "carid"))) {
                    continue;
                } else if (supplierid != null && !supplierid.equals(str(g, "supplierid"))) {
                    throw new Fail("一次只能提交一个加盟商的订单！");
                } else if (k.get("stock").getAsInt() < n) {
                    throw new Fail(str(g, "goods_name") + "库存不足");
                }
                supplierid = str(g, "supplierid");
                lines.add(orderLine(k, money(price(g, k)), n, "0"));
                goods += price(g, k) * n;
                if (a != null) {
                    acts.merge(str(a, "activeid"), price(g, k) * n, Double::sum);
                }
            }
            if (lines.size() == 0) {
                throw new Fail("未选择有效的商品");
            }
            // A reached full reduction ("3") cuts its amount; a reached full gift ("4") adds its gifts free.
            acts.forEach((activeid, amount) -> {
                JsonObject a = promo(activeid);
                if (a.has("full") && amount >= d(a, "full")) {
                    cut += "3".equals(str(a, "ispromote")) ? d(a, "cut") : 0;
                    for (JsonElement gift : "4".equals(str(a, "ispromote")) && a.has("gifts") ? a.getAsJsonArray("gifts") : new JsonArray()) {
                        JsonObject k = ShopServer.find(s.list("goods"), "goodsid", gift.getAsString()).getAsJsonArray("skus").get(0).getAsJsonObject();
                        lines.add(orderLine(k, "0.00", 1, "1"));
                    }
                }
            });
            first = orders(o -> str(o, "shopid").equals(str(shop, "shopid")) && !"10".equals(str(o, "saleflag"))).isEmpty();
            JsonObject rule = s.db.getAsJsonObject("shipping");
            post = goods >= d(rule, first ? "ffreemoney" : "freemoney") ? 0 : d(rule, first ? "fpostmoney" : "postmoney");
            // The shop's unused coupons in their dates whose threshold the goods amount after the cut reaches, the largest first.
            String today = LocalDate.now().toString();
            for (JsonObject claim : filter(s.list("shopcoupons"), o -> str(o, "shopid").equals(str(shop, "shopid")) && "0".equals(str(o, "used")))) {
                JsonObject c = ShopServer.find(s.list("coupons"), "couponid", str(claim, "couponid"));
                if (c != null && str(c, "starttime").compareTo(today) <= 0 && str(c, "endtime").compareTo(today) >= 0
                        && goods - cut >= c.get("full").getAsDouble()) {
                    claims.add(claim);
                }
            }
            claims.sort(Comparator.comparing(c -> -cut(c)));
        }

        double cut(JsonObject claim) {
            return ShopServer.find(s.list("coupons"), "couponid", str(claim, "couponid")).get("cut").getAsDouble();
        }

        double amount(JsonObject claim) {
            return Math.max(0, goods - cut + post - (claim == null ? 0 : cut(claim)));
        }
    }

    /** An order with its lines, receiver and (for after-sales) its service request, as OrderDetailsBean and RefundDetailBean read it. */
    private Object details(JsonObject o) {
        JsonObject shop = shop(str(o, "shopid")), d = o.deepCopy(), v = null;
        d.remove("lines");
        for (JsonObject x : filter(s.list("services"), x -> str(x, "orderid").equals(str(o, "orderid")))) {
            v = x;
        }
        int total = 0;
        for (JsonObject l : each(o.getAsJsonArray("lines"))) {
            total += l.get("num").getAsInt();
        }
        long wait = "01".equals(str(o, "saleflag")) ? time(o, "ctime") + PAY_WINDOW - System.currentTimeMillis() : 0;
        d.addProperty("needpaytime", String.valueOf(Math.max(0, wait / 1000)));
        d.addProperty("totalnum", String.valueOf(total));
        d.addProperty("receiver", str(shop, "receiver"));
        d.addProperty("mobile", str(shop, "mobile"));
        d.addProperty("shopaddress", str(shop, "address"));
        d.addProperty("shopname", str(shop, "shopname"));
        d.addProperty("isotherpost", v == null ? "0" : str(v, "isotherpost"));
        // With an after-sales request, ctime is the request's own (RefundOrderDetailsActivity's 申请时间).
        d.addProperty("ctime", time(v == null ? o : v, "ctime"));
        Map<String, Object> r = ok("成功");
        r.put("data", d);
        r.put("goodsdata", out(o.getAsJsonArray("lines")));
        r.put("isservice", v == null ? "0" : "1");
        r.put("service", v);
        r.put("sergoodsdata", v == null ? List.of() : out(serviceLines(v, o).getAsJsonArray("lines")));
        return r;
    }

    /** GET_ORDER_LIST and ORDER_NOPAY_LIST: a page of the shop's orders, newest first (code "200"). */
    private Object list(ShopServer.Req req, Predicate<JsonObject> which) {
        String shopid = str(shop(req.p("shopid")), "shopid");
        List<JsonObject> mine = orders(o -> str(o, "shopid").equals(shopid) && which.test(o));
        mine.sort(Comparator.comparing(o -> -time(o, "ctime")));
        List<Object> rows = new ArrayList<>();
        for (JsonObject o : page(mine, req, 10)) {
            rows.add(row(o, "orderid", "saleflag", "amount", "ispay", "isser"));
        }
        return coded(rows);
    }

    /** The given fields of a record, with the goods images and kinds of an order's (or service's) lines. */
    private Map<String, Object> row(JsonObject o, String... keys) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (String k : keys) {
            m.put(k, str(o, k));
        }
        if (o.has("lines")) {
            List<String> imgs = new ArrayList<>();
            for (JsonObject l : each(o.getAsJsonArray("lines"))) {
                imgs.add(s.img(str(goodsOf(str(l, "skuid")), "goods_img")));
            }
            m.put("goodsimgs", String.join(";", imgs));
            m.put("goodstypenum", String.valueOf(imgs.size()));
        }
        return m;
    }

    /** A service request's order with only the lines it covers. */
    private JsonObject serviceLines(JsonObject v, JsonObject o) {
        List<String> ids = Arrays.asList(str(v, "detailids").split(","));
        JsonObject copy = new JsonObject();
        JsonArray lines = new JsonArray();
        filter(o.getAsJsonArray("lines"), l -> ids.contains(str(l, "detailid"))).forEach(lines::add);
        copy.add("lines", lines);
        return copy;
    }

    /** Order lines with their goods, under the names the confirm, details and after-sales lists read. */
    private List<Object> out(JsonArray lines) {
        List<Object> out = new ArrayList<>();
        for (JsonObject l : each(lines)) {
            JsonObject g = goodsOf(str(l, "skuid")), k = sku(str(l, "skuid"));
            Map<String, Object> m = row(l, "detailid", "skuid", "isfree");
            m.putAll(row(g, "goodsid", "goods_name"));
            m.put("img", s.img(str(g, "goods_img")));
            m.put("goods_img", m.get("img"));
            m.put("sku", str(k, "sku"));
            m.put("unitname", str(k, "unitname"));
            m.put("unitrate", str(k, "unitrate"));
            m.put("price", str(l, "price"));
            m.put("num", l.get("num").getAsInt());
            m.put("goodsnum", str(l, "num"));
            out.add(m);
        }
        return out;
    }

    /** A page of goods rows with the shop's cart counts, as TitleGoodsListBean and TypeGoodsListBean read them (code 200). */
    private Object rows(List<JsonObject> goods, String shopid, ShopServer.Req req, int size) {
        JsonObject shop = shopid.isEmpty() ? null : shop(shopid);
        List<Object> rows = new ArrayList<>();
        for (JsonObject g : page(goods, req, size)) {
            JsonArray ks = g.getAsJsonArray("skus");
            JsonObject a = act(g), k0 = ks.get(0).getAsJsonObject();
            Map<String, Object> m = row(g, "goodsid", "goods_name", "shorttitle", "unit", "labelcode", "grouptype", "activeid");
            m.put("ispromote", a == null ? "0" : str(g, "ispromote"));
            m.put("goods_img", s.img(str(g, "goods_img")));
            m.put("skutype", ks.size() == 1 ? "0" : "1");
            m.put("skuid", str(k0, "skuid"));
            m.put("skuunitname", str(k0, "unitname"));
            m.put("skuunitrate", k0.get("unitrate").getAsInt());
            m.put("skuvstock", k0.get("stock").getAsInt());
            m.put("skusaleprice", money(d(k0, "price")));
            m.put("skusaleaprice", money(price(g, k0)));
            double[] range = {Double.MAX_VALUE, 0, Double.MAX_VALUE, 0};
            int carnum = 0;
            for (JsonObject k : each(ks)) {
                double rate = k.get("unitrate").getAsDouble(), p = d(k, "price") / rate, ap = price(g, k) / rate;
                range = new double[]{Math.min(range[0], p), Math.max(range[1], p), Math.min(range[2], ap), Math.max(range[3], ap)};
                carnum += shop == null ? 0 : num(str(line(shop, str(k, "skuid"), false), "goodsnum"));
            }
            String[] names = {"skulowprice", "skutopprice", "skulowaprice", "skutopaprice"};
            for (int i = 0; i < names.length; i++) {
                m.put(names[i], money(range[i]));
            }
            m.put("carnum", carnum);
            m.put("starttime", a == null ? 0 : times(a)[0]);
            m.put("endtime", a == null ? 0 : times(a)[1]);
            m.put("nowtime", now());
            rows.add(m);
        }
        Map<String, Object> r = coded(rows);
        r.put("count", goods.size());
        return r;
    }

    /** Cancels an order: its coupon comes back, and what a credit order owed is released. */
    private void cancel(JsonObject o) {
        JsonObject claim = ShopServer.find(s.list("shopcoupons"), "id", str(o, "couponsid"));
        if (claim != null) {
            claim.addProperty("used", "0");
        }
        if ("1".equals(str(o, "paytype")) && "0".equals(str(o, "ispay"))) {
            JsonObject shop = shop(str(o, "shopid"));
            shop.addProperty("creditused", round(Math.max(0, d(shop, "creditused") - d(o, "amount"))));
        }
        o.addProperty("saleflag", "10");
    }

    /** "0" no account payment, "1" credit, "2" monthly settlement, from the shop's credit fields. */
    private static String payKind(JsonObject shop) {
        return "1".equals(str(shop, "ismonthly")) ? "2" : "1".equals(str(shop, "iscredit")) ? "1" : "0";
    }

    /** What is left of the shop's credit line. */
    private static double credit(JsonObject shop) {
        return "1".equals(payKind(shop)) ? Math.max(0, d(shop, "creditlimit") - d(shop, "creditused")) : 0;
    }

    /** Whether a credit order of the shop has been owed for longer than CREDIT_DAYS. */
    private boolean overdue(JsonObject shop) {
        long limit = System.currentTimeMillis() - CREDIT_DAYS * 86400000L;
        return !orders(o -> str(o, "shopid").equals(str(shop, "shopid")) && "1".equals(str(o, "paytype")) && "0".equals(str(o, "ispay"))
                && !"10".equals(str(o, "saleflag")) && time(o, "ctime") < limit).isEmpty();
    }

    /** The orders that pass, with the seed's relative times made absolute. */
    private List<JsonObject> orders(Predicate<JsonObject> which) {
        return filter(s.list("orders"), o -> {
            time(o, "ctime");
            return which.test(o);
        });
    }

    /** A time field of an order or service in epoch millis; a negative seed value counts minutes before now and is fixed at first read. */
    static long time(JsonObject o, String key) {
        long v = o.has(key) ? o.get(key).getAsLong() : 0;
        if (v < 0) {
            v = System.currentTimeMillis() + v * 60000;
            o.addProperty(key, v);
        }
        return v;
    }

    /** The order named by the request's orderid, in one of the given states. */
    private JsonObject order(ShopServer.Req req, String... flags) {
        JsonObject o = order(req.p("orderid"));
        if (o == null) {
            throw new Fail("订单不存在");
        } else if (flags.length > 0 && !List.of(flags).contains(str(o, "saleflag"))) {
            throw new Fail("订单状态已变更，请刷新后重试");
        }
        return o;
    }

    private JsonObject order(String orderid) {
        JsonObject o = ShopServer.find(s.list("orders"), "orderid", orderid);
        for (String k : o == null ? new String[0] : new String[]{"ctime", "paytime", "finishtime"}) {
            time(o, k);
        }
        return o;
    }

    private JsonObject shop(String shopid) {
        JsonObject shop = ShopServer.find(s.list("shops"), "shopid", shopid);
        if (shop == null) {
            throw new Fail("请先选择门店");
        }
        return shop;
    }

    private List<JsonObject> carts(JsonObject shop) {
        return filter(s.list("carts"), c -> str(c, "shopid").equals(str(shop, "shopid")));
    }

    private JsonObject goodsOf(String skuid) {
        for (JsonObject g : each(s.list("goods"))) {
            if (ShopServer.find(g.getAsJsonArray("skus"), "skuid", skuid) != null) {
                return g;
            }
        }
        return null;
    }

    private JsonObject sku(String skuid) {
        JsonObject g = goodsOf(skuid);
        return g == null ? null : ShopServer.find(g.getAsJsonArray("skus"), "skuid", skuid);
    }

    private JsonObject promo(String activeid) {
        return ShopServer.find(s.list("promotions"), "activeid", activeid);
    }

    /** The goods' promotion while it runs, else null. */
    private JsonObject act(JsonObject g) {
        JsonObject a = promo(str(g, "activeid"));
        return a != null && times(a)[0] <= now() && now() < times(a)[1] ? a : null;
    }

    /** The price the cart holds: the promotion price while a time-limited or single-item promotion runs. */
    private double price(JsonObject g, JsonObject k) {
        JsonObject a = act(g);
        return a != null && List.of("1", "2").contains(str(a, "ispromote")) && k.has("activeprice") ? d(k, "activeprice") : d(k, "price");
    }

    /** A promotion's start and end in epoch seconds, fixed from the seed's relative "startin"/"endin" at first use (as the catalogue does). */
    private static long[] times(JsonObject a) {
        if (!a.has("starttime")) {
            a.addProperty("starttime", now() + a.get("startin").getAsLong());
            a.addProperty("endtime", now() + a.get("endin").getAsLong());
        }
        return new long[]{a.get("starttime").getAsLong(), a.get("endtime").getAsLong()};
    }

    private static <T> List<T> page(List<T> all, ShopServer.Req req, int size) {
        int p = Math.max(1, (int) num(req.p("pageCurrent"), 1)), n = Math.max(1, (int) num(req.p("pageSize"), size));
        return new ArrayList<>(all.subList(Math.min(all.size(), (p - 1) * n), Math.min(all.size(), p * n)));
    }

    private static Map<String, Object> coded(List<Object> rows) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("code", 200);
        r.put("msg", "成功");
        r.put("data", rows);
        return r;
    }

    private static Map<String, Object> ok(String msg) {
        return ShopServer.reply("1", msg);
    }

    private static Map<String, Object> fail(String msg) {
        Map<String, Object> r = ShopServer.reply("2", msg);
        r.put("code", 400);
        return r;
    }

    private static JsonObject orderLine(JsonObject k, String price, int num, String isfree) {
        JsonObject l = record("skuid", str(k, "skuid"), "price", price, "isfree", isfree);
        l.addProperty("num", num);
        return l;
    }

    private static JsonObject record(String... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            o.addProperty(pairs[i], pairs[i + 1]);
        }
        return o;
    }

    private static boolean remove(JsonArray list, Predicate<JsonObject> gone) {
        int before = list.size();
        for (int i = list.size() - 1; i >= 0; i--) {
            if (gone.test(list.get(i).getAsJsonObject())) {
                list.remove(i);
            }
        }
        return list.size() < before;
    }

    private static List<JsonObject> each(JsonArray list) {
        return filter(list, o -> true);
    }

    private static List<JsonObject> filter(JsonArray list, Predicate<JsonObject> keep) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : list) {
            if (keep.test(e.getAsJsonObject())) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    private static String str(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static double d(JsonObject o, String key) {
        return str(o, key).isEmpty() ? 0 : o.get(key).getAsDouble();
    }

    private static int num(String v) {
        return (int) num(v, 0);
    }

    private static double num(String v, double otherwise) {
        try {
            return Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    private static BigDecimal round(double v) {
        return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP);
    }

    private static String money(double v) {
        return round(v).toPlainString();
    }

    private static long millis(LocalDate day) {
        return day.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }
}
