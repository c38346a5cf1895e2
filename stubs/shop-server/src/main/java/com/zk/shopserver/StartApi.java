// Part of the stand-in shop server (see ShopServer): the start screen's data.
package com.zk.shopserver;

import com.google.gson.JsonObject;

import java.util.Map;

class StartApi {

    StartApi(ShopServer s) {
        // START_URL: the shop settings and the start and sale images. An unknown token gets status "0".
        s.on("c/fp/startimg", req -> {
            JsonObject user = s.user(req);
            if (req.token != null && !req.token.isEmpty() && user == null) {
                return ShopServer.reply("0", "登录已失效，请重新登录");
            }
            JsonObject settings = s.db.getAsJsonObject("settings");
            Map<String, Object> r = ShopServer.reply("1", "成功");
            r.put("shopid", user == null ? "" : user.get("shopid").getAsString());
            r.put("deptmobile", settings.get("deptmobile").getAsString());
            r.put("ispayoreder", "no");
            r.put("isusekey", settings.get("isusekey").getAsString());
            r.put("startimg", s.img("start"));
            r.put("saleimg", s.img("sale"));
            return r;
        });
    }
}
