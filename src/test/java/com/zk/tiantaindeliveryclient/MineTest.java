/*
 * Robolectric tests of the mine tab of the main screen and of the screens its entries open, run
 * against the test server that AppTest supplies. Most tests log in, open the tab through mine(),
 * which also answers the storage permission request with a denial, and then wait for a state
 * before asserting on view text, started intents or the server's records. Several tests first edit
 * the server's lists so that counts and totals come out fixed. ledger() and tapDay() drive the
 * calendar range picker shared by the two ledger tests, and the last test makes each list request
 * fail in turn.
 */
package com.zk.tiantaindeliveryclient;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zk.shopserver.ShopServer;
import com.zk.tiantaindeliveryclient.activity.AllOrderActivity;
import com.zk.tiantaindeliveryclient.activity.ChangeShopActivity;
import com.zk.tiantaindeliveryclient.activity.CouponCollectionActivity;
import com.zk.tiantaindeliveryclient.activity.CreditActivity;
import com.zk.tiantaindeliveryclient.activity.LedgerActivity;
import com.zk.tiantaindeliveryclient.activity.LoginActivity;
import com.zk.tiantaindeliveryclient.activity.MainActivity;
import com.zk.tiantaindeliveryclient.activity.ManagementTypeActivity;
import com.zk.tiantaindeliveryclient.activity.MesageIndexActivity;
import com.zk.tiantaindeliveryclient.activity.MyCouponActivity;
import com.zk.tiantaindeliveryclient.activity.MyTeamActivity;
import com.zk.tiantaindeliveryclient.activity.NewGoodsNeedActivity;
import com.zk.tiantaindeliveryclient.activity.RefundActivity;
import com.zk.tiantaindeliveryclient.activity.RemindActivity;
import com.zk.tiantaindeliveryclient.activity.ResultLedgerActivity;
import com.zk.tiantaindeliveryclient.activity.SalesManCenterActivity;
import com.zk.tiantaindeliveryclient.activity.ShopMangeActivity;
import com.zk.tiantaindeliveryclient.activity.SplashActivity;
import com.zk.tiantaindeliveryclient.activity.TimeLimitSaleActivity;
import com.zk.tiantaindeliveryclient.activity.WareHouseTypeActivity;
import com.zk.tiantaindeliveryclient.constant.Constant;
import com.zk.tiantaindeliveryclient.utils.SharedPreferUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.stream.Collectors;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MineTest extends AppTest {

    /** Opens the mine tab of the main screen. */
    private static MainActivity mine() {
        // The tab switch can only happen after the activity has started; waiting on the shop name
        // view makes sure the mine layout is in place before any caller reads from it.
        MainActivity main = start(MainActivity.class, new Intent());
        main.findViewById(R.id.ll_mine).performClick();
        waitFor(() -> main.findViewById(R.id.tv_shop_name) != null);
        // The user declines the storage permission the main screen asks for at its start.
        Intent asked;
        // Started intents are drained in order, and the loop stops at the first one without a
        // component, which is the permission request. Activities started before it are taken off
        // the queue, so later nextStarted calls do not see them.
        while ((asked = shadowOf(main).getNextStartedActivity()).getComponent() != null) {
        }
        // The result carries the permission names and results as extras, with storage denied, so
        // tests that go through mine() run without storage access.
        shadowOf(main).receiveResult(asked, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE})
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{PackageManager.PERMISSION_DENIED}));
        return main;
    }

    protected static String text(Activity screen, int id) {
        TextView view = screen.findViewById(id);
        // A hidden view reads as an empty string, so a wait for a non-empty counter also waits for
        // that counter to be shown.
        return view.getVisibility() == View.VISIBLE ? view.getText().toString() : "";
    }

    @Test
    public void mineTabShowsShopUserAndOrderCounts() {
        login();
        MainActivity main = mine();
        // The shop name and the unpaid count arrive from loads that finish later, so the test
        // waits for both before reading the other counters.
        waitFor(() -> text(main, R.id.tv_shop_name).equals("张三生鲜超市") && !text(main, R.id.tv_nopay_num).isEmpty());
        // s1: one unpaid, two to accept, one to deliver, one to receive; two after-sales requests still open.
        assertEquals("1", text(main, R.id.tv_nopay_num));
        assertEquals("2", text(main, R.id.tv_noaccept_num));
        assertEquals("1", text(main, R.id.tv_nodelivery_num));
        assertEquals("1", text(main, R.id.tv_num));
        assertEquals("2", text(main, R.id.tv_aftersale_num));
        // The key icon and the credit entry are shown for this user's shop, unlike for the second
        // user in shopUnderReviewOfNonSalesmanWithoutCredit.
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_key).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_credit).getVisibility());
        // The business management entry gets its own wait, since it can appear after the counts.
        waitFor(() -> main.findViewById(R.id.ll_business_management).getVisibility() == View.VISIBLE);
    }

    /** Taps an entry and returns the screen it opens. */
    private static Intent open(MainActivity main, int id) {
        main.findViewById(id).performClick();
        return nextStarted(main);
    }

    @Test
    public void mineEntriesOpenTheirScreens() {
        login();
        MainActivity main = mine();
        // The test waits for the business management entry because it is one of the entries tapped
        // below.
        waitFor(() -> main.findViewById(R.id.ll_business_management).getVisibility() == View.VISIBLE);
        // Each order entry opens the order list with its index here as the "pos" extra: tv_all
        // gives 0, ll_no_pay gives 1, and so on up to ll_over with 4.
        int[] orders = {R.id.tv_all, R.id.ll_no_pay, R.id.ll_no_accept, R.id.ll_no_delivery, R.id.ll_over};
        for (int pos = 0; pos < orders.length; pos++) {
            Intent next = open(main, orders[pos]);
            assertEquals(AllOrderActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(pos, next.getIntExtra("pos", -1));
        }
        // The other entries are opened by the tests of their jobs.
        int[] entries = {R.id.ll_business_management, R.id.ll_new_need, R.id.ll_my_discoun};
        Class<?>[] screens = {SalesManCenterActivity.class, NewGoodsNeedActivity.class, MyCouponActivity.class};
        for (int i = 0; i < entries.length; i++) {
            assertEquals(screens[i].getName(), open(main, entries[i]).getComponent().getClassName());
        }
        // Either no dialog was made, or the latest one is closed, so none of these taps stopped at
        // a message for this user's shop.
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void withoutLoginEntriesGoToLogin() {
        MainActivity main = mine();
        // Without a login the tab shows its placeholder shop name.
        assertEquals("未知店铺", text(main, R.id.tv_shop_name));
        // Each of these three taps must start the login screen instead of its own screen.
        for (int id : new int[]{R.id.ll_ledger, R.id.tv_change_shop, R.id.iv_shop_img}) {
            assertEquals(LoginActivity.class.getName(), open(main, id).getComponent().getClassName());
        }
    }

    @Test
    public void shopUnderReviewOfNonSalesmanWithoutCredit() {
        login();
        MainActivity main = mine();
        // Both entries are first seen shown for the first user, so the checks below see them
        // change rather than never appear.
        waitFor(() -> main.findViewById(R.id.ll_business_management).isShown() && main.findViewById(R.id.ll_credit).isShown());
        // u2 logs in on the same phone: no salesman, his shop s4 is under review and has no credit.
        login("13800000002", "654321");
        // Switching to the home tab and back makes the mine tab load again for the user now logged
        // in.
        main.findViewById(R.id.ll_home).performClick();
        main.findViewById(R.id.ll_mine).performClick();
        waitFor(() -> text(main, R.id.tv_shop_name).equals("李四餐馆") && !main.findViewById(R.id.ll_business_management).isShown());
        assertEquals(View.GONE, main.findViewById(R.id.ll_credit).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.iv_key).getVisibility());
        // The entries stop at the shop's state; the change-shop link tells it and still opens.
        main.findViewById(R.id.ll_ledger).performClick();
        // The ledger tap shows the shop-under-review message in a dialog and starts no screen, as
        // the null check below confirms.
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("您的门店正在审核中，审核通过后即可使用"));
        assertNull(shadowOf(main).getNextStartedActivity());
        ShadowDialog.getLatestDialog().dismiss();
        assertEquals(ChangeShopActivity.class.getName(), open(main, R.id.tv_change_shop).getComponent().getClassName());
        // The change-shop link starts its screen and also shows the review dialog again.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void customerServiceIsCalledAfterThePermission() {
        login();
        // The start screen stores the warehouse's service phone.
        start(SplashActivity.class, new Intent());
        // The splash screen stores the phone under "customphone"; the wait ends once that value
        // matches the one the dialog and the call intent are checked against.
        waitFor(() -> "4008001234".equals(SharedPreferUtils.getInstance().get(RuntimeEnvironment.getApplication(), "customphone")));
        MainActivity main = mine();
        main.findViewById(R.id.ll_customer).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("拨打客服电话4008001234？"));
        // The permission is granted before the confirm tap, so the tap goes on to start the call.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        dialog.findViewById(R.id.tv_ui_confirm).performClick();
        // A one-element array lets the lambda store the intent it finds, since a lambda may only
        // capture effectively final locals.
        Intent[] call = new Intent[1];
        waitFor(() -> (call[0] = shadowOf(main).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_CALL, call[0].getAction());
        assertEquals(Uri.parse("tel:4008001234"), call[0].getData());
    }

    @Test
    public void shopImageIsPickedUploadedAndShown() throws Exception {
        login();
        MainActivity main = mine();
        ImageView shopImg = main.findViewById(R.id.iv_shop_img);
        // Because the wait includes a drawable, before holds the image loaded for the shop and not
        // an empty view.
        waitFor(() -> text(main, R.id.tv_shop_name).equals("张三生鲜超市") && shopImg.getDrawable() != null);
        Drawable before = shopImg.getDrawable();
        shopImg.performClick();
        // The album option is found by its label in the dialog's views and tapped, which starts
        // the pick intent.
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "从相册选择").performClick();
        Intent pick = nextStarted(main);
        // The picker hands back the cropped picture.
        File picture = new File(main.getCacheDir(), "crop.png");
        byte[] bytes;
        try (InputStream in = new URL(server.img("new_front")).openStream(); FileOutputStream out = new FileOutputStream(picture)) {
            bytes = in.readAllBytes();
            out.write(bytes);
        }
        pickedPhoto(main, pick, picture);
        // The shop record is read by reference from the server's list, so the wait sees its
        // shopimg field change once it holds an http URL.
        JsonObject shop = ShopServer.find(server.list("shops"), "shopid", "s1");
        waitFor(() -> shop.get("shopimg").getAsString().startsWith("http"));
        // The bytes served at that URL must equal the bytes handed back by the picker.
        try (InputStream in = new URL(shop.get("shopimg").getAsString()).openStream()) {
            assertArrayEquals(bytes, in.readAllBytes());
        }
        // The view must end up with a drawable other than the one it had before the pick.
        waitFor(() -> shopImg.getDrawable() != null && shopImg.getDrawable() != before);
    }

    @Test
    public void salesmanCentreShowsFiguresAndOpensTeam() {
        // Of u1's shops and those of the users he recruited, only s4 joined and only o2 (58.00) was ordered now.
        for (JsonElement e : server.list("orders")) {
            // Only o2 gets the current time; every other order gets one fixed old time, so only o2
            // falls in the current week, month and year.
            e.getAsJsonObject().addProperty("ctime", e.getAsJsonObject().get("orderid").getAsString().equals("o2")
                    ? System.currentTimeMillis() : 946684800000L);
        }
        for (JsonElement e : server.list("shops")) {
            // In the same way, only s4's join day is today, and every other shop gets one fixed
            // old day.
            e.getAsJsonObject().addProperty("ctime", e.getAsJsonObject().get("shopid").getAsString().equals("s4")
                    ? LocalDate.now().toString() : "2000-01-01");
        }
        login();
        SalesManCenterActivity centre = start(SalesManCenterActivity.class, new Intent());
        waitFor(() -> text(centre, R.id.tv_username).equals("张三"));
        int[] shown = {R.id.tv_type, R.id.tv_moblie, R.id.tv_year_grades, R.id.tv_mouth_grades, R.id.tv_week_grades,
                R.id.tv_history_shopnum, R.id.tv_year_shopnum, R.id.tv_mouth_shopnum};
        // With only o2 recent, the year, month and week figures all equal its 58.00. Of the five
        // shops counted in all, only s4 joined this year and this month, so both of those counts
        // are 1.
        assertEquals(Arrays.asList("业务经理", "电话：13800000001", "58.00", "58.00", "58.00", "5", "1", "1"),
                Arrays.stream(shown).mapToObj(id -> text(centre, id)).collect(Collectors.toList()));
        waitFor(() -> ((ImageView) centre.findViewById(R.id.civ_head)).getDrawable() != null);
        centre.findViewById(R.id.ll_team).performClick();
        assertEquals(MyTeamActivity.class.getName(), nextStarted(centre).getComponent().getClassName());
    }

    @Test
    public void myTeamPagesAndRefreshes() {
        // u1 recruited u3 and u4; 21 more salesmen make a second page.
        for (int i = 1; i <= 21; i++) {
            JsonObject user = new JsonObject();
            // Fields are laid out flat as key and value pairs, which the loop adds two at a time.
            // Every user gets salesid u1, so all 21 join his team, and uid differs per i, for
            // example t1 for i = 1.
            String[] fields = {"uid", "t" + i, "mobile", "1390000" + (1000 + i), "nickname", "队员" + i, "headimg", "head1",
                    "shopid", "", "isbus", "1", "blevel", "3", "salesid", "u1", "ctime", "2026-01-01"};
            for (int f = 0; f < fields.length; f += 2) {
                user.addProperty(fields[f], fields[f + 1]);
            }
            server.list("users").add(user);
        }
        login();
        MyTeamActivity team = start(MyTeamActivity.class, new Intent());
        RecyclerView list = team.findViewById(R.id.rv_my_team);
        // The first page holds 20 rows of the 23 team members.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 20);
        // Row 0 is a team member with no shops, so the shop count and the total are zero.
        assertEquals(Arrays.asList("王五", "业务员", "2024-06-15", "0", "店铺数", "0.00", "总金额(元)"), texts(row(list, 0)));
        // Scrolling to the end loads the next page.
        list.scrollBy(0, 100000);
        // The scroll loads the remaining three members, for 23 rows.
        waitFor(() -> list.getAdapter().getItemCount() == 23);
        ((SmartRefreshLayout) team.findViewById(R.id.srl_my_team)).autoRefresh();
        // A refresh replaces the list with the first page again, which brings it back to 20 rows.
        waitFor(() -> list.getAdapter().getItemCount() == 20);
    }

    /** Taps a day in the ledger's calendar: the month by its title, the day by its number. */
    private static void tapDay(LedgerActivity ledger, LocalDate day) {
        RecyclerView months = ledger.findViewById(R.id.rv_month);
        // The month title is the year, 年, the month padded to two digits and 月, so month 2 is
        // written 02.
        String title = day.getYear() + "年" + String.format("%02d", day.getMonthValue()) + "月";
        // Months are searched from the last backwards, and each is scrolled to first so that its
        // row view exists before its texts are read.
        for (int m = months.getAdapter().getItemCount() - 1; m >= 0; m--) {
            months.scrollToPosition(m);
            View month = row(months, m);
            if (texts(month).get(0).equals(title)) {
                RecyclerView dates = month.findViewById(R.id.rv_cal);
                // Today's cell is labelled 今天 instead of its day number.
                String label = day.equals(LocalDate.now()) ? "今天" : String.valueOf(day.getDayOfMonth());
                for (int d = 0; d < dates.getAdapter().getItemCount(); d++) {
                    View cell = row(dates, d);
                    // Cells with no text are skipped, so get(0) is only read from cells that have
                    // a label.
                    if (texts(cell).size() > 0 && texts(cell).get(0).equals(label)) {
                        cell.performClick();
                        return;
                    }
                }
            }
        }
        // Getting here means no month title and day label matched, and the test fails.
        throw new AssertionError("no day " + day);
    }

    /** Picks a range in the ledger's calendar and opens its result. */
    private static ResultLedgerActivity ledger(LocalDate from, LocalDate to) {
        login();
        MainActivity main = mine();
        // The intent recorded for the ledger entry is used to start the ledger screen itself,
        // since Robolectric only records the activities an app starts.
        LedgerActivity ledger = start(LedgerActivity.class, open(main, R.id.ll_ledger));
        // The first tap sets the start of the range and the second its end; the label then shows
        // both in dotted form, as checked below.
        tapDay(ledger, from);
        tapDay(ledger, to);
        DateTimeFormatter dotted = DateTimeFormatter.ofPattern("yyyy.MM.dd");
        assertEquals(from.format(dotted) + " - " + to.format(dotted), text(ledger, R.id.tv_select_date));
        ledger.findViewById(R.id.tv_confirm).performClick();
        // Confirming starts the result screen with the range as the lastDate and nowDate extras,
        // and that same intent then starts the result screen.
        Intent result = nextStarted(ledger);
        assertEquals(from.format(dotted), result.getStringExtra("lastDate"));
        assertEquals(to.format(dotted), result.getStringExtra("nowDate"));
        return start(ResultLedgerActivity.class, result);
    }

    @Test
    public void ledgerShowsTheOrdersOfTheRangeAndTheirTotal() {
        // s1's orders of the last three days: o4 (99.50), o3 (350.00), o2 (58.00); o1 is unpaid.
        ResultLedgerActivity result = ledger(LocalDate.now().minusDays(3), LocalDate.now());
        RecyclerView list = result.findViewById(R.id.rv_ledger);
        waitFor(() -> list.getAdapter() != null);
        // Three orders fall in the range, and the total is 99.50 + 350.00 + 58.00 = 507.50.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("￥:507.50", text(result, R.id.tv_money));
        assertTrue(texts(row(list, 0)).contains("订单编号：o3"));
    }

    @Test
    public void ledgerOfARangeWithoutOrdersIsEmpty() {
        // The first day of the month eleven months back and the day after it form a range that
        // holds none of the seeded orders.
        LocalDate first = LocalDate.now().minusMonths(11).withDayOfMonth(1);
        ResultLedgerActivity result = ledger(first, first.plusDays(1));
        waitFor(() -> result.findViewById(R.id.tv_status_empty_tip) != null
                && result.findViewById(R.id.tv_status_empty_tip).isShown());
        // With no orders, the total reads ￥:0 and the list is hidden behind the empty view.
        assertEquals("￥:0", text(result, R.id.tv_money));
        assertFalse(result.findViewById(R.id.rv_ledger).isShown());
    }

    @Test
    public void failedListsShowTheErrorRetry() {
        login();
        // Each pair holds a screen and the full URL of the list it loads.
        Object[][] lists = {{RefundActivity.class, Constant.GET_ORDER_SERLIST}, {AllOrderActivity.class, Constant.GET_ORDER_LIST},
                {CreditActivity.class, Constant.ORDER_NOPAY_LIST}, {TimeLimitSaleActivity.class, Constant.TIME_GOODS_LIST},
                {WareHouseTypeActivity.class, Constant.WAVEHOUSE_TYPE_LIST}, {ManagementTypeActivity.class, Constant.MANNAGEMENT_TYPE_LIST},
                {MesageIndexActivity.class, Constant.GET_REMIND_GOODSLIST}, {RemindActivity.class, Constant.GET_REMIND_GOODSLIST},
                {MyCouponActivity.class, Constant.MY_COUPONS_LIST}, {CouponCollectionActivity.class, Constant.DEPT_COUPONS_LIST},
                {ChangeShopActivity.class, Constant.SHOP_LIST}, {MyTeamActivity.class, Constant.MY_TEAM},
                {ResultLedgerActivity.class, Constant.GET_HISORDER_LIST}, {ShopMangeActivity.class, Constant.GET_SHOPBYID}};
        for (Object[] list : lists) {
            // The list request fails: the screen leaves its loading view for the error view and its retry.
            server.on(((String) list[1]).substring(server.host().length()), req -> null);
            // One intent carries the date range and the shop id for the screens that read them;
            // the cast is unchecked because the array holds Objects.
            Activity a = start((Class<? extends Activity>) list[0], new Intent().putExtra("lastDate", "2026.11.01")
                    .putExtra("nowDate", "2026.11.30").putExtra("shopId", "s1"));
            waitFor(() -> a.findViewById(R.id.tv_status_error_retry) != null && a.findViewById(R.id.tv_status_error_retry).isShown());
        }
    }
}

