/*
 * Robolectric tests of the account screens. Each test drives activities with clicks and typed
 * text, then checks toasts, the next started activity, stored preferences and the state of the
 * inherited server object. The tests rely on seeded accounts: u1 on 13800000001 with password
 * 123456, and u2 on 13800000002. The helpers chain screens together: fromMine logs in only when no
 * token is stored, page returns the HTML loaded into CommonUrlActivity's web view, and sendCode
 * returns the code that server recorded for the typed number.
 */
package com.zk.tiantaindeliveryclient;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zk.tiantaindeliveryclient.activity.AboutUsActivity;
import com.zk.tiantaindeliveryclient.activity.AlterPwdActivity;
import com.zk.tiantaindeliveryclient.activity.CommonUrlActivity;
import com.zk.tiantaindeliveryclient.activity.FeedBackActivity;
import com.zk.tiantaindeliveryclient.activity.ForgetPwdActivity;
import com.zk.tiantaindeliveryclient.activity.LoginActivity;
import com.zk.tiantaindeliveryclient.activity.MainActivity;
import com.zk.tiantaindeliveryclient.activity.RegisterActivity;
import com.zk.tiantaindeliveryclient.activity.SettingActivity;
import com.zk.tiantaindeliveryclient.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.util.Arrays;

import static com.zk.tiantaindeliveryclient.StartTest.pref;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AccountTest extends AppTest {

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        LoginActivity login = start(LoginActivity.class, new Intent());
        type(login, R.id.et_phone, "13800000001");
        type(login, R.id.et_pwd, "000000");
        login.findViewById(R.id.login).performClick();
        waitForToast("密码错误");
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals("", pref().get(login, "token"));
    }

    @Test
    public void smsCodeLoginTakesOnlyTheSentCode() {
        LoginActivity login = start(LoginActivity.class, new Intent());
        login.findViewById(R.id.login_select).performClick();
        type(login, R.id.et_phone, "13800000002");
        String code = sendCode(login);
        // Picks a code that always differs from the sent one (111111 when the sent code is 000000,
        // otherwise 000000), so the first attempt always fails.
        type(login, R.id.et_pwd, code.equals("000000") ? "111111" : "000000");
        login.findViewById(R.id.login).performClick();
        waitForToast("验证码错误");
        type(login, R.id.et_pwd, code);
        login.findViewById(R.id.login).performClick();
        assertEquals(MainActivity.class.getName(), nextStarted(login).getComponent().getClassName());
        // An SMS login stores u2's uid and an issure of "1"; a freshly registered user gets "0",
        // as checked below.
        assertEquals("u2", pref().get(login, "uid"));
        assertEquals("1", pref().get(login, "issure"));
    }

    @Test
    public void registerThenLogIn() {
        LoginActivity login = start(LoginActivity.class, new Intent());
        login.findViewById(R.id.tv_register).performClick();
        // The register screen is started from the intent that the login screen fired.
        RegisterActivity register = start(RegisterActivity.class, nextStarted(login));
        type(register, R.id.et_phone, "13900000009");
        type(register, R.id.et_code, sendCode(register));
        type(register, R.id.et_pwd, "abc123");
        register.findViewById(R.id.tv_register).performClick();
        // Registration finishes the screen before the success toast is checked; the new
        // credentials must then log in.
        waitFor(register::isFinishing);
        waitForToast("注册成功");
        assertEquals(MainActivity.class.getName(), login("13900000009", "abc123").getComponent().getClassName());
        assertEquals("0", pref().get(login, "issure"));
    }

    @Test
    public void forgotPasswordSetsANewOne() {
        LoginActivity login = start(LoginActivity.class, new Intent());
        login.findViewById(R.id.tv_forget_pwd).performClick();
        ForgetPwdActivity forget = start(ForgetPwdActivity.class, nextStarted(login));
        type(forget, R.id.et_phone, "13800000001");
        type(forget, R.id.et_code, sendCode(forget));
        type(forget, R.id.et_new_pwd, "newpw1");
        type(forget, R.id.et_sure_pwd, "newpw1");
        forget.findViewById(R.id.tv_submit).performClick();
        waitFor(forget::isFinishing);
        // The password must change on the server side, not only locally.
        assertEquals("newpw1", user("u1").get("password").getAsString());
        assertEquals(MainActivity.class.getName(), login("13800000001", "newpw1").getComponent().getClassName());
    }

    @Test
    public void changePasswordNeedsTheOldOneThenLogInWithTheNewOne() {
        SettingActivity setting = start(SettingActivity.class, fromMine(R.id.ll_setting));
        setting.findViewById(R.id.ll_alter_pwd).performClick();
        AlterPwdActivity alter = start(AlterPwdActivity.class, nextStarted(setting));
        type(alter, R.id.et_old_pwd, "000000");
        type(alter, R.id.et_new_pwd, "654321");
        type(alter, R.id.et_sure_pwd, "654321");
        alter.findViewById(R.id.tv_alter).performClick();
        // A wrong old password must leave the stored password unchanged.
        waitForToast("旧密码错误");
        assertEquals("123456", user("u1").get("password").getAsString());
        type(alter, R.id.et_old_pwd, "123456");
        alter.findViewById(R.id.tv_alter).performClick();
        // A successful change returns to login and must remove every server session before the new
        // password works.
        assertEquals(LoginActivity.class.getName(), nextStarted(alter).getComponent().getClassName());
        assertTrue(server.sessions.isEmpty());
        assertEquals(MainActivity.class.getName(), login("13800000001", "654321").getComponent().getClassName());
    }

    @Test
    public void logoutEndsTheSession() {
        SettingActivity setting = start(SettingActivity.class, fromMine(R.id.ll_setting));
        setting.findViewById(R.id.tv_logout).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted(setting).getComponent().getClassName());
        // Logout clears the token to an empty string and ends the server sessions.
        assertEquals("", pref().get(setting, "token"));
        assertTrue(server.sessions.isEmpty());
        // Started again in the same process, the app opens the main screen as a guest.
        pref().putBoolean(setting, "isNew", false);
        SplashActivity splash = start(SplashActivity.class, new Intent());
        Intent[] next = new Intent[1];
        // Polls with the clock advancing until the splash screen starts something; the one-element
        // array lets the lambda hand back the intent it saw.
        StartTest.waitWithClock(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
    }

    @Test
    public void agreementAndHelpPagesShowTheServersText() {
        SettingActivity setting = start(SettingActivity.class, fromMine(R.id.ll_setting));
        setting.findViewById(R.id.ll_agreement).performClick();
        // The agreement page must show the server's HTML, not local text.
        assertTrue(page(nextStarted(setting)).contains("<h3>用户协议</h3>"));
        Intent help = fromMine(R.id.ll_help);
        // The help entry opens CommonUrlActivity with type "2".
        assertEquals("2", help.getStringExtra("type"));
        assertTrue(page(help).contains("<h3>帮助中心</h3>"));
    }

    @Test
    public void aboutUsShowsTheVersionAndTheServicePhone() {
        // Logs in and passes the splash screen first, so the about screen shows the version and
        // the service number it loaded.
        pref().putBoolean(RuntimeEnvironment.getApplication(), "isNew", false);
        login();
        SplashActivity splash = start(SplashActivity.class, new Intent());
        StartTest.waitWithClock(() -> shadowOf(splash).getNextStartedActivity() != null);
        AboutUsActivity about = start(AboutUsActivity.class, fromMine(R.id.ll_about_us));
        assertTrue(texts(about.getWindow().getDecorView()).containsAll(Arrays.asList("版本号：V1.0", "4008001234")));
    }

    @Test
    public void feedbackIsStoredOnlyWithContent() {
        FeedBackActivity feedback = start(FeedBackActivity.class, fromMine(R.id.ll_feedback));
        // An empty submit must show the error toast and must not finish the screen.
        feedback.findViewById(R.id.tv_submit).performClick();
        waitForToast("反馈内容不能为空");
        type(feedback, R.id.et_content, "希望增加晚间配送");
        feedback.findViewById(R.id.tv_submit).performClick();
        waitFor(feedback::isFinishing);
        // The feedback is expected at index 0 together with the uid of the logged-in user.
        JsonObject stored = server.list("feedbacks").get(0).getAsJsonObject();
        assertEquals("u1", stored.get("uid").getAsString());
        assertEquals("希望增加晚间配送", stored.get("content").getAsString());
    }

    /** Logs in, opens the mine tab and clicks one of its entries; returns the intent it starts. */
    private static Intent fromMine(int entry) {
        // Logs in only when no token is stored, so a test that is already logged in keeps its
        // session.
        if (pref().get(RuntimeEnvironment.getApplication(), "token").isEmpty()) {
            login();
        }
        MainActivity main = start(MainActivity.class, new Intent());
        main.findViewById(R.id.ll_mine).performClick();
        // Lets the work posted by the tab click run before the entry is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(entry).performClick();
        return nextStarted(main);
    }

    /** Opens CommonUrlActivity with the intent and returns the HTML its web view loads. */
    private static String page(Intent intent) {
        CommonUrlActivity activity = start(CommonUrlActivity.class, intent);
        ShadowWebView web = shadowOf((WebView) activity.findViewById(R.id.wb_content));
        // The web view's content arrives later, so this polls until loadDataWithBaseURL has been
        // called.
        waitFor(() -> web.getLastLoadDataWithBaseURL() != null);
        return web.getLastLoadDataWithBaseURL().data;
    }

    /** Clicks "send code" on the screen, waits for the countdown and returns the code the server sent. */
    private static String sendCode(Activity screen) {
        TextView send = screen.findViewById(R.id.tv_send_code);
        send.performClick();
        // The countdown text and a non-clickable button show that the code request succeeded.
        waitFor(() -> send.getText().toString().endsWith("秒后重新发送"));
        assertFalse(send.isClickable());
        String mobile = ((EditText) screen.findViewById(R.id.et_phone)).getText().toString();
        // Reads the code from the server's "codes" object, keyed by the number typed on this
        // screen.
        return server.db.getAsJsonObject("codes").get(mobile).getAsString();
    }

    /**
     * Sets the text directly, without key events.
     */
    private static void type(Activity screen, int field, String text) {
        ((EditText) screen.findViewById(field)).setText(text);
    }
}
