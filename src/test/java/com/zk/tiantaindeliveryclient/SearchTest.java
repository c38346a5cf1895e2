/*
 * Drives search, the make-up list for a cart activity, the new-goods request form, and the restock
 * reminder and message lists against the in-process shop server. Most tests log in, start a
 * screen, wait for its list to fill, then click rows, their plus and minus, or their SKU
 * expanders. Each click is checked against the server cart through inCart, the row's counter and
 * the cart badge. Search history lives in SharedPreferUtils under "key" as a JSON array string,
 * which tests seed and read directly. Some tests change the goods or reminds data before the
 * screen starts so that its first load sees the change.
 */
package com.zk.tiantaindeliveryclient;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.vondear.rxui.view.dialog.RxDialogChooseImage;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.zk.shopserver.ShopServer;
import com.zk.tiantaindeliveryclient.activity.GoodsDetailsActivity;
import com.zk.tiantaindeliveryclient.activity.MainActivity;
import com.zk.tiantaindeliveryclient.activity.MakeUpActivity;
import com.zk.tiantaindeliveryclient.activity.MesageIndexActivity;
import com.zk.tiantaindeliveryclient.activity.NewGoodsNeedActivity;
import com.zk.tiantaindeliveryclient.activity.RemindActivity;
import com.zk.tiantaindeliveryclient.activity.SearchActivity;
import com.zk.tiantaindeliveryclient.activity.SelectCategoryActivity;
import com.zk.tiantaindeliveryclient.activity.SubmitSuccessActivity;
import com.zk.tiantaindeliveryclient.utils.SharedPreferUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import static com.zk.tiantaindeliveryclient.HomeTest.count;
import static com.zk.tiantaindeliveryclient.HomeTest.opened;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Search, making up an order, new-goods requests, restock reminders and arrived-goods messages. */
public class SearchTest extends AppTest {

    /**
     * Hot-search tags arrive from the server, so waiting for them means the screen has finished
     * its first load before the test acts.
     */
    private static SearchActivity search() {
        login();
        SearchActivity a = start(SearchActivity.class, new Intent());
        waitFor(() -> ((TagFlowLayout) a.findViewById(R.id.id_hot_search)).getChildCount() > 0);
        return a;
    }

    private static RecyclerView results(SearchActivity a) {
        return a.findViewById(R.id.rv_goods);
    }

    /**
     * Reads tv_title of a row. It works for top-level lists and for expanded SKU lists alike.
     */
    private static String title(RecyclerView rv, int position) {
        return text(row(rv, position), R.id.tv_title);
    }

    /**
     * Results load asynchronously, so callers wait on the list or a toast afterwards.
     */
    private static void searchFor(SearchActivity a, String word) {
        ((EditText) a.findViewById(R.id.et_content)).setText(word);
        a.findViewById(R.id.tv_search).performClick();
    }

    @Test
    public void historyIsKeptAndCleared() {
        login();
        // Seeded before the screen starts, because the history is read when the screen opens.
        SharedPreferUtils.getInstance().put(RuntimeEnvironment.getApplication(), "key", "[\"鸡蛋\"]");
        SearchActivity a = start(SearchActivity.class, new Intent());
        TagFlowLayout history = a.findViewById(R.id.id_flowlayout);
        assertEquals(List.of("鸡蛋"), texts(history));
        // A history tag searches at once.
        history.getChildAt(0).performClick();
        waitFor(() -> count(results(a)) == 1);
        assertEquals("鸡蛋", title(results(a), 0));
        // A new word is appended after the old one, both in the stored array and in the tags,
        // giving ["鸡蛋","苹果"].
        searchFor(a, "苹果");
        assertEquals("[\"鸡蛋\",\"苹果\"]", SharedPreferUtils.getInstance().get(a, "key"));
        assertEquals(List.of("鸡蛋", "苹果"), texts(history));
        // Clearing goes through a confirm dialog. Once confirmed, the stored value becomes an
        // empty string, every tag is gone and the dialog is closed.
        a.findViewById(R.id.iv_delete).performClick();
        Dialog confirm = latestDialog();
        confirm.findViewById(R.id.tv_ui_confirm).performClick();
        assertEquals("", SharedPreferUtils.getInstance().get(a, "key"));
        assertEquals(0, history.getChildCount());
        assertFalse(confirm.isShowing());
    }

    @Test
    public void hotWordsFillTheField() {
        SearchActivity a = search();
        TagFlowLayout hot = a.findViewById(R.id.id_hot_search);
        assertEquals(List.of("苹果", "鸡蛋", "西红柿", "土豆"), texts(hot));
        // Tapping a hot tag only fills the field: the third tag, 西红柿, lands in et_content and no
        // results load.
        hot.getChildAt(2).performClick();
        assertEquals("西红柿", text(a.getWindow().getDecorView(), R.id.et_content));
        assertEquals(0, count(results(a)));
    }

    @Test
    public void searchRowsAddRemoveExpandAndTheBadgeFollows() {
        SearchActivity a = search();
        TextView badge = a.findViewById(R.id.tv_card_num);
        // The badge starts at 7 from the seeded cart. The expected values move by one per SKU
        // entering or leaving the cart, not per unit: 8 when k7 first enters, then back to 7 only
        // once k1 falls from 2 to 0.
        waitFor(() -> "7".equals(badge.getText().toString()));
        searchFor(a, "香蕉");
        RecyclerView rv = results(a);
        waitFor(() -> count(rv) == 1);
        // After a search the hot tags are hidden.
        assertFalse(a.findViewById(R.id.id_hot_search).isShown());
        // 香蕉 has two SKUs: the row expands into them.
        row(rv, 0).findViewById(R.id.iv_select_type).performClick();
        RecyclerView skus = row(rv, 0).findViewById(R.id.my_recycler);
        waitFor(() -> count(skus) == 2);
        row(skus, 1).findViewById(R.id.iv_add).performClick();
        waitFor(() -> inCart("k7") == 1 && "8".equals(badge.getText().toString()));
        assertEquals("1", text(row(skus, 1), R.id.tv_num));
        // 上海青, one SKU, two in the cart.
        searchFor(a, "上海青");
        waitFor(() -> "上海青".equals(title(rv, 0)));
        row(rv, 0).findViewById(R.id.iv_sub).performClick();
        waitFor(() -> inCart("k1") == 1 && "1".equals(text(row(rv, 0), R.id.tv_num)));
        row(rv, 0).findViewById(R.id.iv_sub).performClick();
        waitFor(() -> inCart("k1") == 0 && "7".equals(badge.getText().toString()));
        // A plain row click opens the details of that goods, g1.
        row(rv, 0).performClick();
        assertEquals("g1", nextStarted(a).getStringExtra("goodsid"));
        // The cart button opens the cart tab of the main screen.
        a.findViewById(R.id.rl_card).performClick();
        Intent main = nextStarted(a);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // Position 3 asks the main screen for its cart tab, and the search screen finishes itself.
        assertEquals(3, main.getIntExtra("position", 0));
        assertTrue(a.isFinishing());
    }

    @Test
    public void searchWithoutMatchOrWordShowsNoGoods() {
        SearchActivity a = search();
        // No goods match 榴莲, so the empty state with weight_status_empty's text is shown instead
        // of rows.
        searchFor(a, "榴莲");
        String empty = a.getString(R.string.weight_status_empty);
        waitFor(() -> texts(a.getWindow().getDecorView()).contains(empty));
        assertEquals(0, count(results(a)));
        // Retrying reloads the history without doubling it.
        a.findViewById(R.id.tv_status_empty_retry).performClick();
        assertEquals(List.of("榴莲"), texts(a.findViewById(R.id.id_flowlayout)));
        // An empty word is refused with a toast and not stored, so the history still holds only
        // 榴莲.
        searchFor(a, "");
        waitForToast("搜索内容不能为空");
        assertEquals("[\"榴莲\"]", SharedPreferUtils.getInstance().get(a, "key"));
    }

    @Test
    public void makeUpListsTheActivityGoods() {
        login();
        // The cart's 凑单 for the full-gift activity a6.
        MakeUpActivity a = start(MakeUpActivity.class, new Intent().putExtra("activeid", "a6"));
        RecyclerView rv = a.findViewById(R.id.rv_goods);
        // Activity a6 covers a single goods. k2 already holds one unit in the cart, so one plus on
        // its SKU row gives 2.
        waitFor(() -> count(rv) == 1);
        assertEquals("红富士苹果", title(rv, 0));
        row(rv, 0).findViewById(R.id.iv_select_type).performClick();
        RecyclerView skus = row(rv, 0).findViewById(R.id.my_recycler);
        waitFor(() -> count(skus) == 2);
        row(skus, 0).findViewById(R.id.iv_add).performClick();
        waitFor(() -> inCart("k2") == 2 && "2".equals(text(row(skus, 0), R.id.tv_num)));
    }

    @Test
    public void newGoodsRequestIsSentWithCategoryAndPhoto() throws Exception {
        login();
        NewGoodsNeedActivity a = start(NewGoodsNeedActivity.class, new Intent());
        ((EditText) a.findViewById(R.id.et_goods_name)).setText("榴莲");
        ((EditText) a.findViewById(R.id.et_mouth_need)).setText("20");
        // The category comes back from the category list.
        a.findViewById(R.id.tv_category).performClick();
        // The category list is started for a result. The test runs it itself, taps the second
        // category and hands the result back through receiveResult. The form then shows 水果, and
        // the sent category_id is 20.
        Intent pick = nextStarted(a);
        assertEquals(SelectCategoryActivity.class.getName(), pick.getComponent().getClassName());
        SelectCategoryActivity select = start(SelectCategoryActivity.class, pick);
        RecyclerView categories = select.findViewById(R.id.rv_category);
        waitFor(() -> count(categories) == 3);
        row(categories, 1).performClick();
        shadowOf(a).receiveResult(pick, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        assertEquals("水果", text(a.getWindow().getDecorView(), R.id.tv_category));
        // Without a photo the request is refused.
        a.findViewById(R.id.tv_submit).performClick();
        waitForToast("请选择商品图片");
        // The photo, picked from the gallery and cropped, is uploaded.
        a.findViewById(R.id.iv_add).performClick();
        // The picker ignores a second open within 0.8 s of the clock's start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ((RxDialogChooseImage) ShadowDialog.getLatestDialog()).getFromFileView().performClick();
        // The gallery intent is captured so the picked file can be returned as its result.
        Intent gallery = nextStarted(a);
        File photo = File.createTempFile("durian", ".png");
        photo.deleteOnExit();
        // Only a few fixed bytes are written. The test checks that the upload reaches the server's
        // files and that its URL is sent, not the image itself.
        Files.write(photo.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        pickedPhoto(a, gallery, photo);
        // The upload's waiting dialog closes when the stand-in holds the file.
        waitFor(() -> server.db.getAsJsonObject("files").size() == 1 && !ShadowDialog.getLatestDialog().isShowing());
        // With every field filled, submit opens the success screen and stores one need with the
        // category id, name, monthly quantity and an http image URL. The form then finishes.
        a.findViewById(R.id.tv_submit).performClick();
        assertEquals(SubmitSuccessActivity.class.getName(), opened(a));
        JsonObject need = server.db.getAsJsonArray("needs").get(0).getAsJsonObject();
        assertEquals("20", need.get("category_id").getAsString());
        assertEquals("榴莲", need.get("goodsname").getAsString());
        assertEquals("20", need.get("neednum").getAsString());
        assertTrue(need.get("goodsimg").getAsString().startsWith("http"));
        assertTrue(a.isFinishing());
    }

    /**
     * The arrived tab loads from the server, so the list having rows marks the first load as done.
     */
    private static RemindActivity reminds() {
        login();
        RemindActivity a = start(RemindActivity.class, new Intent());
        RecyclerView rv = a.findViewById(R.id.rv_remind);
        waitFor(() -> count(rv) > 0);
        return a;
    }

    @Test
    public void remindTabsSplitArrivedFromWaitingAndDelete() {
        RemindActivity a = reminds();
        RecyclerView rv = a.findViewById(R.id.rv_remind);
        // Arrived: 红富士苹果 5斤装 is in stock; waiting: 菠菜 is not.
        assertEquals(1, count(rv));
        assertEquals("红富士苹果", title(rv, 0));
        assertTrue(row(rv, 0).findViewById(R.id.ll_goods_card).isShown());
        // The waiting tab lists 菠菜 without the goods card, so it offers no add or remove controls.
        a.findViewById(R.id.rl_not_arrived).performClick();
        waitFor(() -> "菠菜".equals(title(rv, 0)));
        assertFalse(row(rv, 0).findViewById(R.id.ll_goods_card).isShown());
        // Deleting asks for confirmation. Once the only waiting reminder is gone, the list hides
        // and r1 leaves the server. Switching back reloads the arrived tab.
        row(rv, 0).findViewById(R.id.iv_delete).performClick();
        latestDialog().findViewById(R.id.tv_ui_confirm).performClick();
        waitFor(() -> !rv.isShown());
        assertNull(ShopServer.find(server.db.getAsJsonArray("reminds"), "id", "r1"));
        a.findViewById(R.id.rl_has_arrived).performClick();
        waitFor(() -> rv.isShown() && "红富士苹果".equals(title(rv, 0)));
    }

    @Test
    public void arrivedReminderRowAddsAndRemoves() {
        // 菠菜 is back in stock, so its reminder has arrived.
        JsonObject spinach = ShopServer.find(server.db.getAsJsonArray("goods"), "goodsid", "g8");
        // Giving g8's first SKU a stock of 30 moves its reminder to the arrived tab, where it is
        // listed first of two.
        spinach.getAsJsonArray("skus").get(0).getAsJsonObject().addProperty("stock", 30);
        RemindActivity a = reminds();
        RecyclerView rv = a.findViewById(R.id.rv_remind);
        assertEquals(2, count(rv));
        assertEquals("菠菜", title(rv, 0));
        TextView num = row(rv, 0).findViewById(R.id.tv_num);
        // The row's counter starts from zero whatever the cart holds. One plus shows 1 while k11
        // goes from 1 to 2, and one minus hides the counter while k11 returns to 1.
        row(rv, 0).findViewById(R.id.iv_add).performClick();
        waitFor(() -> inCart("k11") == 2 && num.isShown());
        assertEquals("1", num.getText().toString());
        row(rv, 0).findViewById(R.id.iv_sub).performClick();
        waitFor(() -> inCart("k11") == 1 && !num.isShown());
    }

    @Test
    public void expandedReminderRowsAddToTheirOwnSku() {
        bananaReminder();
        RemindActivity a = reminds();
        RecyclerView rv = a.findViewById(R.id.rv_remind);
        assertEquals(2, count(rv));
        // With both rows expanded, adding in the apples list changes k2 alone, and the bananas
        // list still shows no counter. Tapping iv_open on the first row collapses its list.
        RecyclerView apples = expand(rv, 0), bananas = expand(rv, 1);
        row(apples, 0).findViewById(R.id.iv_add).performClick();
        waitFor(() -> inCart("k2") == 2 && row(apples, 0).findViewById(R.id.tv_num).isShown());
        assertFalse(row(bananas, 0).findViewById(R.id.tv_num).isShown());
        row(rv, 0).findViewById(R.id.iv_open).performClick();
        assertFalse(apples.isShown());
    }

    /** A second arrived reminder with several SKUs: 香蕉. */
    private static void bananaReminder() {
        JsonObject banana = new JsonObject();
        banana.addProperty("id", "r9");
        banana.addProperty("shopid", "s1");
        banana.addProperty("goodsid", "g5");
        banana.addProperty("skuid", "k6");
        server.db.getAsJsonArray("reminds").add(banana);
    }

    /**
     * This screen's expander is tv_select_type. The wait is only for at least one SKU row, not for
     * a set count.
     */
    private static RecyclerView expand(RecyclerView rv, int position) {
        row(rv, position).findViewById(R.id.tv_select_type).performClick();
        RecyclerView skus = row(rv, position).findViewById(R.id.my_recycler);
        waitFor(() -> count(skus) > 0);
        return skus;
    }

    @Test
    public void messagesListArrivedGoods() {
        login();
        // At start only 红富士苹果 has arrived, so the messages list has one row. Its first SKU, k2,
        // already holds one unit, so a plus makes 2.
        MesageIndexActivity a = start(MesageIndexActivity.class, new Intent());
        RecyclerView rv = a.findViewById(R.id.rv_message);
        waitFor(() -> count(rv) == 1);
        assertEquals("红富士苹果", title(rv, 0));
        RecyclerView skus = expand(rv, 0);
        row(skus, 0).findViewById(R.id.iv_add).performClick();
        waitFor(() -> inCart("k2") == 2 && "2".equals(text(row(skus, 0), R.id.tv_num)));
        row(rv, 0).performClick();
        // opened returns the class name of the started screen, and a row click must lead to goods
        // details.
        assertEquals(GoodsDetailsActivity.class.getName(), opened(a));
    }

    @Test
    public void messagesExpandedRowsEditTheirOwnSkus() {
        // The extra banana reminder gives the messages list a second row.
        bananaReminder();
        login();
        MesageIndexActivity a = start(MesageIndexActivity.class, new Intent());
        RecyclerView rv = a.findViewById(R.id.rv_message);
        waitFor(() -> count(rv) == 2);
        RecyclerView apples = expand(rv, 0), bananas = expand(rv, 1);
        // Taken out at one and added again, the first row's SKU counts from nothing.
        TextView num = row(apples, 0).findViewById(R.id.tv_num);
        // k2 holds one unit, so a minus empties it and hides the counter. A plus then brings it
        // back at 1, while the bananas list stays untouched.
        row(apples, 0).findViewById(R.id.iv_sub).performClick();
        waitFor(() -> inCart("k2") == 0 && !num.isShown());
        row(apples, 0).findViewById(R.id.iv_add).performClick();
        waitFor(() -> inCart("k2") == 1 && num.isShown());
        assertEquals("1", num.getText().toString());
        assertFalse(row(bananas, 0).findViewById(R.id.tv_num).isShown());
    }
}
