/*
 * Drives app start and the main screen against the test server: the splash privacy dialog, login,
 * the session, account and network checks, tab switching, the cart badge, the update dialog and
 * the unpaid-order reminder. waitWithClock polls a condition while moving the main looper's clock
 * in 100 ms steps, so delayed splash steps run; waitForDialog builds on it. settle waits until
 * OkHttp has no calls left and then idles the looper so replies are handled. shown finds the
 * visible tab fragment, and cartLines counts s1's cart lines in the server data so the badge can
 * be compared with it.
 */
package com.zk.tiantaindeliveryclient;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonElement;
import com.lzy.okgo.OkGo;
import com.zk.shopserver.ShopServer;
import com.zk.tiantaindeliveryclient.activity.LoginActivity;
import com.zk.tiantaindeliveryclient.activity.MainActivity;
import com.zk.tiantaindeliveryclient.activity.OrderDetailsActivity;
import com.zk.tiantaindeliveryclient.activity.SelectPayModeActivity;
import com.zk.tiantaindeliveryclient.activity.SplashActivity;
import com.zk.tiantaindeliveryclient.fragment.AllMenuFragment;
import com.zk.tiantaindeliveryclient.fragment.CardFragment;
import com.zk.tiantaindeliveryclient.fragment.CommonListFragment;
import com.zk.tiantaindeliveryclient.fragment.MainFragment;
import com.zk.tiantaindeliveryclient.fragment.MineFragment;
import com.zk.tiantaindeliveryclient.utils.SharedPreferUtils;
import com.zk.tiantaindeliveryclient.weight.updateapp.UpdateDialogFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import okhttp3.Dispatcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends AppTest {

    @Test
    public void passwordLoginOpensMain() {
        // Signs in as u1; the stored ids and the request token are checked against that account.
        Intent next = login();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        Context app = RuntimeEnvironment.getApplication();
        assertEquals("u1", pref().get(app, "uid"));
        assertEquals("s1", pref().get(app, "shopid"));
        assertEquals("2", pref().get(app, "issure"));
        // The token OkGo adds to its requests maps to u1 in the server's sessions and equals the
        // stored one, so later requests are made as u1.
        assertEquals("u1", server.sessions.get(OkGo.getInstance().getCommonHeaders().headersMap.get("token")));
        assertEquals(pref().get(app, "token"), OkGo.getInstance().getCommonHeaders().headersMap.get("token"));
    }

    @Test
    public void firstStartAgreeOpensMainWithSalePopup() {
        // isNew is unset on a fresh start, which makes the splash show the privacy dialog.
        SplashActivity splash = start(SplashActivity.class, new Intent());
        waitForDialog().findViewById(R.id.tv_privacy_agree).performClick();
        Intent main = nextStarted(splash);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // isFirst and url carry the sale popup over to MainActivity.
        assertTrue(main.getBooleanExtra("isFirst", false));
        assertEquals(server.img("sale"), main.getStringExtra("url"));
        assertFalse(pref().getBoolean(splash, "isNew", true));
        // Agreeing also stores customphone and ispay from the start reply.
        assertEquals("4008001234", pref().get(splash, "customphone"));
        assertEquals("no", pref().get(splash, "ispay"));
        // The sale popup shows the image of "url".
        start(MainActivity.class, main);
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.riv_img).isShown());
    }

    @Test
    public void privacyExitClosesTheApp() {
        SplashActivity splash = start(SplashActivity.class, new Intent());
        waitForDialog().findViewById(R.id.tv_privacy_exit).performClick();
        // Exit finishes the splash without starting anything and leaves isNew true, so the dialog
        // comes back on the next start.
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertTrue(pref().getBoolean(splash, "isNew", true));
    }

    @Test
    public void startWithAnEndedSessionClearsTheTokenAndGoesToLogin() {
        login();
        // The stored token stays, but the server no longer knows it.
        server.sessions.clear();
        SplashActivity splash = start(SplashActivity.class, new Intent());
        assertEquals(LoginActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
        // The stale token is stored as empty.
        assertEquals("", pref().get(splash, "token"));
    }

    @Test
    public void startOfADisabledUserShowsTheMessageAndGoesToLogin() {
        login();
        // u1 stays logged in while the server marks the account as disabled.
        ShopServer.find(server.list("users"), "uid", "u1").addProperty("disabled", "1");
        SplashActivity splash = start(SplashActivity.class, new Intent());
        assertEquals(LoginActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
        waitForToast("账号已停用，请联系客服");
    }

    @Test
    public void startWithoutNetworkGoesToLogin() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is what the app's network check sees as offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        SplashActivity splash = start(SplashActivity.class, new Intent());
        assertEquals(LoginActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        waitForToast("请检查当前网络");
    }

    @Test
    public void tabsSwitchAndRefreshTheShopState() {
        login();
        // Main opens on the home tab.
        MainActivity main = start(MainActivity.class, new Intent());
        assertTrue(shown(main) instanceof MainFragment);
        // s1's review state changes on the server after main has started, so only a fresh request
        // can pick it up.
        ShopServer.find(server.list("shops"), "shopid", "s1").addProperty("issure", "1");
        // Each tab id pairs with the fragment class at the same index; home comes last, returning
        // to where main began.
        int[] tabs = {R.id.ll_all_menu, R.id.ll_common_list, R.id.rl_card, R.id.ll_mine, R.id.ll_home};
        Class<?>[] fragments = {AllMenuFragment.class, CommonListFragment.class, CardFragment.class, MineFragment.class, MainFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            // The fragment switch is posted, so the looper is idled before checking it.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(fragments[i], shown(main).getClass());
            assertTrue(main.findViewById(tabs[i]).isSelected());
        }
        // A tab switch asked the server again, so the stored issure follows the new value "1".
        waitFor(() -> "1".equals(pref().get(main, "issure")));
    }

    @Test
    public void cartBadgeFollowsTheServerOnEvent() {
        login();
        MainActivity main = start(MainActivity.class, new Intent());
        TextView badge = main.getTvCardNum();
        // The badge counts the cart lines of u1's current shop, s1.
        int lines = cartLines();
        waitFor(() -> badge.getVisibility() == View.VISIBLE && badge.getText().toString().equals("" + lines));
        server.db.getAsJsonArray("carts").remove(0);
        // Posting "1" makes main reload the count: one line removed gives lines - 1.
        EventBus.getDefault().post("1");
        waitFor(() -> badge.getText().toString().equals("" + (lines - 1)));
    }

    @Test
    public void updateDialogShowsOnlyForANewerVersion() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // With vcode "1" no dialog appears, while "2" counts as a newer version.
        server.db.getAsJsonObject("settings").getAsJsonObject("version").addProperty("vcode", "1");
        MainActivity same = start(MainActivity.class, new Intent());
        // The absence of the dialog only means something after the version reply has been handled.
        settle();
        assertNull(same.getSupportFragmentManager().findFragmentByTag("update_app_dialog"));
        server.db.getAsJsonObject("settings").getAsJsonObject("version").addProperty("vcode", "2");
        MainActivity main = start(MainActivity.class, new Intent());
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("update_app_dialog") != null);
        UpdateDialogFragment dialog = (UpdateDialogFragment) main.getSupportFragmentManager().findFragmentByTag("update_app_dialog");
        // The dialog shows the release notes from the server's version settings.
        assertTrue(texts(dialog.getView()).contains("1. 新增待支付订单提醒\n2. 修复已知问题"));
    }

    @Test
    public void pendingPaymentReminderOpensTheCashierOrTheOrder() {
        login();
        // isNew false skips the privacy dialog, so the splash goes straight on after its delay.
        pref().putBoolean(RuntimeEnvironment.getApplication(), "isNew", false);
        SplashActivity splash = start(SplashActivity.class, new Intent());
        Intent[] toMain = new Intent[1];
        // The splash only moves on as its clock advances. The intent is kept in an array because a
        // lambda can set an element but not a local variable.
        waitWithClock(() -> (toMain[0] = shadowOf(splash).getNextStartedActivity()) != null);
        // o1 is u1's unpaid order, stored for main's reminder.
        assertEquals("o1", pref().get(splash, "nopayorder"));
        MainActivity main = start(MainActivity.class, toMain[0]);
        Dialog reminder = ShadowDialog.getLatestDialog();
        assertTrue(texts(reminder.getWindow().getDecorView()).contains("您有一笔61.80元订单待支付"));
        reminder.findViewById(R.id.tv_ui_confirm).performClick();
        Intent pay = shadowOf(main).getNextStartedActivity();
        assertEquals(SelectPayModeActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("o1", pay.getStringExtra("orderid"));
        SelectPayModeActivity cashier = start(SelectPayModeActivity.class, pay);
        assertTrue(texts(cashier.getWindow().getDecorView()).contains("¥61.80"));

        // A second main start with no extras still shows the reminder for o1, so the reminder
        // comes from the stored order rather than from the intent.
        MainActivity again = start(MainActivity.class, new Intent());
        // Cancel opens the order instead of the cashier, with flag "01".
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ui_cancel).performClick();
        Intent details = shadowOf(again).getNextStartedActivity();
        assertEquals(OrderDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("o1", details.getStringExtra("id"));
        assertEquals("01", details.getStringExtra("flag"));
    }

    /** Idles the looper, moving its clock on, until a dialog shows (the splash image fades in for 1.5 s first). */
    static Dialog waitForDialog() {
        // getLatestDialog stays set after a dialog closes, so isShowing is checked as well.
        waitWithClock(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    static void waitWithClock(BooleanSupplier condition) {
        // Each poll first moves the clock 100 ms so that delayed posts become due, then tests the
        // condition.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.getAsBoolean();
        });
    }

    /** Waits until no request is under way and its reply has been handled. */
    static void settle() {
        Dispatcher d = OkGo.getInstance().getOkHttpClient().dispatcher();
        // Running plus queued calls at zero means OkHttp has nothing left. The replies are then
        // handed to the main looper, which is idled next.
        waitFor(() -> d.runningCallsCount() + d.queuedCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The tab's fragment MainActivity shows. */
    static Fragment shown(MainActivity main) {
        // getFragments also holds hidden tab fragments and fragments without a view; the first one
        // with a view that is not hidden is the tab on screen, and null is returned if none is.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.getView() != null && !f.isHidden()) {
                return f;
            }
        }
        return null;
    }

    static int cartLines() {
        int n = 0;
        for (JsonElement e : server.list("carts")) {
            // Only s1's lines count, because s1 is u1's current shop.
            n += "s1".equals(e.getAsJsonObject().get("shopid").getAsString()) ? 1 : 0;
        }
        return n;
    }

    static SharedPreferUtils pref() {
        return SharedPreferUtils.getInstance();
    }

    @Test
    public void failedStartRequestGoesToLogin() {
        // Answering null fails the start request before the splash can decide where to go.
        server.on("c/fp/startimg", req -> null);
        SplashActivity splash = start(SplashActivity.class, new Intent());
        assertEquals(LoginActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
        waitForToast("网络请求失败，请稍后重试");
    }
}
