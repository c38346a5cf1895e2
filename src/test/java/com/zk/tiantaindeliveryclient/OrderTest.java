/*
 * Robolectric tests of the order list, order details and credit order screens, run against
 * AppTest's test server. Tests reach a screen through the mine tab with fromMine, or start it
 * directly with orders or details. They wait for rows or texts to load, then tap row or page
 * buttons and check the started intent, the cart through inCart, or the server's order record
 * through flag. The refresh header closes on fixed delays, so waitRows and waitRow move the main
 * looper clock on by a second after each load. text here searches the page's own views and skips
 * list rows.
 */
package com.zk.tiantaindeliveryclient;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.lzy.okgo.OkGo;
import com.zk.shopserver.ShopServer;
import com.zk.tiantaindeliveryclient.activity.AllOrderActivity;
import com.zk.tiantaindeliveryclient.activity.CreditActivity;
import com.zk.tiantaindeliveryclient.activity.MainActivity;
import com.zk.tiantaindeliveryclient.activity.OrderDetailsActivity;
import com.zk.tiantaindeliveryclient.activity.RequestRefundActivity;
import com.zk.tiantaindeliveryclient.activity.SelectPayModeActivity;
import com.zk.tiantaindeliveryclient.fragment.CardFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class OrderTest extends AppTest {

    /** Logs in, opens the mine tab and taps one of its entries; returns the intent that entry starts. */
    static Intent fromMine(int entry) {
        // login() returns the intent that starts the main screen.
        MainActivity main = start(MainActivity.class, login());
        main.findViewById(R.id.ll_mine).performClick();
        // The tap waits for the entry to be shown, not only to be present.
        waitFor(() -> main.findViewById(entry) != null && main.findViewById(entry).isShown());
        main.findViewById(entry).performClick();
        return nextStarted(main);
    }

    /** Lets time pass on the main looper, as the refresh header's fixed delays need. */
    static void later(int seconds) {
        // idleFor moves the looper's clock forward and runs the tasks that fall due in that span,
        // so delayed posts run without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** Waits for the list to hold n rows, then for its refresh header to close. */
    static void waitRows(RecyclerView rv, int n) {
        waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == n);
        // The extra second covers the header's close delay before the next scroll or tap.
        later(1);
    }

    /** Waits for the refreshed list to show the text in the order's row, then for the header to close. */
    static void waitRow(RecyclerView rv, String orderid, String text) {
        waitFor(() -> texts(row(rv, orderRow(orderid))).contains(text));
        later(1);
    }

    static String orderRow(String orderid) {
        // Rows are found by this label text; for example, o1 gives 订单编号:o1.
        return "订单编号:" + orderid;
    }

    static String flag(String orderid) {
        // saleflag holds the order's state code on the server; the tests below check 05 after
        // receipt and 10 after cancelling.
        return order(orderid).get("saleflag").getAsString();
    }

    /** Confirms the message dialog now showing. */
    static void confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The message is checked before confirming, so any dialog other than the cancel dialog
        // fails the test.
        assertEquals("您确定要取消该订单吗？", ((TextView) dialog.findViewById(R.id.tv_ui_message)).getText().toString());
        dialog.findViewById(R.id.tv_ui_confirm).performClick();
    }

    static AllOrderActivity orders(int pos) {
        login();
        // pos selects the tab the list opens on, and 0, the all tab, is the one most tests use.
        return start(AllOrderActivity.class, new Intent().putExtra("pos", pos));
    }

    static OrderDetailsActivity details(String id, String flag) {
        return start(OrderDetailsActivity.class, new Intent().putExtra("id", id).putExtra("flag", flag));
    }

    /** The text of a view of the page itself, not of a list row with the same id. */
    protected static String text(Activity a, int id) {
        // find returns null when no such view exists outside lists, and getText then throws.
        return ((TextView) find(a.getWindow().getDecorView(), id)).getText().toString();
    }

    private static View find(View v, int id) {
        if (v.getId() == id) {
            return v;
        }
        // The search is depth-first and descends only into ViewGroups, never into a RecyclerView,
        // so a view with the same id inside a row is not matched; the first hit is returned.
        for (int i = 0; v instanceof ViewGroup && !(v instanceof RecyclerView) && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void myOrdersListByTabAndPage() {
        // Two more cancelled orders, older than the rest, make the all tab longer than a page.
        for (String id : new String[]{"o11", "o12"}) {
            // Each copy of o10 keeps its state and goods but gets a new id and a ctime of -20000,
            // earlier than the other orders, so both copies come on the second page.
            JsonObject o = order("o10").deepCopy();
            o.addProperty("orderid", id);
            o.addProperty("ctime", -20000);
            server.list("orders").add(o);
        }
        AllOrderActivity orders = start(AllOrderActivity.class, fromMine(R.id.ll_no_pay));
        RecyclerView rv = orders.findViewById(R.id.rv_order);
        // The unpaid tab opened from the mine entry holds only o1.
        waitRows(rv, 1);
        assertTrue(texts(row(rv, orderRow("o1"))).containsAll(List.of("待付款", "共2件商品", "¥ 61.80", "取消订单", "去支付")));

        RecyclerView tabs = orders.findViewById(R.id.rv_order_title);
        row(tabs, "全部").performClick();
        // The all tab shows a page of 10 rows, and scrolling to the end loads the other 2.
        waitRows(rv, 10);
        rv.scrollBy(0, 100000);
        waitRows(rv, 12);
        row(rv, orderRow("o12"));

        // Tapping a row opens its details with the order id and its state code as extras; for o4
        // the code is 03.
        row(rv, orderRow("o4")).performClick();
        Intent next = nextStarted(orders);
        assertEquals(OrderDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("o4", next.getStringExtra("id"));
        assertEquals("03", next.getStringExtra("flag"));
    }

    @Test
    public void eachStateShowsItsButtons() {
        RecyclerView rv = orders(0).findViewById(R.id.rv_order);
        waitRows(rv, 10);
        String[][] expected = {
                {"o1", "待付款", "取消订单", "去支付"},
                {"o2", "待受理", "取消订单", "再来一单"},
                {"o4", "待发货", "再来一单"},
                {"o5", "待收货", "确定收货"},
                {"o6", "已完成", "申请退款", "再来一单"},
                {"o7", "已完成", "再来一单"},
                {"o10", "已取消", "再来一单"}};
        for (String[] e : expected) {
            List<String> t = texts(row(rv, orderRow(e[0])));
            // The second text of a row is its state label.
            assertEquals(e[0], e[1], t.get(1));
            // The buttons are the texts after 合计: and the amount that follows it, hence the offset
            // of 2.
            assertEquals(e[0], List.of(e).subList(2, e.length), t.subList(t.indexOf("合计:") + 2, t.size()));
        }
    }

    @Test
    public void cancelFollowsPayState() {
        AllOrderActivity orders = orders(0);
        RecyclerView rv = orders.findViewById(R.id.rv_order);
        waitRows(rv, 10);
        // Unpaid: cancelled outright.
        row(rv, orderRow("o1")).findViewById(R.id.tv_submit_left).performClick();
        confirm();
        waitRow(rv, "o1", "已取消");
        // Paid by WeChat and waiting to be accepted: the money goes back.
        row(rv, orderRow("o2")).findViewById(R.id.tv_submit_left).performClick();
        confirm();
        waitRow(rv, "o2", "已取消");
        // o2 was paid, so cancelling it records its whole 58.00 as money sent back.
        assertEquals("58.00", order("o2").get("backmoney").getAsString());
        // On credit and not yet paid: deleted, and the credit it used is free again.
        row(rv, orderRow("o3")).findViewById(R.id.tv_submit_left).performClick();
        confirm();
        waitRow(rv, "o3", "已取消");
        // o3 was on credit, so the shop's used credit falls back to zero.
        assertEquals(0, ShopServer.find(server.list("shops"), "shopid", "s1").get("creditused").getAsDouble(), 0.001);
    }

    @Test
    public void rowActionsPayReorderReceiveRefund() {
        AllOrderActivity orders = orders(0);
        RecyclerView rv = orders.findViewById(R.id.rv_order);
        waitRows(rv, 10);
        // The right button of an unpaid order starts the pay mode screen with the order id and its
        // amount.
        row(rv, orderRow("o1")).findViewById(R.id.tv_submit_right).performClick();
        Intent pay = nextStarted(orders);
        assertEquals(SelectPayModeActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("o1", pay.getStringExtra("orderid"));
        assertEquals("61.80", pay.getStringExtra("amount"));

        row(rv, orderRow("o6")).findViewById(R.id.tv_submit_left).performClick();
        Intent refund = nextStarted(orders);
        assertEquals(RequestRefundActivity.class.getName(), refund.getComponent().getClassName());
        assertEquals("o6", refund.getStringExtra("orderid"));

        // Confirming receipt refreshes the row, which then offers a refund, and the server marks
        // the order 05.
        row(rv, orderRow("o5")).findViewById(R.id.tv_submit_right).performClick();
        waitRow(rv, "o5", "申请退款");
        assertEquals("05", flag("o5"));

        // Reorder: the order's five bags go back into the cart, and the cart tab opens.
        assertEquals(2, inCart("k8"));
        // o4 holds five bags of k8, so the cart goes from 2 to 7.
        row(rv, orderRow("o4")).findViewById(R.id.tv_submit_right).performClick();
        Intent main = nextStarted(orders);
        assertEquals(7, inCart("k8"));
        // Position 3 is the cart tab of the main screen, as the fragment check after starting it
        // confirms.
        assertEquals(3, main.getIntExtra("position", 0));
        MainActivity home = start(MainActivity.class, main);
        boolean cartShown = false;
        // The cart tab counts as shown when a CardFragment among the main screen's fragments is
        // visible.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            cartShown |= f instanceof CardFragment && f.isVisible();
        }
        assertTrue(cartShown);
    }

    @Test
    public void detailsShowTheOrder() {
        login();
        OrderDetailsActivity d = details("o5", "04");
        RecyclerView goods = d.findViewById(R.id.rv_order);
        // The details list holds the order's two goods.
        waitRows(goods, 2);
        assertEquals("待收货", text(d, R.id.tv_status));
        assertEquals("王师傅 13700000001", text(d, R.id.tv_status_info));
        assertEquals("共9件商品 小计 ", text(d, R.id.tv_goods_num));
        assertEquals("¥58.70", text(d, R.id.tv_money));
        assertEquals("张三", text(d, R.id.tv_receive_name));
        assertEquals("西湖区文三路1号", text(d, R.id.tv_receive_address));
        assertEquals("DD20260005", text(d, R.id.tv_order_no));
        assertEquals("西湖1号线", text(d, R.id.tv_post_line));
        // The submit time is checked only by its format.
        assertTrue(text(d, R.id.tv_submit_time).matches("20\\d\\d-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        assertEquals(View.VISIBLE, d.findViewById(R.id.ll_pay_time).getVisibility());
        assertTrue(texts(row(goods, "x6")).contains("¥3.5"));

        // On an 04 order the left button confirms receipt; the page then finishes and the order
        // becomes 05.
        d.findViewById(R.id.tv_submit_left).performClick();
        waitFor(d::isFinishing);
        assertEquals("05", flag("o5"));
    }

    @Test
    public void unpaidOrderCountsDownAndCancels() {
        login();
        OrderDetailsActivity d = details("o1", "01");
        waitFor(() -> text(d, R.id.tv_status_info).startsWith("请在"));
        assertEquals("请放在店门口", text(d, R.id.tv_memo));
        String before = text(d, R.id.tv_status_info);
        // The countdown shows minutes and seconds, and the pattern allows 24 or 25 minutes left.
        assertTrue(before, before.matches("请在2[45]:\\d\\d内完成支付"));
        // Sixty seconds of looper time must change the countdown text.
        later(60);
        assertFalse(before.equals(text(d, R.id.tv_status_info)));

        d.findViewById(R.id.tv_submit_right).performClick();
        Intent pay = nextStarted(d);
        assertEquals("61.80", pay.getStringExtra("amount"));
        d.findViewById(R.id.tv_submit_left).performClick();
        confirm();
        waitFor(d::isFinishing);
        // Cancelling from the details sets the state code to 10.
        assertEquals("10", flag("o1"));
    }

    @Test
    public void detailsButtonsFollowState() {
        login();
        String[][] expected = {
                {"o2", "02", "待受理", "取消订单", "再来一单"},
                {"o4", "03", "待发货", "再来一单", null},
                {"o6", "05", "已完成", "申请退款", "再来一单"},
                {"o7", "05", "已完成", null, "再来一单"},
                {"o10", "10", "订单已经取消", "再来一单", null}};
        for (String[] e : expected) {
            OrderDetailsActivity d = details(e[0], e[1]);
            waitFor(() -> text(d, R.id.tv_status).equals(e[2]));
            TextView left = d.findViewById(R.id.tv_submit_left), right = d.findViewById(R.id.tv_submit_right);
            // A hidden button is recorded as null, which matches the null entries of the table.
            assertEquals(e[0], e[3], left.isShown() ? left.getText().toString() : null);
            assertEquals(e[0], e[4], right.isShown() ? right.getText().toString() : null);
        }
        // Cancelling a paid order from its details refunds it.
        OrderDetailsActivity d = details("o2", "02");
        waitFor(() -> text(d, R.id.tv_money).equals("¥58.00"));
        d.findViewById(R.id.tv_submit_left).performClick();
        confirm();
        waitFor(d::isFinishing);
        assertEquals("10", flag("o2"));
        // Reorder from the details of a cancelled order.
        OrderDetailsActivity gone = details("o10", "10");
        waitFor(() -> text(gone, R.id.tv_money).equals("¥27.80"));
        // For a cancelled order the left button reorders, and its five bags of k4 land in the
        // cart.
        gone.findViewById(R.id.tv_submit_left).performClick();
        assertEquals(3, nextStarted(gone).getIntExtra("position", 0));
        assertEquals(5, inCart("k4"));
    }

    @Test
    public void creditOrdersPayAndReorder() {
        CreditActivity credit = start(CreditActivity.class, fromMine(R.id.ll_credit));
        RecyclerView rv = credit.findViewById(R.id.rv_credit);
        // The credit list holds o3, which is unpaid, and o6, which is paid.
        waitRows(rv, 2);
        List<String> unpaid = texts(row(rv, orderRow("o3")));
        assertTrue(unpaid.containsAll(List.of("未支付", "¥ 350.00", "再来一单", "去支付")));
        List<String> paid = texts(row(rv, orderRow("o6")));
        assertTrue(paid.contains("已支付"));
        assertFalse(paid.contains("去支付"));

        // WeChat is not installed here, so paying in its mini program is not offered.
        row(rv, orderRow("o3")).findViewById(R.id.tv_submit_right).performClick();
        waitForToast("你可能未安装微信或者微信版本过低");

        // Tapping the row itself, rather than a button, opens the order details.
        row(rv, orderRow("o3")).performClick();
        Intent next = nextStarted(credit);
        assertEquals(OrderDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("o3", next.getStringExtra("id"));

        // Reordering o6 from the credit list brings k10 in the cart to 15.
        row(rv, orderRow("o6")).findViewById(R.id.tv_submit_left).performClick();
        assertEquals(3, nextStarted(credit).getIntExtra("position", 0));
        assertEquals(15, inCart("k10"));
    }

    @Test
    public void laterPageWithoutDataKeepsTheList() {
        RecyclerView rv = orders(0).findViewById(R.id.rv_order);
        waitRows(rv, 10);
        // Past the last page the server answers code 200 without a data list.
        boolean[] asked = {false};
        // This handler takes the place of the order list endpoint for every later request in this
        // test.
        server.on("c/order/orderlist", req -> {
            asked[0] = true;
            return Map.of("code", "200", "msg", "");
        });
        rv.scrollBy(0, 100000);
        // The wait ends once the handler has been hit and OkGo has no call in flight, so the
        // answer has come back before the count is read.
        waitFor(() -> asked[0] && OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        later(1);
        // The page without data leaves the ten rows in place and the list shown, not swapped for
        // an empty view.
        assertEquals(10, rv.getAdapter().getItemCount());
        assertTrue(rv.isShown());
    }
}
