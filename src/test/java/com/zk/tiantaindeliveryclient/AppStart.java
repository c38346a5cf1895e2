/*
 * Walks the app screen by screen, with the steps held as an ordered array of lambdas. A step that
 * throws is recorded, and the remaining steps still run, so the test only prints a summary and
 * never fails on a step. screens is a stack of the activities reached: open pushes and back pops
 * and finishes. Most helpers act on its top, so each step relies on the screen the step before it
 * left. Every screen or dialog passed to show is idled, printed and drawn to a numbered PNG.
 */
package com.zk.tiantaindeliveryclient;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zk.tiantaindeliveryclient.activity.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start, not a test: runs the manifest's launcher activity on the stand-in server and goes through the
 * app as a user does (privacy dialog, the tabs, login as 13800000001 / 123456, then screens of each area). Each
 * screen reached is printed (activity and visible texts) and saved as target/start/NN-Name.png.
 * Run: mvn -B test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class AppStart extends AppTest {

    /**
     * Unlike Runnable, a step may throw checked exceptions such as those from Class.forName or
     * file writes.
     */
    interface Step {
        void run() throws Exception;
    }

    /**
     * tab(i) indexes this array, so tab(0) is ll_home and tab(4) is ll_mine.
     */
    private static final int[] TABS = {R.id.ll_home, R.id.ll_all_menu, R.id.ll_common_list, R.id.rl_card, R.id.ll_mine};
    /**
     * The head of the deque is the current screen; push, peek and pop all act there.
     */
    private final Deque<Activity> screens = new ArrayDeque<>();
    private final File dir = new File("target/start");
    /**
     * Counts saved images across all steps, so files are numbered in the order screens were shown.
     */
    private int shots;

    @Test
    public void startTheApp() {
        dir.mkdirs();
        Application app = RuntimeEnvironment.getApplication();
        // The user allows storage when asked, so the update check runs.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Kept for the last step, which starts the app again.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Order matters: each step starts from the screens and dialogs the previous one left.
        Step[] steps = {
                () -> open(launcher),
                () -> click(StartTest.waitForDialog(), R.id.tv_privacy_agree),
                () -> open(nextStarted(screens.peek())),
                () -> click(dialog(R.id.iv_close), R.id.iv_close),
                () -> click(dialog(R.id.tv_update_close), R.id.tv_update_close),
                () -> tabs("guest"),
                () -> {
                    // A guest's mine entries lead to login.
                    click(R.id.ll_setting);
                    // For a guest, the settings entry starts login, which becomes the current
                    // screen for the next three steps.
                    open(nextStarted(screens.peek()));
                },
                () -> {
                    click(R.id.tv_register);
                    go();
                },
                () -> {
                    click(R.id.tv_forget_pwd);
                    go();
                },
                () -> {
                    type(R.id.et_phone, "13800000001");
                    type(R.id.et_pwd, "123456");
                    click(R.id.login);
                    // Pops the login screen and takes the screen it started; clearing drops the
                    // guest main screen so the new main is on top.
                    Intent main = nextStarted(screens.pop());
                    screens.clear();
                    open(main);
                    // The logged-in main screen brings up the update dialog again.
                    click(dialog(R.id.tv_update_close), R.id.tv_update_close);
                },
                () -> tabs("user"),
                () -> {
                    tab(0, null);
                    ViewGroup banner = (ViewGroup) find(R.id.xbanner);
                    ((ViewGroup) banner.getChildAt(0)).getChildAt(0).performClick();
                    go();
                },
                () -> {
                    tab(0, null);
                    click(R.id.ll_search);
                    go();
                },
                () -> {
                    tab(4, null);
                    click(R.id.tv_all);
                    open(nextStarted(screens.peek()));
                    // row opens an order's detail, go shows and leaves it, and back then leaves
                    // the order list.
                    row(R.id.rv_order, 0);
                    go();
                    back();
                },
                () -> entry(R.id.ll_after_sale), () -> entry(R.id.ll_credit), () -> entry(R.id.ll_ledger),
                () -> entry(R.id.ll_my_discoun), () -> entry(R.id.ll_new_need), () -> entry(R.id.ll_business_management),
                () -> entry(R.id.tv_change_shop), () -> entry(R.id.ll_help), () -> entry(R.id.ll_feedback),
                () -> entry(R.id.ll_about_us),
                () -> {
                    tab(4, null);
                    click(R.id.ll_setting);
                    open(nextStarted(screens.peek()));
                    click(R.id.ll_alter_pwd);
                    go();
                    back();
                },
                () -> {
                    // Started again, logged in: the splash goes straight on and brings up the unpaid order.
                    screens.clear();
                    open(launcher);
                    Intent[] main = new Intent[1];
                    // The one-element array carries the intent out of the lambda; the wait ends
                    // once the splash has started its next screen.
                    StartTest.waitWithClock(() -> (main[0] = shadowOf(screens.peek()).getNextStartedActivity()) != null);
                    open(main[0]);
                    click(dialog(R.id.tv_ui_confirm), R.id.tv_ui_confirm);
                    go();
                },
        };
        // Throwable is caught so that assertion errors and timeouts are also recorded; step
        // numbers are reported from 1.
        List<String> failed = new ArrayList<>();
        for (int i = 0; i < steps.length; i++) {
            try {
                steps[i].run();
            } catch (Throwable e) {
                failed.add("step " + (i + 1) + ": " + e);
                e.printStackTrace(System.out);
            }
        }
        System.out.println(failed.isEmpty() ? "== all steps ran" : "== steps that failed:\n" + String.join("\n", failed));
    }

    /** Starts the screen of the intent, prints and saves it. */
    private void open(Intent intent) throws Exception {
        @SuppressWarnings("unchecked")
        Class<Activity> type = (Class<Activity>) Class.forName(intent.getComponent().getClassName());
        // start runs the activity to resumed before it becomes the top of the stack.
        screens.push(start(type, intent));
        show(screens.peek().getWindow().getDecorView(), type.getSimpleName());
    }

    /** Opens the screen the current one has started, then goes back from it. */
    private void go() throws Exception {
        open(nextStarted(screens.peek()));
        back();
    }

    private void back() {
        // Finishing as well as popping lets the screen below, now on top, be used again.
        screens.pop().finish();
    }

    /** Clicks an entry of the mine tab and looks at the screen it opens. */
    private void entry(int id) throws Exception {
        tab(4, null);
        click(id);
        go();
    }

    private void tabs(String who) throws Exception {
        for (int i = 0; i < TABS.length; i++) {
            tab(i, who);
        }
    }

    private void tab(int i, String who) throws Exception {
        MainActivity main = (MainActivity) screens.peek();
        main.findViewById(TABS[i]).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A null who only switches tabs; otherwise the picture name holds the shown fragment's
        // class and the role.
        if (who != null) {
            show(main.getWindow().getDecorView(), "Main-" + StartTest.shown(main).getClass().getSimpleName() + "-" + who);
        }
    }

    /** A view of the current screen; on the main screen, of the tab shown (the tabs reuse ids). */
    private View find(int id) {
        Activity at = screens.peek();
        Fragment tab = at instanceof MainActivity ? StartTest.shown((MainActivity) at) : null;
        // Looks in the shown tab first because tabs reuse ids; the activity is the fallback.
        View inTab = tab == null ? null : tab.getView().findViewById(id);
        return inTab != null ? inTab : at.findViewById(id);
    }

    private void click(int id) {
        find(id).performClick();
    }

    private void type(int id, String text) {
        ((EditText) find(id)).setText(text);
    }

    private void row(int id, int position) {
        RecyclerView rv = (RecyclerView) find(id);
        // Waits until the adapter holds more items than the position, or fails after thirty
        // seconds.
        waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > position);
        // A 1080-wide list, at most 1920 high, binds only the rows that fit, so the position must
        // be among them.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** The dialog showing that has this view. */
    private static Dialog dialog(int id) {
        Dialog[] found = new Dialog[1];
        waitFor(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                // Keeps the last matching dialog that is showing; found[0] stays set between
                // retries.
                found[0] = d.isShowing() && d.findViewById(id) != null ? d : found[0];
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Shows a dialog (printed and saved), then clicks one of its buttons. */
    private void click(Dialog dialog, int id) throws Exception {
        // The dialog is saved before the click, while it is still as it appeared.
        show(dialog.getWindow().getDecorView(), dialog.getClass().getSimpleName());
        dialog.findViewById(id).performClick();
    }

    /** Lets replies and images arrive, then prints the view's texts and saves it as a PNG. */
    private void show(View view, String name) throws Exception {
        StartTest.settle();
        // Ten rounds of 30 ms of real sleep and 100 ms of looper time, about 300 ms and 1 s in
        // all, let background replies and images post to the main looper.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        StartTest.settle();
        // Shot 3 of MainActivity, for example, is saved as "03-MainActivity.png".
        String file = String.format("%02d-%s.png", ++shots, name);
        View web = view.findViewById(R.id.wb_content);
        // Shows the HTML a web view was given as data if there is any, else the last URL it
        // loaded.
        String page = web == null ? "" : " | web: " + (shadowOf((WebView) web).getLastLoadDataWithBaseURL() != null
                ? shadowOf((WebView) web).getLastLoadDataWithBaseURL().data : shadowOf((WebView) web).getLastLoadedUrl());
        System.out.println("== " + file + ": " + String.join(" | ", texts(view)) + page);
        DisplayMetrics dm = view.getResources().getDisplayMetrics();
        // A view not yet laid out has width 0 and would give an empty bitmap, so it is measured to
        // at most the display size first.
        if (view.getWidth() == 0) {
            view.measure(View.MeasureSpec.makeMeasureSpec(dm.widthPixels, View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(dm.heightPixels, View.MeasureSpec.AT_MOST));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(new File(dir, file))) {
            // PNG is lossless, so the quality of 100 has no effect on the file.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
