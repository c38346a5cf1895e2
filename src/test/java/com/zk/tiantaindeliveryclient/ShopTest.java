/*
 * Drives the shop screens against the test server, whose data the tests edit through server.db
 * before a screen loads and read back through shop() and user() afterwards. Each test logs in with
 * a phone and password and reaches the shop list through openShopList, the same taps a user makes.
 * It then taps rows, statuses and the title menu. Checks cover the screen, the stored "shopid" and
 * "issure" values read by pref, and the server records. started checks the class of each screen a
 * tap opens and returns its intent, so start can build that screen next.
 */
package com.zk.tiantaindeliveryclient;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.zk.tiantaindeliveryclient.activity.AddShopActivity;
import com.zk.tiantaindeliveryclient.activity.ChangeShopActivity;
import com.zk.tiantaindeliveryclient.activity.MainActivity;
import com.zk.tiantaindeliveryclient.activity.ShopCheckActivity;
import com.zk.tiantaindeliveryclient.activity.ShopMangeActivity;
import com.zk.tiantaindeliveryclient.activity.SubmitSuccessActivity;
import com.zk.tiantaindeliveryclient.utils.SharedPreferUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Switching shops, managing an approved one (info, delete, staff) and the review state of the others. */
public class ShopTest extends AppTest {

    /** Waits for the activity to start another screen and checks that it is of this class. */
    static Intent started(Activity activity, Class<?> type) {
        Intent next = nextStarted(activity);
        assertEquals(type.getName(), next.getComponent().getClassName());
        // The intent is returned so the caller can pass it to start and drive the screen it names.
        return next;
    }

    /**
     * Reads through the SharedPreferUtils singleton with the application as context, so the test
     * sees the values the screens stored.
     */
    static String pref(String key) {
        return SharedPreferUtils.getInstance().get(RuntimeEnvironment.getApplication(), key);
    }

    /** Logs in and opens the shop list the way the user does: Mine tab, "switch shop". */
    static ChangeShopActivity openShopList(String mobile, String password) {
        MainActivity main = start(MainActivity.class, login(mobile, password));
        main.findViewById(R.id.ll_mine).performClick();
        // Idling lets the tab switch finish, so the switch-shop entry of the Mine page exists
        // before it is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.tv_change_shop).performClick();
        // The list screen is built from the intent MainActivity asked for, so any extras
        // MainActivity put on it reach ChangeShopActivity.
        return start(ChangeShopActivity.class, started(main, ChangeShopActivity.class));
    }

    @Test
    public void switchesToAnotherApprovedShopFromAPagedList() {
        // Twelve shops: the first page holds ten, scrolling to the end loads the rest.
        for (int i = 0; i < 9; i++) {
            // Copying s2 gives each extra shop every field a list row reads; only the id and name
            // change. Nine extra shops plus the three seeded ones make twelve.
            JsonObject extra = shop("s2").deepCopy();
            extra.addProperty("shopid", "x" + i);
            extra.addProperty("shopname", "分店" + i);
            server.db.getAsJsonArray("shops").add(extra);
        }
        ChangeShopActivity list = openShopList("13800000001", "123456");
        RecyclerView rv = list.findViewById(R.id.rv_shop);
        // The row is not used; asking for it first means the first page is shown before its count
        // is read.
        row(rv, 0);
        assertEquals(10, rv.getAdapter().getItemCount());
        // Scrolling far past the end reaches the last row, which makes the list fetch the next
        // page: 10 + 2 gives 12.
        rv.scrollBy(0, 100000);
        waitFor(() -> rv.getAdapter().getItemCount() == 12);

        // s1 is current; picking s3 (approved) moves the mark, "切换" makes it current.
        assertTrue(texts(row(rv, 0)).contains("张三生鲜超市"));
        row(rv, 2).performClick();
        list.findViewById(R.id.tv_title_menu).performClick();
        started(list, MainActivity.class);
        // The switch lands in three places: the stored shop id, its review state ("2" for
        // approved), and the user's record on the server.
        assertEquals("s3", pref("shopid"));
        assertEquals("2", pref("issure"));
        assertEquals("s3", user("u1").get("shopid").getAsString());
        // The list closes itself after handing over to MainActivity.
        assertTrue(list.isFinishing());
    }

    @Test
    public void switchingToTheSameShopChangesNothing() {
        ChangeShopActivity list = openShopList("13800000001", "123456");
        // Row 0 is s1, already the current shop, so the pick equals the current one.
        row(list.findViewById(R.id.rv_shop), 0).performClick();
        list.findViewById(R.id.tv_title_menu).performClick();
        waitForToast("当前店铺没有变化");
        assertFalse(list.isFinishing());
        assertEquals("s1", user("u1").get("shopid").getAsString());
    }

    @Test
    public void aShopUnderReviewBlocksAddingAnother() {
        // This account's list holds a shop under review, which is what stops the add screen from
        // opening.
        ChangeShopActivity list = openShopList("13800000002", "654321");
        row(list.findViewById(R.id.rv_shop), 0);
        list.findViewById(R.id.tv_add_shop).performClick();
        waitForToast("有未审核的店铺,暂时不能新建");
        // Only the app's permission requests, which name no screen, may have been started.
        for (Intent i; (i = shadowOf(list).getNextStartedActivity()) != null; ) {
            assertNull(i.getComponent());
        }
    }

    @Test
    public void aRejectedShopShowsItsReasonAndCanBeEdited() {
        ChangeShopActivity list = openShopList("13800000001", "123456");
        RecyclerView rv = list.findViewById(R.id.rv_shop);
        // Row 1 is s2, the rejected shop. Its status label opens the review result with the
        // reason, while a tap on the row opens the editing screen.
        assertEquals("未通过", ((TextView) row(rv, 1).findViewById(R.id.tv_status)).getText().toString());
        row(rv, 1).findViewById(R.id.tv_status).performClick();
        ShopCheckActivity check = start(ShopCheckActivity.class, started(list, ShopCheckActivity.class));
        assertTrue(texts(check.getWindow().getDecorView()).contains("原因：门店照片不清晰，请重新上传门头照片"));

        // Tapping the row itself opens the editing screen.
        row(rv, 1).performClick();
        Intent edit = started(list, AddShopActivity.class);
        // type "2" with shopid is what the list passes to open an existing shop for editing.
        assertEquals("2", edit.getStringExtra("type"));
        assertEquals("s2", edit.getStringExtra("shopid"));
    }

    /** Opens the management screen of s1 from its "管理" status. */
    private static ShopMangeActivity openManage() {
        ChangeShopActivity list = openShopList("13800000001", "123456");
        View first = row(list.findViewById(R.id.rv_shop), 0);
        // s1 is approved, so its status reads 管理 and leads to management rather than to the review
        // result.
        assertEquals("管理", ((TextView) first.findViewById(R.id.tv_status)).getText().toString());
        first.findViewById(R.id.tv_status).performClick();
        return start(ShopMangeActivity.class, started(list, ShopMangeActivity.class));
    }

    @Test
    public void managesTheShopsInfoAndStaff() {
        ShopMangeActivity manage = openManage();
        // Waiting for the name makes sure the info reply has been drawn before the other fields
        // are read.
        waitFor(() -> texts(manage.findViewById(R.id.fl_shop_info)).contains("张三生鲜超市"));
        List<String> info = texts(manage.findViewById(R.id.fl_shop_info));
        // Passing info.toString() as the message lists every text found if a field is missing.
        assertTrue(info.toString(), info.containsAll(Arrays.asList("07:00-22:00", "杭州一号仓", "西湖区文三路1号")));

        manage.findViewById(R.id.tv_tab_staff).performClick();
        RecyclerView rv = manage.findViewById(R.id.rv_staff);
        // s1 starts with two members, 王小二 and 刘洋, as the count of three after one addition shows.
        assertTrue(texts(row(rv, 1)).contains("刘洋"));

        // Add a member.
        manage.findViewById(R.id.tv_add_member).performClick();
        // The latest dialog is the one the click just opened; adding and editing use the same name
        // and phone fields.
        Dialog add = ShadowDialog.getLatestDialog();
        ((EditText) add.findViewById(R.id.et_member_name)).setText("新店员");
        ((EditText) add.findViewById(R.id.et_member_phone)).setText("13900000099");
        add.findViewById(R.id.tv_member_confirm).performClick();
        waitFor(() -> rv.getAdapter().getItemCount() == 3);
        assertFalse(add.isShowing());

        // Edit the first one.
        row(rv, 0).findViewById(R.id.iv_edit).performClick();
        Dialog edit = ShadowDialog.getLatestDialog();
        assertEquals("王小二", ((EditText) edit.findViewById(R.id.et_member_name)).getText().toString());
        ((EditText) edit.findViewById(R.id.et_member_name)).setText("王二");
        edit.findViewById(R.id.tv_member_confirm).performClick();
        waitFor(() -> texts(row(rv, 0)).contains("王二"));

        // Delete the second one, after confirming.
        row(rv, 1).findViewById(R.id.iv_edit).performClick();
        // Delete asks again in a second dialog, so the latest dialog changes between these two
        // clicks.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_member_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ui_confirm).performClick();
        // Row 1 is 刘洋, so removing it leaves 王二 and 新店员.
        waitFor(() -> rv.getAdapter().getItemCount() == 2);
        List<String> left = new ArrayList<>();
        server.db.getAsJsonArray("staffs").forEach(m -> left.add(m.getAsJsonObject().get("uname").getAsString()));
        // The server's staffs list spans shops. 陈晨 is not among s1's two remaining rows but stays,
        // 刘洋 is gone, and 新店员 was appended last.
        assertEquals(Arrays.asList("王二", "陈晨", "新店员"), left);
    }

    @Test
    public void deletingTheShopFollowsTheShopTheServerGivesBack() {
        ShopMangeActivity manage = openManage();
        waitFor(() -> texts(manage.findViewById(R.id.fl_shop_info)).contains("张三生鲜超市"));
        // After the delete the app switches to the shop the server names in its reply, here s3,
        // which is approved, so issure is "2".
        manage.findViewById(R.id.tv_delete).performClick();
        started(manage, SubmitSuccessActivity.class);
        assertNull(shop("s1"));
        assertEquals("s3", pref("shopid"));
        assertEquals("2", pref("issure"));
    }

    @Test
    public void deletingTheLastShopLeavesNone() {
        // This account's only shop is 赵六食堂, so the server has no other shop to give back.
        ChangeShopActivity list = openShopList("13800000004", "222222");
        row(list.findViewById(R.id.rv_shop), 0).findViewById(R.id.tv_status).performClick();
        ShopMangeActivity manage = start(ShopMangeActivity.class, started(list, ShopMangeActivity.class));
        waitFor(() -> texts(manage.findViewById(R.id.fl_shop_info)).contains("赵六食堂"));
        manage.findViewById(R.id.tv_delete).performClick();
        started(manage, SubmitSuccessActivity.class);
        // With no shop left, shopid is stored empty and issure drops to "0".
        assertEquals("", pref("shopid"));
        assertEquals("0", pref("issure"));
        assertEquals("", user("u4").get("shopid").getAsString());
    }

    @Test
    public void switchingBeforeTheListHasLoadedChangesNothing() {
        // A handler that answers null makes the shop list request fail, so the list never fills.
        server.on("c/fp/shoplist", req -> null);
        ChangeShopActivity list = openShopList("13800000001", "123456");
        waitForToast("网络请求失败，请稍后重试");
        // With no rows loaded there is nothing picked, so 切换 is treated as no change.
        list.findViewById(R.id.tv_title_menu).performClick();
        waitForToast("当前店铺没有变化");
        assertFalse(list.isFinishing());
    }
}
