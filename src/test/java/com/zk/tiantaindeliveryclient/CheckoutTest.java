/*
 * Walks the order path from the cart to payment. confirm() unticks lines in a MainActivity cart
 * and opens ConfirmOrderActivity from the intent the cart started. submit() sends the order and
 * opens the cashier, and pickCoupon() runs SelectCouponActivity and hands its result back by hand.
 * The assertions check the quoted amounts on screen and the order, cart, coupon and shop records
 * that ShopServer keeps, through pay by credit or by monthly settlement.
 */
package com.zk.tiantaindeliveryclient;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.lzy.okgo.OkGo;
import com.zk.shopserver.ShopServer;
import com.zk.tiantaindeliveryclient.activity.ConfirmOrderActivity;
import com.zk.tiantaindeliveryclient.activity.MainActivity;
import com.zk.tiantaindeliveryclient.activity.SelectCouponActivity;
import com.zk.tiantaindeliveryclient.activity.SelectPayModeActivity;
import com.zk.tiantaindeliveryclient.activity.SubmitSuccessActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.math.BigDecimal;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CheckoutTest extends AppTest {

    /** From the cart of the logged-in user, with the fruit supplier and the named lines unticked, checkout opens the confirm page. */
    private static ConfirmOrderActivity confirm(MainActivity main, String... untick) {
        RecyclerView list = main.findViewById(R.id.rv_card);
        for (String name : untick) {
            // The supplier's name is the one text that unticks through its shop box; every other
            // name unticks a single line.
            CartTest.click(list, name, name.equals("鲜果供应商") ? R.id.cb_shop : R.id.cb_goods_card);
        }
        main.findViewById(R.id.tv_submit).performClick();
        // The intent the cart started is replayed into a real ConfirmOrderActivity. The wait until
        // the final amount starts with ¥ means the quote has arrived.
        ConfirmOrderActivity confirm = start(ConfirmOrderActivity.class, CartTest.started(main, ConfirmOrderActivity.class));
        waitFor(() -> text(confirm, R.id.tv_final_money).startsWith("¥"));
        return confirm;
    }

    /** Submits the confirm page and opens the cashier it starts. */
    private static SelectPayModeActivity submit(ConfirmOrderActivity confirm) {
        confirm.findViewById(R.id.tv_submit).performClick();
        // The cashier may start only after the click has returned, so waitStarted polls for it.
        return start(SelectPayModeActivity.class, CartTest.waitStarted(confirm, SelectPayModeActivity.class));
    }

    /** Picks a row of the coupon page, or none, and hands the result back to the confirm page. */
    private static void pickCoupon(ConfirmOrderActivity confirm, int id) {
        confirm.findViewById(R.id.rl_coupon).performClick();
        ShadowActivity.IntentForResult request;
        // Discards any other started-for-result requests until the coupon page's request, which
        // must carry request code 1022.
        do {
            request = shadowOf(confirm).getNextStartedActivityForResult();
        } while (!request.intent.getComponent().getClassName().equals(SelectCouponActivity.class.getName()));
        assertEquals(1022, request.requestCode);
        SelectCouponActivity select = start(SelectCouponActivity.class, request.intent);
        RecyclerView coupons = select.findViewById(R.id.rv_coupon);
        waitFor(() -> coupons.getAdapter() != null);
        // tv_collect taps the first coupon row that shows "¥". Any other id is a view on the
        // coupon page itself, such as tv_my_coupon, which the tests use to pick no coupon.
        if (id == R.id.tv_collect) {
            CartTest.click(coupons, "¥", id);
        } else {
            select.findViewById(id).performClick();
        }
        assertTrue(select.isFinishing());
        // The page must finish after the pick. Its result code and intent are then delivered to
        // the confirm page, as onActivityResult would receive them.
        shadowOf(confirm).receiveResult(request.intent, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
    }

    @Test
    public void confirmOrderShowsTheQuoteAndSubmitOpensTheCashier() {
        ConfirmOrderActivity confirm = confirm(cart(), "鲜果供应商");
        laidOut(confirm.findViewById(R.id.rv_order));
        assertTrue(texts(confirm.getWindow().getDecorView()).containsAll(Arrays.asList(
                "张三生鲜超市", "13800000001", "西湖区文三路1号", "天天自营", "上海青", "五花肉", "鸡蛋", "西红柿", "黄瓜")));
        // 197.50 of goods over the free-shipping line, 10 off by the full reduction and 10 by the shop's coupon.
        assertEquals("¥ 0.00", text(confirm, R.id.tv_shipping));
        assertEquals("-¥10.00", text(confirm, R.id.tv_orderdis_money));
        assertEquals("-¥10.00", text(confirm, R.id.tv_discount_money));
        assertEquals("¥177.50", text(confirm, R.id.tv_final_money));
        // Tapping the print box clears it, so the order is saved with isprint 0.
        confirm.findViewById(R.id.cb_is_print).performClick();
        ((EditText) confirm.findViewById(R.id.et_memo)).setText("放后门");
        SelectPayModeActivity pay = submit(confirm);
        // The cashier gets the order id and the amount due as extras. Before payment the order's
        // saleflag is 01; the pay tests see 02 after paying.
        String orderid = pay.getIntent().getStringExtra("orderid");
        assertEquals("177.50", pay.getIntent().getStringExtra("amount"));
        assertEquals("¥177.50", text(pay, R.id.tv_money));
        JsonObject o = order(orderid);
        assertEquals("01", o.get("saleflag").getAsString());
        assertEquals("0", o.get("isprint").getAsString());
        assertEquals("放后门", o.get("memo").getAsString());
        assertEquals("sc1", o.get("couponsid").getAsString());
        // The order has five lines, one for each 天天自营 line that was ordered.
        assertEquals(5, o.getAsJsonArray("lines").size());
        // The ordered lines have left the cart; the sold-out spinach and the apples stay.
        assertEquals(2, server.list("carts").size());
    }

    @Test
    public void couponIsPickedOrDroppedOnTheCouponPage() {
        // A coupon in cents: 187.50 - 16.08 is 171.42 to the cent.
        ShopServer.find(server.list("coupons"), "couponid", "c1").addProperty("cut", new BigDecimal("16.08"));
        ConfirmOrderActivity confirm = confirm(cart(), "鲜果供应商");
        // tv_my_coupon drops the coupon: the discount shows -¥0, and the total is 197.5 - 10 of
        // full reduction = 187.5.
        pickCoupon(confirm, R.id.tv_my_coupon);
        assertEquals("-¥0", text(confirm, R.id.tv_discount_money));
        assertEquals("¥187.5", text(confirm, R.id.tv_final_money));
        // Picking the coupon row applies its 16.08, giving 187.50 - 16.08 = 171.42.
        pickCoupon(confirm, R.id.tv_collect);
        assertEquals("-¥16.08", text(confirm, R.id.tv_discount_money));
        assertEquals("¥171.42", text(confirm, R.id.tv_final_money));
        // Dropping the coupon again leaves the order with no coupon id and a charge of 187.50, and
        // sc1 stays unused.
        pickCoupon(confirm, R.id.tv_my_coupon);
        SelectPayModeActivity pay = submit(confirm);
        JsonObject o = order(pay.getIntent().getStringExtra("orderid"));
        assertEquals("", o.get("couponsid").getAsString());
        assertEquals("187.50", o.get("amount").getAsString());
        assertEquals("0", ShopServer.find(server.list("shopcoupons"), "id", "sc1").get("used").getAsString());
    }

    @Test
    public void noCouponWhenTheAmountIsBelowItsThreshold() {
        ConfirmOrderActivity confirm = confirm(cart(), "鲜果供应商", "五花肉");
        // 85.50 of goods: under the coupon's 100, no full reduction, and under the 99 of free shipping.
        assertEquals("暂无优惠券", text(confirm, R.id.tv_discount_money));
        assertEquals(View.GONE, confirm.findViewById(R.id.rl_full_sub).getVisibility());
        // 85.50 of goods + 8.00 of shipping = 93.50.
        assertEquals("¥ 8.00", text(confirm, R.id.tv_shipping));
        assertEquals("¥93.50", text(confirm, R.id.tv_final_money));
        // With no usable coupon, tapping the coupon row starts no coupon page.
        confirm.findViewById(R.id.rl_coupon).performClick();
        assertNull(CartTest.started(confirm, SelectCouponActivity.class));
    }

    @Test
    public void creditPayWithinTheLimitOpensSubmitSuccess() {
        SelectPayModeActivity pay = submit(confirm(cart(), "鲜果供应商"));
        // The wallet row shows once the pay types have loaded; for this shop it offers credit.
        waitFor(() -> pay.findViewById(R.id.rl_wallet).getVisibility() == View.VISIBLE);
        assertEquals("信用额度支付", text(pay, R.id.tv_iv_wallet));
        // WeChat is the default; where it is not installed the cashier says so and stays.
        pay.findViewById(R.id.tv_pay_money).performClick();
        waitForToast("你可能未安装微信或者微信版本过低");
        // Selecting the credit row and then paying opens the success page and finishes the
        // cashier.
        pay.findViewById(R.id.rl_wallet).performClick();
        pay.findViewById(R.id.tv_pay_money).performClick();
        CartTest.waitStarted(pay, SubmitSuccessActivity.class);
        assertTrue(pay.isFinishing());
        JsonObject o = order(pay.getIntent().getStringExtra("orderid"));
        assertEquals("02", o.get("saleflag").getAsString());
        assertEquals("1", o.get("paytype").getAsString());
        // 527.50 is the shop's earlier credit used plus this order's 177.50, so 350.00 had been
        // used before.
        assertEquals("527.50", shop("s1").get("creditused").getAsString());
    }

    @Test
    public void creditOverTheLimitIsNotOffered() {
        ConfirmOrderActivity confirm = confirm(cart(), "鲜果供应商");
        // Credit used is raised after the confirm page has loaded but before submitting, so only
        // the cashier sees the new value.
        shop("s1").addProperty("creditused", 1900);
        SelectPayModeActivity pay = submit(confirm);
        // Once the pay types have come, the credit row stays hidden: 177.50 is over the 100 left.
        waitFor(() -> OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, pay.findViewById(R.id.rl_wallet).getVisibility());
        assertTrue(((CheckBox) pay.findViewById(R.id.cb_wx)).isChecked());
    }

    @Test
    public void monthlySettlementShopPaysByMonth() {
        // Adds a ten-unit line of g1/k1 for shop s5, which the second account's cart then shows:
        // 10 × 3.50 = 35.00.
        JsonObject line = new JsonObject();
        line.addProperty("carid", "car9");
        line.addProperty("shopid", "s5");
        line.addProperty("goodsid", "g1");
        line.addProperty("skuid", "k1");
        line.addProperty("goodsnum", "10");
        server.list("carts").add(line);
        // No names are unticked, so every line of this cart goes to checkout.
        ConfirmOrderActivity confirm = confirm(cart("13800000004", "222222"));
        // The shop's first order: 35.00 of goods is under the first-order free line of 49, so its rate of 4 applies.
        assertEquals("¥ 4.00", text(confirm, R.id.tv_shipping));
        assertEquals("¥39.00", text(confirm, R.id.tv_final_money));
        SelectPayModeActivity pay = submit(confirm);
        waitFor(() -> pay.findViewById(R.id.rl_wallet).getVisibility() == View.VISIBLE);
        assertEquals("月结", text(pay, R.id.tv_iv_wallet));
        // Unticking WeChat ticks the monthly line and pays by it.
        pay.findViewById(R.id.cb_wx).performClick();
        assertTrue(((CheckBox) pay.findViewById(R.id.cb_wallet)).isChecked());
        pay.findViewById(R.id.tv_pay_money).performClick();
        CartTest.waitStarted(pay, SubmitSuccessActivity.class);
        JsonObject o = order(pay.getIntent().getStringExtra("orderid"));
        assertEquals("02", o.get("saleflag").getAsString());
        // Monthly settlement is saved as paytype 2, and the order is marked paid, as with credit.
        assertEquals("2", o.get("paytype").getAsString());
    }

    @Test
    public void submitSuccessGoesBackOrHome() {
        SubmitSuccessActivity done = start(SubmitSuccessActivity.class, new Intent());
        done.findViewById(R.id.iv_back).performClick();
        assertTrue(done.isFinishing());
        // A fresh instance is needed because the back arrow finished the first one. sv_back goes
        // home to MainActivity and finishes as well.
        done = start(SubmitSuccessActivity.class, new Intent());
        done.findViewById(R.id.sv_back).performClick();
        assertNotNull(CartTest.started(done, MainActivity.class));
        assertTrue(done.isFinishing());
    }
}
