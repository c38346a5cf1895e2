// Part of the stand-in shop server (see ShopServer): the start screen's data.
package com.zk.shopserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

class StartApi {

    StartApi(ShopServer s) {
        // START_URL: the shop settings and the start and sale images. An unknown token gets status "0", a disabled user (field "disabled") "2".
        s.on("c/fp/startimg", req -> {
            JsonObject user = s.user(req);
            if (req.token != null && !req.token.isEmpty() && user == null) {
                return ShopServer.reply("0", "登录已失效，请重新登录");
            }
            if (user != null && user.has("disabled")) {
                return ShopServer.reply("2", "账号已停用，请联系客服");
            }
            JsonObject settings = s.db.getAsJsonObject("settings");
            String shopid = user == null ? "" : user.get("shopid").getAsString();
            // The service phone is the warehouse's when the user has one.
            JsonObject dept = user == null ? null : ShopServer.find(s.list("depts"), "deptid", user.get("deptid").getAsString());
            // The shop's latest unpaid order ("01") makes the app remind the user of it.
            JsonObject unpaid = null;
            for (JsonElement e : s.list("orders")) {
                JsonObject o = e.getAsJsonObject();
                if (!shopid.isEmpty() && shopid.equals(o.get("shopid").getAsString()) && "01".equals(o.get("saleflag").getAsString())) {
                    unpaid = o;
                }
            }
            Map<String, Object> r = ShopServer.reply("1", "成功");
            r.put("shopid", shopid);
            r.put("deptmobile", dept != null ? dept.get("mobile").getAsString() : settings.get("deptmobile").getAsString());
            r.put("ispayoreder", unpaid == null ? "no" : "yes");
            r.put("nopayorder", unpaid == null ? "" : unpaid.get("orderid").getAsString());
            r.put("amount", unpaid == null ? "" : unpaid.get("amount").getAsString());
            r.put("isusekey", settings.get("isusekey").getAsString());
            r.put("startimg", s.img("start"));
            r.put("saleimg", s.img("sale"));
            return r;
        });
    }
}
