/*
 * Checks the coupon centre and the shop's own coupon list against ShopServer's coupon records,
 * counting shop s1's claims in "shopcoupons" to confirm what the server kept. filled() waits for a
 * list to hold an exact number of rows before any row is read. The tests cover claiming up to a
 * per-shop limit, a claim the server refuses, the toggle for a coupon's rule text, and a reply
 * that has no list.
 */
package com.zk.tiantaindeliveryclient;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zk.tiantaindeliveryclient.activity.CouponCollectionActivity;
import com.zk.tiantaindeliveryclient.activity.MyCouponActivity;

import org.junit.Test;

import java.util.Map;

import static org.junit.Assert.assertEquals;

public class CouponTest extends AppTest {

    /** How many coupons of a type shop s1 has claimed. */
    private static long claims(String couponid) {
        // Adds one for each shopcoupons record whose shopid is s1 and whose couponid matches; for
        // example, after two claims of c2 it returns 2.
        int n = 0;
        for (JsonElement e : server.list("shopcoupons")) {
            n += e.getAsJsonObject().get("shopid").getAsString().equals("s1")
                    && e.getAsJsonObject().get("couponid").getAsString().equals(couponid) ? 1 : 0;
        }
        return n;
    }

    private static RecyclerView filled(Activity activity, int id, int rows) {
        RecyclerView list = activity.findViewById(id);
        // Waiting for the exact count rather than just an adapter keeps rows from being read
        // before the reply has filled them. A count of 0 lets the same wait match an empty list.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == rows);
        return list;
    }

    @Test
    public void couponCentreClaimsUpToTheLimit() {
        login();
        CouponCollectionActivity centre = start(CouponCollectionActivity.class, new Intent());
        ImageView header = centre.findViewById(R.id.iv_coupon);
        // The header image loads asynchronously, so the wait requires it to have a drawable.
        waitFor(() -> header.getDrawable() != null);
        // The warehouse's running coupons: c1 (one per shop, already claimed) and c2 (two per shop).
        RecyclerView list = filled(centre, R.id.rv_coupon, 2);
        assertEquals("满减券", text(row(list, 1), R.id.tv_coupon_type));
        assertEquals("30", text(row(list, 1), R.id.tv_money));
        assertEquals("立即领取", text(row(list, 1), R.id.tv_collect));
        // Row 1 is c2, a 30 full-reduction coupon that is still open to claim; one tap adds
        // exactly one claim.
        row(list, 1).findViewById(R.id.tv_collect).performClick();
        waitForToast("领取成功");
        assertEquals(1, claims("c2"));
        // One more is left to claim; after it the coupon shows as claimed.
        waitFor(() -> list.getAdapter() != null);
        row(list, 1).findViewById(R.id.tv_collect).performClick();
        waitFor(() -> claims("c2") == 2);
        waitFor(() -> text(row(list, 1), R.id.tv_collect).equals("已领取"));
        centre.findViewById(R.id.tv_my_coupon).performClick();
        // The my-coupon link starts MyCouponActivity.
        assertEquals(MyCouponActivity.class.getName(), nextStarted(centre).getComponent().getClassName());
    }

    @Test
    public void claimedCouponIsNotClaimedAgain() {
        login();
        CouponCollectionActivity centre = start(CouponCollectionActivity.class, new Intent());
        RecyclerView list = filled(centre, R.id.rv_coupon, 2);
        View claimed = row(list, 0);
        assertEquals("新店专享券", text(claimed, R.id.tv_coupon_type));
        assertEquals("已领取", text(claimed, R.id.tv_collect));
        // Tapping an already claimed coupon adds nothing, so c1's count stays at 1.
        claimed.findViewById(R.id.tv_collect).performClick();
        // Meanwhile the shop claimed both of c2 elsewhere; the list still offers it, the server refuses.
        for (int i = 0; i < 2; i++) {
            // The claims are written straight into the server's list, so the list already on
            // screen still offers c2.
            JsonObject claim = new JsonObject();
            claim.addProperty("shopid", "s1");
            claim.addProperty("couponid", "c2");
            claim.addProperty("used", "0");
            server.list("shopcoupons").add(claim);
        }
        row(list, 1).findViewById(R.id.tv_collect).performClick();
        waitForToast("该优惠券每店限领2张，您已领完");
        assertEquals(1, claims("c1"));
        assertEquals(2, claims("c2"));
    }

    @Test
    public void myCouponsShowTheirRulesOnTap() {
        login();
        MyCouponActivity mine = start(MyCouponActivity.class, new Intent());
        RecyclerView list = filled(mine, R.id.rv_my_coupon, 1);
        View coupon = row(list, 0);
        assertEquals("新店专享券", text(coupon, R.id.tv_coupon_type));
        assertEquals("10", text(coupon, R.id.tv_money));
        TextView rules = coupon.findViewById(R.id.tv_details);
        // The rule text starts hidden, and each tap on ll_rule toggles it. The text shows the
        // coupon's rules separated by a newline.
        assertEquals(View.GONE, rules.getVisibility());
        coupon.findViewById(R.id.ll_rule).performClick();
        assertEquals(View.VISIBLE, rules.getVisibility());
        assertEquals("1.全场通用\n2.满100可使用", rules.getText().toString());
        coupon.findViewById(R.id.ll_rule).performClick();
        assertEquals(View.GONE, rules.getVisibility());
    }

    @Test
    public void couponCentreWithoutAListIsEmpty() {
        login();
        // Code 200 with no data list: nothing to claim.
        server.on("c/market/deptcouponslist", req -> Map.of("code", 200, "msg", ""));
        CouponCollectionActivity centre = start(CouponCollectionActivity.class, new Intent());
        // The wait requires the empty-state tip both to exist and to be shown, and then the list
        // must hold no rows.
        waitFor(() -> centre.findViewById(R.id.tv_status_empty_tip) != null && centre.findViewById(R.id.tv_status_empty_tip).isShown());
        assertEquals(0, filled(centre, R.id.rv_coupon, 0).getAdapter().getItemCount());
    }
}
