/*
 * Drives the shop form through Robolectric from the shop list: it fills text fields, picks times
 * in a two-list dialog, and picks types, region, location and photo. It then submits and checks
 * the record the server stored. Each picker screen is built from the intent its caller recorded,
 * via started, and its result is relayed back by hand with receiveResult. A picker must therefore
 * have finished before its result is read. The server and its seed data come from AppTest and are
 * reset before each test, so the seeded users and shops hold here.
 */
package com.zk.tiantaindeliveryclient;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelectorActivity;
import com.zk.shopserver.ShopServer;
import com.zk.tiantaindeliveryclient.activity.AddShopActivity;
import com.zk.tiantaindeliveryclient.activity.ChangeShopActivity;
import com.zk.tiantaindeliveryclient.activity.ManagementTypeActivity;
import com.zk.tiantaindeliveryclient.activity.SearchLocationActivity;
import com.zk.tiantaindeliveryclient.activity.SelectMapLocationActivity;
import com.zk.tiantaindeliveryclient.activity.SubmitSuccessActivity;
import com.zk.tiantaindeliveryclient.activity.WareHouseTypeActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import static com.zk.tiantaindeliveryclient.ShopTest.openShopList;
import static com.zk.tiantaindeliveryclient.ShopTest.pref;
import static com.zk.tiantaindeliveryclient.ShopTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Registering a new shop and editing a shop that is not approved, through AddShopActivity. */
public class AddShopTest extends AppTest {

    /** Hands the result a picker screen finished with back to the screen that started it. */
    private static void returnResult(Activity picker, Intent request, Activity to) {
        // The result code and intent are only final once the picker has called finish; relaying
        // earlier would pass on a result that is not yet set.
        assertTrue(picker.isFinishing());
        // Separately built activities do not exchange results, so the caller's onActivityResult
        // gets the result under the request intent it started with.
        shadowOf(to).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** Opens a list picker from a field, taps one of its rows and returns the choice. */
    private static <T extends Activity> void pickFromList(AddShopActivity add, int field, Class<T> type, int list, int position) {
        add.findViewById(field).performClick();
        // Fails unless the field opened this picker class; building the picker from that intent
        // gives it the same extras as in the app.
        Intent request = started(add, type);
        T picker = start(type, request);
        row(picker.findViewById(list), position).performClick();
        returnResult(picker, request, add);
    }

    /** Picks hour and minute in the time picker a label opens. */
    private static void pickTime(AddShopActivity add, int label, int hour, int minute) {
        add.findViewById(label).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        ListView hours = picker.findViewById(R.id.options1);
        ListView minutes = picker.findViewById(R.id.options2);
        // Position and id both take the number, so hour 8 selects row 8; the test's own "08:30"
        // label check shows these rows count from 0.
        hours.performItemClick(null, hour, hour);
        minutes.performItemClick(null, minute, minute);
        // The label is only set once the dialog is confirmed.
        picker.findViewById(R.id.bt_done).performClick();
    }

    /** Clicks the text view showing this text. */
    private static boolean clickText(View view, String text) {
        // The match is exact on the displayed text, and performClick returns false when the view
        // has no click listener, so the search then goes on to later views.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view.performClick();
        }
        // Depth-first in child order; for a view that is not a ViewGroup the loop does not run.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (clickText(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    private static AddShopActivity openAddShop(String mobile, String password) {
        ChangeShopActivity list = openShopList(mobile, password);
        list.findViewById(R.id.tv_add_shop).performClick();
        Intent add = started(list, AddShopActivity.class);
        // The add entry passes type "1"; the edit test opens the same screen from a list row
        // instead.
        assertEquals("1", add.getStringExtra("type"));
        return start(AddShopActivity.class, add);
    }

    @Test
    public void registersANewShopThatWaitsForReview() throws Exception {
        AddShopActivity add = openAddShop("13800000003", "111111");
        ((EditText) add.findViewById(R.id.et_shop_name)).setText("王五便利店");
        ((EditText) add.findViewById(R.id.et_receipt_name)).setText("王五");
        ((EditText) add.findViewById(R.id.et_contact_number)).setText("13800000003");
        // These two picks are later expected to be stored joined as "08:30-21:00".
        pickTime(add, R.id.tv_start_time, 8, 30);
        pickTime(add, R.id.tv_end_time, 21, 0);
        assertEquals("08:30", text(add, R.id.tv_start_time));
        pickFromList(add, R.id.tv_management_type, ManagementTypeActivity.class, R.id.rv_management_type, 1);
        assertEquals("便利店", text(add, R.id.tv_management_type));
        // The warehouse picker is read through the same list id as the management type picker.
        pickFromList(add, R.id.tv_warehouse_type, WareHouseTypeActivity.class, R.id.rv_management_type, 1);
        assertEquals("宁波二号仓", text(add, R.id.tv_warehouse_type));

        // Region: province, city, county, community, one list after the other.
        add.findViewById(R.id.tv_select_address).performClick();
        // Idling runs the pending fragment transaction; without it findFragmentByTag would find
        // nothing yet.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment place = (DialogFragment) add.getSupportFragmentManager().findFragmentByTag("selectPlaceDialogFragment");
        RecyclerView places = place.getView().findViewById(R.id.rv_place);
        for (String name : new String[]{"浙江省", "杭州市", "西湖区", "文新社区"}) {
            // Each level's names arrive from the server after the previous click, so the index is
            // looked up again for every level.
            waitFor(() -> texts(places).contains(name));
            row(places, texts(places).indexOf(name)).performClick();
        }
        // The dialog removes itself after the last level is picked.
        waitFor(() -> !place.isAdded());
        // Only the start of the label is checked.
        assertTrue(text(add, R.id.tv_select_address).startsWith("浙江省西湖区"));
        ((EditText) add.findViewById(R.id.et_address)).setText("文一西路100号");

        // Location: the map starts at the device's fix; a place search moves it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        // Permissions are granted beforehand so the map can take the device's fix without asking.
        add.findViewById(R.id.tv_location_address).performClick();
        Intent mapRequest = started(add, SelectMapLocationActivity.class);
        SelectMapLocationActivity map = start(SelectMapLocationActivity.class, mapRequest);
        // The first label comes from that fix, so the test waits for it before searching.
        waitFor(() -> text(map, R.id.tv_location).equals("杭州市拱墅区"));
        map.findViewById(R.id.ll_search).performClick();
        Intent searchRequest = started(map, SearchLocationActivity.class);
        SearchLocationActivity search = start(SearchLocationActivity.class, searchRequest);
        ((EditText) search.findViewById(R.id.et_search)).setText("西溪");
        RecyclerView tips = search.findViewById(R.id.rv_location);
        // The first suggestion is chosen; its result goes to the map screen, not to the form.
        row(tips, 0).performClick();
        returnResult(search, searchRequest, map);
        assertEquals("西溪国家湿地公园", text(map, R.id.tv_location));
        map.findViewById(R.id.tv_confirm).performClick();
        // The map's confirmed point goes back to the form, whose label then reports that a
        // location is set.
        returnResult(map, mapRequest, add);
        assertEquals("已定位", text(add, R.id.tv_location_address));

        // Photo: the gallery hands back the cropped file, which is uploaded.
        add.findViewById(R.id.rl_add).performClick();
        Dialog choose = ShadowDialog.getLatestDialog();
        // The gallery option is found by its label text.
        clickText(choose.getWindow().getDecorView(), "从相册选择");
        Intent gallery = started(add, PictureSelectorActivity.class);
        File photo = File.createTempFile("shop", ".png");
        Files.write(photo.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        // The gallery's result arrives as a picked, cropped file, and the form uploads it.
        pickedPhoto(add, gallery, photo);
        // Waits for exactly one stored file and for the latest dialog to close, so the image
        // address is known before submit.
        waitFor(() -> server.db.getAsJsonObject("files").size() == 1 && !ShadowDialog.getLatestDialog().isShowing());

        add.findViewById(R.id.tv_submit).performClick();
        started(add, SubmitSuccessActivity.class);
        // Besides the server record, the app's stored preference is expected to be "1".
        assertEquals("1", pref("issure"));
        // The record is found by the name typed above; the checks that follow cover what each pick
        // contributed.
        JsonObject shop = ShopServer.find(server.db.getAsJsonArray("shops"), "shopname", "王五便利店");
        assertEquals("1", shop.get("issure").getAsString());
        assertEquals("08:30-21:00", shop.get("bh").getAsString());
        assertEquals("d2", shop.get("deptid").getAsString());
        assertEquals("330106002", shop.get("areaid").getAsString());
        assertEquals(30.2706, shop.get("latitude").getAsDouble(), 1e-6);
        assertTrue(shop.get("shopimg").getAsString().contains("/qn/"));
    }

    @Test
    public void aMissingFieldStopsTheForm() {
        // Only the two name fields are filled, so business hours is the first check to fail.
        AddShopActivity add = openAddShop("13800000003", "111111");
        ((EditText) add.findViewById(R.id.et_shop_name)).setText("王五便利店");
        ((EditText) add.findViewById(R.id.et_receipt_name)).setText("王五");
        add.findViewById(R.id.tv_submit).performClick();
        waitForToast("营业时间不能为空");
        // A failed check only shows a toast; the screen stays open.
        assertFalse(add.isFinishing());
    }

    @Test
    public void editsARejectedShopAndSendsItBackToReview() {
        // This user's list row 1 is the shop later looked up as s2.
        ChangeShopActivity list = openShopList("13800000001", "123456");
        row(list.findViewById(R.id.rv_shop), 1).performClick();
        AddShopActivity edit = start(AddShopActivity.class, started(list, AddShopActivity.class));
        // The form is filled from the server after start, so the test waits for the stored name.
        waitFor(() -> text(edit, R.id.et_shop_name).equals("张三水果店"));
        assertEquals("08:00", text(edit, R.id.tv_start_time));
        assertEquals("拱墅区米市巷8号", text(edit, R.id.et_address));

        ((EditText) edit.findViewById(R.id.et_shop_name)).setText("张三鲜果店");
        // Only the name changes; hours and address keep their loaded values.
        edit.findViewById(R.id.tv_submit).performClick();
        started(edit, SubmitSuccessActivity.class);
        JsonObject shop = ShopServer.find(server.db.getAsJsonArray("shops"), "shopid", "s2");
        assertEquals("张三鲜果店", shop.get("shopname").getAsString());
        assertEquals("08:00-21:00", shop.get("bh").getAsString());
        // Saving sets the shop back to state "1" and empties the stored check result.
        assertEquals("1", shop.get("issure").getAsString());
        assertEquals("", shop.get("checkresult").getAsString());
    }
}
