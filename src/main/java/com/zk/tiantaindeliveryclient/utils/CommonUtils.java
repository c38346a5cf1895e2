/*
 * Reads the login and shop-review state saved through SharedPreferUtils and routes the user. With
 * no stored token the user goes to login. When the shop is not approved, a status dialog leads to
 * the shop list. Both checks read the string keys "token" and "issure", so they reflect whatever
 * was last saved under them.
 */
package com.zk.tiantaindeliveryclient.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.zk.tiantaindeliveryclient.activity.ChangeShopActivity;
import com.zk.tiantaindeliveryclient.activity.LoginActivity;
import com.zk.tiantaindeliveryclient.weight.dialog.BaseDialog;
import com.zk.tiantaindeliveryclient.weight.dialog.MessageDialog;

/**
 * 登录和门店状态的公共判断
 */
public class CommonUtils {

    /**
     * 是否未登录（本地没有token）
     */
    public static boolean isTokenEmpty(Context context) {
        // TextUtils.isEmpty treats null and empty alike, so a key that was never saved also counts
        // as not logged in.
        return TextUtils.isEmpty(SharedPreferUtils.getInstance().get(context, "token"));
    }

    /**
     * 去登录
     */
    public static void goToLogin(Activity activity) {
        activity.startActivity(new Intent(activity, LoginActivity.class));
    }

    /**
     * 当前门店是否可用（审核状态issure为"2"即审核通过）
     */
    public static boolean shopIsUsed(Context context) {
        return shopIsUsed(SharedPreferUtils.getInstance().get(context, "issure"));
    }

    public static boolean shopIsUsed(String issure) {
        // The literal comes first, so a null issure gives false rather than a
        // NullPointerException. Only exactly "2" passes; values such as " 2" or "02" do not.
        return "2".equals(issure);
    }

    /**
     * 门店不可用时，提示当前状态：0 没有门店，1 审核中，3 审核未通过；确定后去门店列表
     */
    public static void showDifferentStatus(Activity activity) {
        String issure = SharedPreferUtils.getInstance().get(activity, "issure");
        String message;
        String confirm;
        if ("1".equals(issure)) {
            message = "您的门店正在审核中，审核通过后即可使用";
            confirm = "查看门店";
        } else if ("3".equals(issure)) {
            message = "您的门店审核未通过，请修改资料后重新提交";
            confirm = "去修改";
        } else {
            message = "您还没有门店，请先添加门店";
            confirm = "去添加";
        }
        new MessageDialog.Builder(activity)
                .setTitle("门店状态")
                .setMessage(message)
                .setConfirm(confirm)
                .setCancel("取消")
                .setListener(new MessageDialog.OnListener() {
                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        dialog.dismiss();
                        // Only confirm has a handler, and all three statuses open the same
                        // ChangeShopActivity.
                        activity.startActivity(new Intent(activity, ChangeShopActivity.class));
                    }
                })
                .show();
    }
}
