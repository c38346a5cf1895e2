// Part of the stand-in shop server (see ShopServer): shops and their review state, staff, business types, warehouses, regions and coupons.
package com.zk.shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;
import java.util.function.Predicate;

/**
 * Shop records (shops.json "shops"): issure "1" under review, "2" approved, "3" rejected (reason in checkresult);
 * credit: iscredit "1"/"0" with creditlimit and creditused (yuan), ismonthly "1" for monthly settlement.
 * Coupon types are "coupons" {couponid, deptid, name, full, cut, limit, starttime, endtime, memo};
 * claims are "shopcoupons" {id, shopid, couponid, used "0"/"1", ctime}.
 */
class ShopApi {

    private final ShopServer s;

    ShopApi(ShopServer s) {
        this.s = s;
        // SHOP_LIST: the user's shops, a page at a time (code 200).
        s.on("c/fp/shoplist", req -> {
            JsonObject user = s.user(req);
            if (user == null) {
                return coded(401, "登录已失效，请重新登录", null);
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            for (JsonObject shop : all("shops", o -> str(o, "uid").equals(str(user, "uid")))) {
                Map<String, Object> row = fields(shop, "shopid", "shopname", "receiver", "mobile", "issure", "checkresult");
                row.put("shopimg", img(shop));
                rows.add(row);
            }
            return coded(200, "成功", page(rows, req));
        });
        // SHOP_CHANGE_URL: an approved shop becomes the user's current one.
        s.on("c/fp/shopchange", req -> withShop(req, req.p("shopid"), (user, shop) -> {
            if (!"2".equals(str(shop, "issure"))) {
                return ShopServer.reply("2", "该店铺未审核通过，不能切换");
            }
            user.addProperty("shopid", str(shop, "shopid"));
            return ShopServer.reply("1", "切换成功");
        }));
        // ADD_SHOP_URL: a new shop waits for review; none while another one does. A user without a shop gets it as his current one.
        s.on("c/fp/shopreg", req -> {
            JsonObject user = s.user(req);
            if (user == null) {
                return AccountApi.relogin();
            }
            if (!all("shops", o -> str(o, "uid").equals(str(user, "uid")) && "1".equals(str(o, "issure"))).isEmpty()) {
                return ShopServer.reply("2", "有未审核的店铺,暂时不能新建");
            }
            String error = check(req, true);
            if (error != null) {
                return ShopServer.reply("2", error);
            }
            JsonObject shop = new JsonObject();
            String[] init = {"shopid", s.newId("s"), "uid", str(user, "uid"), "issure", "1", "checkresult", "", "deptid", req.p("deptid"),
                    "iscredit", "0", "ismonthly", "0", "isusekey", "0", "ctime", LocalDate.now().toString()};
            for (int i = 0; i < init.length; i += 2) {
                shop.addProperty(init[i], init[i + 1]);
            }
            shop.addProperty("creditlimit", 0);
            shop.addProperty("creditused", 0);
            shop.addProperty("longitude", decimal(req.p("longitude")));
            shop.addProperty("latitude", decimal(req.p("dimension")));
            write(shop, req);
            s.list("shops").add(shop);
            if (ShopServer.find(s.list("shops"), "shopid", str(user, "shopid")) == null) {
                user.addProperty("shopid", str(shop, "shopid"));
            }
            return ShopServer.reply("1", "提交成功，请等待审核");
        });
        // SHOP_RESUBMIT: the edited shop goes back to review.
        s.on("c/fp/shopedit", req -> withShop(req, req.p("shopid"), (user, shop) -> {
            String error = check(req, false);
            if (error != null) {
                return ShopServer.reply("2", error);
            }
            write(shop, req);
            shop.addProperty("issure", "1");
            shop.addProperty("checkresult", "");
            return ShopServer.reply("1", "提交成功，请等待审核");
        }));
        // GET_SHOPBYID: one of the user's shops with its warehouse; no shopid (no shop yet) gives no data.
        s.on("c/fp/getshopbyid", req -> {
            if (req.p("shopid").isEmpty() && s.user(req) != null) {
                return ShopServer.reply("1", "暂无门店");
            }
            return withShop(req, req.p("shopid"), (user, shop) -> {
                JsonObject dept = ShopServer.find(s.list("depts"), "deptid", str(shop, "deptid"));
                Map<String, Object> r = ShopServer.reply("1", "成功");
                r.put("deptmobile", dept == null ? null : str(dept, "mobile"));
                r.put("storename", dept == null ? "" : str(dept, "deptname"));
                r.put("data", data(shop));
                return r;
            });
        });
        // GET_UP_SHOPIMG: the shop's new image.
        s.on("c/fp/updshopimg", req -> withShop(req, req.p("shopid"), (user, shop) -> {
            if (req.p("shopimg").isEmpty()) {
                return ShopServer.reply("2", "请上传门店照片");
            }
            shop.addProperty("shopimg", req.p("shopimg"));
            return ShopServer.reply("1", "修改成功");
        }));
        // DELETE_SHOP_URL: removes the shop, its staff and coupons; data is the shop the user now has (none after the last).
        s.on("c/fp/shopdel", req -> withShop(req, req.p("shopid"), (user, shop) -> {
            String id = str(shop, "shopid");
            remove("shops", o -> str(o, "shopid").equals(id));
            remove("staffs", o -> str(o, "shopid").equals(id));
            remove("shopcoupons", o -> str(o, "shopid").equals(id));
            JsonObject next = ShopServer.find(s.list("shops"), "shopid", str(user, "shopid"));
            if (next == null) {
                List<JsonObject> mine = all("shops", o -> str(o, "uid").equals(str(user, "uid")));
                mine.sort((a, b) -> Boolean.compare(!"2".equals(str(a, "issure")), !"2".equals(str(b, "issure"))));
                next = mine.isEmpty() ? null : mine.get(0);
                user.addProperty("shopid", next == null ? "" : str(next, "shopid"));
            }
            Map<String, Object> r = ShopServer.reply("1", "删除成功");
            r.put("data", next == null ? null : data(next));
            return r;
        }));
        // SHOP_USER_LIST: the staff of one of the user's shops.
        s.on("c/user/shopuserlist", req -> withShop(req, req.p("shopid"), (user, shop) -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (JsonObject m : all("staffs", o -> str(o, "shopid").equals(str(shop, "shopid")))) {
                rows.add(fields(m, "id", "uname", "mobile"));
            }
            Map<String, Object> r = ShopServer.reply("1", "成功");
            r.put("data", rows);
            return r;
        }));
        // ADD_SHOP_MEMBER and AlTER_SHOP_MEMBER: a member's name and phone, one phone once per shop.
        s.on("c/user/shopuserreg", req -> withShop(req, req.p("shopid"), (user, shop) -> saveMember(req, shop, null)));
        s.on("c/user/shopuseredit", req -> withMember(req, (shop, m) -> saveMember(req, shop, m)));
        // DELETE_SHOP_MEMBER: by the member's id.
        s.on("c/user/shopuserdel", req -> withMember(req, (shop, m) -> {
            remove("staffs", o -> o == m);
            return ShopServer.reply("1", "删除成功");
        }));
        // MANNAGEMENT_TYPE_LIST: the business types.
        s.on("c/fp/bustypelist", req -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (JsonElement t : s.list("bustypes")) {
                rows.add(Map.of("dict_value", t.getAsString()));
            }
            return listed(rows);
        });
        // WAVEHOUSE_TYPE_LIST: the warehouses.
        s.on("c/fp/deptlist", req -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (JsonObject d : all("depts", o -> true)) {
                rows.add(Map.of("deptid", str(d, "deptid"), "storename", str(d, "deptname")));
            }
            return listed(rows);
        });
        // AREA_LIST: the regions below a parent ("0" for the provinces); empty below a community.
        s.on("c/fp/arealist", req -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (JsonObject a : all("areas", o -> str(o, "pid").equals(req.p("pid").isEmpty() ? "0" : req.p("pid")))) {
                rows.add(fields(a, "id", "name"));
            }
            return listed(rows);
        });
        // DEPT_COUPONS_LIST: the running coupons of the shop's warehouse; recflag "1" once the shop has claimed its limit.
        s.on("c/market/deptcouponslist", req -> {
            if (s.user(req) == null) {
                return coded(401, "登录已失效，请重新登录", null);
            }
            JsonObject shop = own(s.user(req), req.p("shopid"));
            String today = LocalDate.now().toString();
            List<Map<String, Object>> rows = new ArrayList<>();
            for (JsonObject c : all("coupons", o -> shop != null && str(o, "deptid").equals(str(shop, "deptid"))
                    && str(o, "starttime").compareTo(today) <= 0 && str(o, "endtime").compareTo(today) >= 0)) {
                Map<String, Object> row = coupon(c);
                row.put("typeid", str(c, "couponid"));
                row.put("recflag", claimed(shop, c) < c.get("limit").getAsInt() ? "0" : "1");
                rows.add(row);
            }
            return coded(200, "成功", page(rows, req));
        });
        // COUPON_COLLECT_URL: an approved shop claims a running coupon of its warehouse, up to the coupon's limit.
        s.on("c/market/couponsrec", req -> withShop(req, req.p("shopid"), (user, shop) -> {
            JsonObject c = ShopServer.find(s.list("coupons"), "couponid", req.p("typeid"));
            String today = LocalDate.now().toString();
            int limit = c == null ? 0 : c.get("limit").getAsInt();
            String error = !"2".equals(str(shop, "issure")) ? "门店未审核通过，不能领取"
                    : c == null || !str(c, "deptid").equals(str(shop, "deptid")) ? "优惠券不存在"
                    : str(c, "starttime").compareTo(today) > 0 || str(c, "endtime").compareTo(today) < 0 ? "优惠券不在领取时间内"
                    : claimed(shop, c) >= limit ? (limit == 1 ? "您已领取过该优惠券" : "该优惠券每店限领" + limit + "张，您已领完") : null;
            if (error != null) {
                return ShopServer.reply("2", error);
            }
            JsonObject claim = new JsonObject();
            String[] init = {"id", s.newId("sc"), "shopid", str(shop, "shopid"), "couponid", str(c, "couponid"), "used", "0", "ctime", today};
            for (int i = 0; i < init.length; i += 2) {
                claim.addProperty(init[i], init[i + 1]);
            }
            s.list("shopcoupons").add(claim);
            return ShopServer.reply("1", "领取成功");
        }));
        // MY_COUPONS_LIST: the shop's unused claims (code 200).
        s.on("c/market/mycouponslist", req -> {
            if (s.user(req) == null) {
                return coded(401, "登录已失效，请重新登录", null);
            }
            JsonObject shop = own(s.user(req), req.p("shopid"));
            List<Map<String, Object>> rows = new ArrayList<>();
            for (JsonObject claim : all("shopcoupons", o -> shop != null && str(o, "shopid").equals(str(shop, "shopid")) && "0".equals(str(o, "used")))) {
                JsonObject c = ShopServer.find(s.list("coupons"), "couponid", str(claim, "couponid"));
                if (c != null) {
                    rows.add(coupon(c));
                }
            }
            return coded(200, "成功", page(rows, req));
        });
    }

    /** Runs an answer on one of the logged-in user's shops; "not logged in" or "no such shop" otherwise. */
    private Object withShop(ShopServer.Req req, String shopid, BiFunction<JsonObject, JsonObject, Object> answer) {
        JsonObject user = s.user(req);
        if (user == null) {
            return AccountApi.relogin();
        }
        JsonObject shop = own(user, shopid);
        return shop == null ? ShopServer.reply("2", "店铺不存在") : answer.apply(user, shop);
    }

    /** Runs an answer on a staff member (param "id") of one of the user's shops. */
    private Object withMember(ShopServer.Req req, BiFunction<JsonObject, JsonObject, Object> answer) {
        JsonObject m = ShopServer.find(s.list("staffs"), "id", req.p("id"));
        return m == null && s.user(req) != null ? ShopServer.reply("2", "成员不存在")
                : withShop(req, m == null ? "" : str(m, "shopid"), (user, shop) -> answer.apply(shop, m));
    }

    private Object saveMember(ShopServer.Req req, JsonObject shop, JsonObject member) {
        String mobile = req.p("mobile");
        String error = req.p("uname").trim().isEmpty() ? "姓名不能为空" : !mobile.matches("1\\d{10}") ? "手机号码输入的不正确"
                : !all("staffs", o -> o != member && str(o, "shopid").equals(str(shop, "shopid")) && str(o, "mobile").equals(mobile)).isEmpty()
                ? "该手机号已是店铺成员" : null;
        if (error != null) {
            return ShopServer.reply("2", error);
        }
        JsonObject m = member;
        if (m == null) {
            m = new JsonObject();
            m.addProperty("id", s.newId("m"));
            m.addProperty("shopid", str(shop, "shopid"));
            s.list("staffs").add(m);
        }
        m.addProperty("uname", req.p("uname").trim());
        m.addProperty("mobile", mobile);
        return ShopServer.reply("1", "保存成功");
    }

    /** The form of a new or edited shop; null when it is complete. */
    private String check(ShopServer.Req req, boolean add) {
        boolean typeOk = false;
        for (JsonElement t : s.list("bustypes")) {
            typeOk |= t.getAsString().equals(req.p("bustype"));
        }
        return req.p("shopname").trim().isEmpty() ? "请输入门店名称"
                : req.p("receiver").trim().isEmpty() ? "请输入收货人"
                : !req.p("mobile").matches("1\\d{10}") ? "请输入正确的联系电话"
                : !req.p("bh").matches("\\d{2}:\\d{2}-\\d{2}:\\d{2}") ? "请选择营业时间"
                : !typeOk ? "请选择经营类型"
                : ShopServer.find(s.list("areas"), "id", req.p("shopareaid")) == null ? "请选择门店地区"
                : req.p("shopaddress").trim().isEmpty() ? "请输入详细地址"
                : req.p("shopimg").isEmpty() ? "请上传门店照片"
                : add && ShopServer.find(s.list("depts"), "deptid", req.p("deptid")) == null ? "请选择所属分仓" : null;
    }

    /** The form fields both a new and an edited shop take. */
    private static void write(JsonObject shop, ShopServer.Req req) {
        String[] keys = {"shopname", "shopname", "receiver", "receiver", "mobile", "mobile", "bh", "bh", "bustype", "bustype",
                "areaid", "shopareaid", "address", "shopaddress", "shopimg", "shopimg"};
        for (int i = 0; i < keys.length; i += 2) {
            shop.addProperty(keys[i], req.p(keys[i + 1]).trim());
        }
    }

    /** A shop as GET_SHOPBYID and DELETE_SHOP_URL give it: region names from the tree, the credit as ispayno/paynomoney. */
    private Map<String, Object> data(JsonObject shop) {
        Map<String, Object> d = fields(shop, "shopid", "shopname", "receiver", "mobile", "issure", "bh", "bustype", "deptid", "isusekey");
        d.put("shopimg", img(shop));
        d.put("shopaddress", str(shop, "address"));
        // The region path from the province down: province, city, county, community.
        List<JsonObject> path = new ArrayList<>();
        for (JsonObject a = ShopServer.find(s.list("areas"), "id", str(shop, "areaid")); a != null;
             a = ShopServer.find(s.list("areas"), "id", str(a, "pid"))) {
            path.add(0, a);
        }
        StringBuilder name = new StringBuilder();
        path.forEach(a -> name.append(str(a, "name")));
        d.put("shopareaid", str(shop, "areaid").isEmpty() ? 0 : Long.parseLong(str(shop, "areaid")));
        d.put("shopareaname", name.toString());
        d.put("provinceid", path.isEmpty() ? "" : str(path.get(0), "id"));
        d.put("provincename", path.isEmpty() ? "" : str(path.get(0), "name"));
        d.put("cityid", path.size() < 2 ? "" : str(path.get(1), "id"));
        d.put("cityname", path.size() < 2 ? "" : str(path.get(1), "name"));
        // "0" no credit, "1" a credit line (paynomoney = what is left of it), "2" monthly settlement.
        d.put("ispayno", "1".equals(str(shop, "ismonthly")) ? "2" : "1".equals(str(shop, "iscredit")) ? "1" : "0");
        d.put("paynomoney", String.format("%.2f", shop.get("creditlimit").getAsDouble() - shop.get("creditused").getAsDouble()));
        return d;
    }

    /** A coupon type as both coupon lists show it. */
    private static Map<String, Object> coupon(JsonObject c) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("typename", str(c, "name"));
        row.put("money", yuan(c.get("cut")));
        row.put("overtop", yuan(c.get("full")));
        row.put("memo", str(c, "memo"));
        row.put("starttime", str(c, "starttime").replace('-', '.'));
        row.put("endtime", str(c, "endtime").replace('-', '.'));
        return row;
    }

    private int claimed(JsonObject shop, JsonObject coupon) {
        return all("shopcoupons", o -> str(o, "shopid").equals(str(shop, "shopid")) && str(o, "couponid").equals(str(coupon, "couponid"))).size();
    }

    private JsonObject own(JsonObject user, String shopid) {
        JsonObject shop = ShopServer.find(s.list("shops"), "shopid", shopid);
        return shop != null && str(shop, "uid").equals(str(user, "uid")) ? shop : null;
    }

    private List<JsonObject> all(String key, Predicate<JsonObject> keep) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.list(key)) {
            if (keep.test(e.getAsJsonObject())) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    private void remove(String key, Predicate<JsonObject> gone) {
        JsonArray list = s.list(key);
        for (int i = list.size() - 1; i >= 0; i--) {
            if (gone.test(list.get(i).getAsJsonObject())) {
                list.remove(i);
            }
        }
    }

    private String img(JsonObject shop) {
        String v = str(shop, "shopimg");
        return v.isEmpty() || v.startsWith("http") ? v : s.img(v);
    }

    private static Map<String, Object> fields(JsonObject o, String... keys) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (String k : keys) {
            m.put(k, str(o, k));
        }
        return m;
    }

    private static Map<String, Object> listed(List<Map<String, Object>> rows) {
        Map<String, Object> r = ShopServer.reply("1", "成功");
        r.put("data", rows);
        return r;
    }

    /** A reply of the {code, msg, data} kind the paged lists give. */
    private static Map<String, Object> coded(int code, String msg, Object data) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("code", code);
        r.put("msg", msg);
        r.put("data", data);
        return r;
    }

    private static <T> List<T> page(List<T> rows, ShopServer.Req req) {
        int size = Math.max(1, req.p("pageSize").matches("\\d+") ? Integer.parseInt(req.p("pageSize")) : 10);
        int current = Math.max(1, req.p("pageCurrent").matches("\\d+") ? Integer.parseInt(req.p("pageCurrent")) : 1);
        int from = (int) Math.min(rows.size(), (long) (current - 1) * size);
        return new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + size)));
    }

    private static double decimal(String v) {
        try {
            return Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String yuan(JsonElement v) {
        return v.getAsBigDecimal().stripTrailingZeros().toPlainString();
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }
}
