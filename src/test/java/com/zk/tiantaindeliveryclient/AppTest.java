package com.zk.tiantaindeliveryclient;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DoubleUtils;
import com.lzy.okgo.OkGo;
import com.zk.tiantaindeliveryclient.activity.LoginActivity;
import com.zk.tiantaindeliveryclient.activity.MainActivity;

import com.zk.shopserver.ShopServer;

import okhttp3.Dispatcher;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: one stand-in shop server for the JVM, its state brought back to the seed
 * before each test, and the app's Constant.API_HOST pointed at it. Replies arrive on the main looper,
 * so tests idle it until what they wait for has come.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static ShopServer server;

    @Before
    public void startServer() throws Exception {
        if (server == null) {
            server = new ShopServer();
            server.start();
            System.setProperty("api.host", server.host());
            System.setProperty("wx.api.host", server.host());
        }
        server.reset();
        // OkGo is one instance for the JVM; a new process would start with no token header.
        if (OkGo.getInstance().getCommonHeaders() != null) {
            OkGo.getInstance().getCommonHeaders().headersMap.clear();
        }
        // PictureSelector ignores a pick that comes within 800 ms (wall clock) of the one before.
        Field lastPick = DoubleUtils.class.getDeclaredField("lastClickTime");
        lastPick.setAccessible(true);
        lastPick.setLong(null, 0);
    }

    /**
     * A reply still on its way would be posted to the main looper after Robolectric has cleared it and
     * run while the next test is being set up; so each test ends only when no call is in flight.
     */
    @After
    public void awaitCallsInFlight() throws InterruptedException {
        Dispatcher dispatcher = OkGo.getInstance().getOkHttpClient().dispatcher();
        long end = System.currentTimeMillis() + 10_000;
        while (dispatcher.runningCallsCount() + dispatcher.queuedCallsCount() > 0 && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
    }

    /** Logs in through the login screen, as a user does, and returns the intent of the screen it opens. */
    protected static Intent login(String mobile, String password) {
        LoginActivity login = start(LoginActivity.class, new Intent());
        ((EditText) login.findViewById(R.id.et_phone)).setText(mobile);
        ((EditText) login.findViewById(R.id.et_pwd)).setText(password);
        login.findViewById(R.id.login).performClick();
        return nextStarted(login);
    }

    /** Logs in as the seeded user 13800000001, whose shop s1 is approved. */
    protected static Intent login() {
        return login("13800000001", "123456");
    }

    /** Idles the main looper until the condition holds, for at most thirty seconds. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Starts an activity with its whole life up to resumed. */
    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        return controller.setup().get();
    }

    /** Waits for the activity to start another one and returns that intent. */
    protected static Intent nextStarted(Activity activity) {
        Intent[] next = new Intent[1];
        // Permission requests have no component; they are not screens.
        waitFor(() -> {
            Intent i;
            while ((i = shadowOf(activity).getNextStartedActivity()) != null && i.getComponent() == null) {
            }
            return (next[0] = i) != null;
        });
        return next[0];
    }

    /** Waits for a toast with this text. */
    protected static void waitForToast(String text) {
        waitFor(() -> ShadowToast.showedToast(text) || shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()
                .stream().anyMatch(t -> t.getView() != null && texts(t.getView()).contains(text)));
    }

    /** Waits for a dialog to show and returns it. */
    protected static Dialog latestDialog() {
        Dialog[] d = new Dialog[1];
        waitFor(() -> (d[0] = ShadowDialog.getLatestDialog()) != null && d[0].isShowing());
        return d[0];
    }

    /** Hands the screen the gallery's answer to its request: this photo, picked and cropped. */
    protected static void pickedPhoto(Activity screen, Intent gallery, File photo) {
        LocalMedia media = new LocalMedia();
        media.setPath(photo.getPath());
        media.setCut(true);
        media.setCutPath(photo.getPath());
        shadowOf(screen).receiveResult(gallery, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(List.of(media))));
    }

    protected static JsonObject order(String orderid) {
        return ShopServer.find(server.list("orders"), "orderid", orderid);
    }

    protected static JsonObject shop(String shopid) {
        return ShopServer.find(server.list("shops"), "shopid", shopid);
    }

    protected static JsonObject user(String uid) {
        return ShopServer.find(server.list("users"), "uid", uid);
    }

    /** Logs in and opens the cart tab, as the home screen's cart tab does, and waits for the cart. */
    protected static MainActivity cart(String mobile, String password) {
        login(mobile, password);
        MainActivity main = start(MainActivity.class, new Intent().putExtra("position", 3));
        waitFor(() -> texts(main.findViewById(R.id.content)).stream().anyMatch(t -> t.matches("全部商品\\([1-9].*") || t.equals("去逛逛")));
        return main;
    }

    protected static MainActivity cart() {
        return cart("13800000001", "123456");
    }

    /** How many of the SKU shop s1 has in its cart on the server. */
    protected static int inCart(String skuid) {
        int n = 0;
        for (JsonElement e : server.db.getAsJsonArray("carts")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("shopid").getAsString().equals("s1") && c.get("skuid").getAsString().equals(skuid)) {
                n += c.get("goodsnum").getAsInt();
            }
        }
        return n;
    }

    /** The row view of a list position (of the list in the view), scrolled to and laid out. */
    protected static View row(View view, int position) {
        RecyclerView rv = recycler(view);
        rv.scrollToPosition(position);
        waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > position && !rv.isLayoutRequested());
        for (int pass = 0; pass < 2 && rv.findViewHolderForAdapterPosition(position) == null; pass++) {
            rv.scrollToPosition(position);
            rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            rv.layout(0, 0, 1080, 1920);
        }
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The view itself if it is a list, else the first list inside it (a status view wraps its list). */
    private static RecyclerView recycler(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = recycler(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The list's row with a text that is this one or, failing that, begins with it (a goods name and its unit), every row bound. */
    protected static View row(RecyclerView rv, String text) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(30000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 30000);
        for (boolean exact : new boolean[]{true, false}) {
            for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
                View v = rv.findViewHolderForAdapterPosition(i).itemView;
                if (texts(v).stream().anyMatch(t -> exact ? t.equals(text) : t.startsWith(text))) {
                    return v;
                }
            }
        }
        throw new AssertionError("no row with " + text);
    }

    /** The list with all its rows laid out. */
    protected static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list;
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** A view of the tree showing exactly this text. */
    protected static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The visible texts of a view tree, in order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
