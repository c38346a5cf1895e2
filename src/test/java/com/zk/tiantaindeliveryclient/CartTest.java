/*
 * Drives the cart tab and the common-goods list of MainActivity against the in-process ShopServer,
 * checking both what the screens show and what the server's "carts" and "oftens" lists hold
 * afterwards. Most tests open the seeded seven-line cart through cart(), act on rows found by
 * their text, and then wait for the asynchronous reply before asserting. started and waitStarted
 * read the activities a screen launched, and CheckoutTest reuses them along with click. The
 * common-list tests first call seedCommonList so that the list spans two pages.
 */
package com.zk.tiantaindeliveryclient;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.zk.shopserver.ShopServer;
import com.zk.tiantaindeliveryclient.activity.ConfirmOrderActivity;
import com.zk.tiantaindeliveryclient.activity.GoodsDetailsActivity;
import com.zk.tiantaindeliveryclient.activity.MainActivity;
import com.zk.tiantaindeliveryclient.activity.MakeUpActivity;
import com.zk.tiantaindeliveryclient.activity.SearchActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.HashSet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CartTest extends AppTest {

    /**
     * Finds the list row that shows the given text and taps that row's child view with the given
     * id, such as its plus, minus or checkbox.
     */
    static void click(RecyclerView list, String name, int id) {
        row(list, name).findViewById(id).performClick();
    }

    /** The last activity of this type the screen started, or null. */
    static Intent started(Activity from, Class<?> type) {
        Intent found = null;
        // Drains the whole queue of started intents and keeps the last one whose component class
        // matches. Because the queue is consumed, a later call sees only activities started after
        // this one. An intent without a component never matches, since null is compared against
        // the class name.
        for (Intent next; (next = shadowOf(from).getNextStartedActivity()) != null; ) {
            found = type.getName().equals(next.getComponent() == null ? null : next.getComponent().getClassName()) ? next : found;
        }
        return found;
    }

    /** Waits for the screen to start an activity of this type and returns its intent. */
    static Intent waitStarted(Activity from, Class<?> type) {
        // A one-element array lets the lambda store the intent it found, because a lambda can only
        // capture effectively final locals.
        Intent[] found = new Intent[1];
        waitFor(() -> (found[0] = started(from, type)) != null);
        return found[0];
    }

    static JsonObject line(String carid) {
        // Returns the server's cart line with this carid. The deletion tests assert null after a
        // removal, so a missing line gives null.
        return ShopServer.find(server.list("carts"), "carid", carid);
    }

    /** The cart's total, in the bar with the select-all box. */
    private static String money(MainActivity main) {
        // Looking up tv_money from the select-all box's parent limits the search to that bar, so a
        // view with the same id elsewhere in the tree cannot be returned first.
        return ((TextView) ((View) main.findViewById(R.id.cb_card).getParent()).findViewById(R.id.tv_money)).getText().toString();
    }

    @Test
    public void cartListsLinesBySupplierAndActivityWithTotal() {
        MainActivity main = cart();
        RecyclerView list = main.findViewById(R.id.rv_card);
        assertTrue(texts(laidOut(list)).containsAll(Arrays.asList("全部商品(7)", "天天自营", "鲜果供应商", "满100元减10元", "满200元赠送上海青一袋", "还差¥175.00")));
        // Every in-stock line is selected: 7 + 9 + 29.7 + 112 + 39.8 + 25; the sold-out spinach is not counted.
        assertEquals("¥ 222.5", money(main));
        // The sold-out spinach's box stays unticked, even though every other line starts selected.
        assertFalse(((CheckBox) row(list, "菠菜").findViewById(R.id.cb_goods_card)).isChecked());
        // Tapping the row body rather than a button opens goods details with that goods' id; 上海青
        // is g1.
        row(list, "上海青").performClick();
        Intent details = started(main, GoodsDetailsActivity.class);
        assertEquals("g1", details.getStringExtra("goodsid"));
    }

    @Test
    public void emptyCartOffersToGoShopping() {
        MainActivity main = cart("13800000004", "222222");
        withText(main.findViewById(R.id.content), "去逛逛").performClick();
        // "去逛逛" switches to the all-goods tab, which then shows ll_all_menu as selected.
        assertTrue(main.findViewById(R.id.ll_all_menu).isSelected());
    }

    @Test
    public void recommendationQuickBuyAddsToCart() throws InterruptedException {
        MainActivity main = cart();
        RecyclerView grid = main.findViewById(R.id.rv_recommend);
        // The recommendation grid fills asynchronously, so the wait requires at least one item
        // before the tap.
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() > 0);
        click(grid, "西红柿", R.id.iv_add);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView skus = dialog.findViewById(R.id.my_recycler);
        // The unit dialog starts from the count already in the cart: 西红柿's 5斤装 line, car2, holds
        // 3, and plus takes it to 4 both on screen and on the server.
        assertEquals("3", ((TextView) row(skus, "5斤装").findViewById(R.id.tv_num)).getText().toString());
        click(skus, "5斤装", R.id.iv_add);
        waitFor(() -> "4".equals(((TextView) row(skus, "5斤装").findViewById(R.id.tv_num)).getText().toString()));
        assertEquals("4", line("car2").get("goodsnum").getAsString());
        // 黄瓜's sale has not started: its dialog gives the price the cart charges.
        dialog.dismiss();
        // The grid takes a second tap only a second (of the wall clock) after the first.
        Thread.sleep(1100);
        click(grid, "黄瓜", R.id.iv_add);
        RecyclerView cucumber = latestDialog().findViewById(R.id.my_recycler);
        assertEquals("¥9.00/袋", text(laidOut(cucumber).getChildAt(0), R.id.tv_name));
    }

    @Test
    public void checkboxesSetTotalAndCheckoutOpensConfirmForOneSupplier() {
        MainActivity main = cart();
        RecyclerView list = main.findViewById(R.id.rv_card);
        // Tapping the supplier box unticks its lines, so 222.5 minus the fruit supplier's 25
        // leaves 197.5. Select-all clears because not every line is ticked.
        click(list, "鲜果供应商", R.id.cb_shop);
        assertEquals("¥ 197.5", money(main));
        assertFalse(((CheckBox) main.findViewById(R.id.cb_card)).isChecked());
        // Unticking 五花肉 takes off its 112, so 197.5 - 112 = 85.5. 天天自营's box clears because one of
        // its lines is now off.
        click(list, "五花肉", R.id.cb_goods_card);
        assertEquals("¥ 85.5", money(main));
        assertFalse(((CheckBox) row(list, "天天自营").findViewById(R.id.cb_shop)).isChecked());
        main.findViewById(R.id.tv_submit).performClick();
        Intent confirm = started(main, ConfirmOrderActivity.class);
        // Checkout passes the ticked carids joined by commas, compared here as a set so their
        // order does not matter, along with the single supplier's id, p1.
        assertEquals(new HashSet<>(Arrays.asList("car1", "car2", "car4", "car7")),
                new HashSet<>(Arrays.asList(confirm.getStringExtra("skuIds").split(","))));
        assertEquals("p1", confirm.getStringExtra("supplierid"));
        // Select-all brings every line back.
        main.findViewById(R.id.cb_card).performClick();
        assertEquals("¥ 222.5", money(main));
    }

    @Test
    public void checkoutRefusesTwoSuppliers() {
        MainActivity main = cart();
        // Two suppliers, though one of 天天自营's lines is not ticked.
        click(main.findViewById(R.id.rv_card), "上海青", R.id.cb_goods_card);
        main.findViewById(R.id.tv_submit).performClick();
        waitForToast("一次只能提交一个加盟商的订单！");
        assertNull(started(main, ConfirmOrderActivity.class));
        // Deleting after the refusal takes every ticked line; 上海青 and the sold-out spinach (car5) are not ticked.
        withText(main.findViewById(R.id.rv_card), "编辑").performClick();
        main.findViewById(R.id.tv_submit).performClick();
        // The delete removes every ticked line, leaving 2 of the 7.
        waitFor(() -> server.list("carts").size() == 2);
        assertNotNull(line("car1"));
        assertNotNull(line("car5"));
    }

    @Test
    public void soldOutLineBoxLeavesTheOtherLines() {
        MainActivity main = cart();
        RecyclerView list = main.findViewById(R.id.rv_card);
        click(list, "五花肉", R.id.cb_goods_card);
        // Unticking 五花肉 gives 222.5 - 112 = 110.5. The second tap, on a sold-out line, must leave
        // that total unchanged.
        assertEquals("¥ 110.5", money(main));
        // The tick rebuilt the list: the spinach now shows in a row view that showed another line.
        click(list, "菠菜", R.id.cb_goods_card);
        assertEquals("¥ 110.5", money(main));
    }

    @Test
    public void plusMinusAndTypedQuantityChangeTheCart() {
        MainActivity main = cart();
        RecyclerView list = main.findViewById(R.id.rv_card);
        // Each 上海青 unit costs 3.5: plus takes line car1 from 2 to 3 and the total from 222.5 to
        // 226.0, and minus brings both back.
        click(list, "上海青", R.id.iv_add);
        waitFor(() -> "¥ 226.0".equals(money(main)));
        assertEquals("3", line("car1").get("goodsnum").getAsString());
        click(list, "上海青", R.id.iv_sub);
        waitFor(() -> "¥ 222.5".equals(money(main)));
        assertEquals("2", line("car1").get("goodsnum").getAsString());
        // Tapping the count opens a keypad dialog. Keys 1, 2 and OK enter 12, so the line becomes
        // 12 × 3.5 = 42 instead of 7, and the total becomes 222.5 - 7 + 42 = 257.5.
        click(list, "上海青", R.id.tv_num);
        Dialog keyboard = ShadowDialog.getLatestDialog();
        keyboard.findViewById(R.id.tv_key_1).performClick();
        keyboard.findViewById(R.id.tv_key_2).performClick();
        keyboard.findViewById(R.id.tv_key_ok).performClick();
        waitFor(() -> "¥ 257.5".equals(money(main)));
        assertEquals("12", line("car1").get("goodsnum").getAsString());
    }

    @Test
    public void minusAtOneAsksThenRemovesTheLine() {
        MainActivity main = cart();
        RecyclerView list = main.findViewById(R.id.rv_card);
        // 黄瓜 (car4) holds one unit, so minus asks to remove the line rather than going to 0. The
        // server still holds 1 until the removal is confirmed.
        click(list, "黄瓜", R.id.iv_sub);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        assertEquals("1", line("car4").get("goodsnum").getAsString());
        ask.findViewById(R.id.tv_remove_confirm).performClick();
        waitFor(() -> texts(list).contains("全部商品(6)"));
        assertNull(line("car4"));
        // Removing 黄瓜's 9 takes the total from 222.5 to 213.5.
        assertEquals("¥ 213.5", money(main));
        // The tab's badge follows the cart.
        waitFor(() -> "6".contentEquals(main.getTvCardNum().getText()));
    }

    @Test
    public void deleteOneLineOrTheSelectionInEditMode() {
        MainActivity main = cart();
        RecyclerView list = main.findViewById(R.id.rv_card);
        // The per-line delete asks for confirmation before it removes 鸡蛋 (car7).
        click(list, "鸡蛋", R.id.iv_delete);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_remove_confirm).performClick();
        waitFor(() -> texts(list).contains("全部商品(6)"));
        assertNull(line("car7"));
        withText(list, "编辑").performClick();
        // In edit mode the submit button reads 删除 and deletes the ticked lines instead of checking
        // out.
        assertEquals("删除", ((TextView) main.findViewById(R.id.tv_submit)).getText().toString());
        // Tapping 天天自营's box unticks its lines, so the delete removes only the fruit supplier's
        // ticked line, car6, leaving 5.
        click(list, "天天自营", R.id.cb_shop);
        main.findViewById(R.id.tv_submit).performClick();
        waitFor(() -> texts(list).contains("全部商品(5)"));
        assertNull(line("car6"));
        assertEquals(5, server.list("carts").size());
    }

    @Test
    public void makeUpOpensTheActivityGoods() {
        MainActivity main = cart();
        // The make-up link on a line that takes part in an activity opens that activity's goods,
        // passing its id, a6.
        click(main.findViewById(R.id.rv_card), "红富士苹果", R.id.ll_make_up);
        Intent next = started(main, MakeUpActivity.class);
        assertEquals("a6", next.getStringExtra("activeid"));
    }

    /** Puts every goods but the custom basket on shop s1's common list, plus a copy of one goods, so it takes two pages. */
    private static void seedCommonList() {
        // deepCopy leaves g10 itself unchanged while the copy gets a new goods id, a new name and
        // a new first sku id, so the copy's sku does not clash with g10's.
        JsonObject extra = ShopServer.find(server.list("goods"), "goodsid", "g10").deepCopy();
        extra.addProperty("goodsid", "g11");
        extra.addProperty("goods_name", "小土豆");
        extra.getAsJsonArray("skus").get(0).getAsJsonObject().addProperty("skuid", "k14");
        server.list("goods").add(extra);
        // Adds ten entries for shop s1. Together with the single entry the server already holds
        // (the removal test below leaves 0 after deleting it), the list has 11, one more than the
        // first page of 10.
        for (String g : new String[]{"g2", "g3", "g4", "g5", "g6", "g7", "g8", "g10", "g11", "g9"}) {
            JsonObject often = new JsonObject();
            often.addProperty("listid", "l" + g);
            often.addProperty("shopid", "s1");
            often.addProperty("goodsid", g);
            server.list("oftens").add(often);
        }
    }

    private static MainActivity commonList() {
        login();
        MainActivity main = start(MainActivity.class, new Intent());
        main.findViewById(R.id.ll_common_list).performClick();
        // The wait checks rv_common for null as well as checking its adapter, because the view may
        // not yet be in the tree right after the tap.
        waitFor(() -> main.findViewById(R.id.rv_common) != null && ((RecyclerView) main.findViewById(R.id.rv_common)).getAdapter() != null);
        return main;
    }

    @Test
    public void commonListPagesAndChangesTheCart() {
        seedCommonList();
        MainActivity main = commonList();
        RecyclerView list = main.findViewById(R.id.rv_common);
        assertEquals(10, list.getAdapter().getItemCount());
        // Scrolling far past the end makes the list request the next page, which brings the
        // eleventh row.
        list.scrollBy(0, 100000);
        waitFor(() -> list.getAdapter().getItemCount() == 11);
        // Plus, minus and a typed count on a one-unit row.
        click(list, "上海青", R.id.iv_add);
        waitFor(() -> "3".equals(line("car1").get("goodsnum").getAsString()));
        // The row shows the count once the reply has come back to the app.
        waitFor(() -> "3".equals(((TextView) row(list, "上海青").findViewById(R.id.tv_num)).getText().toString()));
        click(list, "上海青", R.id.iv_sub);
        TextView num = row(list, "上海青").findViewById(R.id.tv_num);
        waitFor(() -> "2".equals(line("car1").get("goodsnum").getAsString()) && "2".equals(num.getText().toString()));
        // Setting the text and then sending IME_ACTION_DONE stands for typing a count and pressing
        // done on the keyboard.
        num.setText("6");
        num.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE);
        waitFor(() -> "6".equals(line("car1").get("goodsnum").getAsString()));
        // A row with several units expands to them; their plus adds that unit.
        click(list, "红富士苹果", R.id.iv_select_type);
        RecyclerView units = row(list, "红富士苹果").findViewById(R.id.my_recycler);
        waitFor(() -> units.getAdapter() != null && units.getAdapter().getItemCount() == 2);
        // The apples' 5斤装 is line car6; its plus takes the count from 1 to 2.
        click(units, "5斤装", R.id.iv_add);
        waitFor(() -> "2".equals(line("car6").get("goodsnum").getAsString()));
    }

    @Test
    public void commonListUnitsKeepTheirOwnCounts() {
        seedCommonList();
        MainActivity main = commonList();
        RecyclerView list = main.findViewById(R.id.rv_common);
        click(list, "红富士苹果", R.id.iv_select_type);
        RecyclerView units = row(list, "红富士苹果").findViewById(R.id.my_recycler);
        waitFor(() -> units.getAdapter() != null && units.getAdapter().getItemCount() == 2);
        // With a second row open, minus and plus in the first row's units change that unit, counting from none again.
        click(list, "香蕉", R.id.iv_select_type);
        RecyclerView bananas = row(list, "香蕉").findViewById(R.id.my_recycler);
        waitFor(() -> bananas.getAdapter() != null && bananas.getAdapter().getItemCount() == 2);
        // The count view is kept so that its visibility can be checked as it hides at zero and
        // shows again at one.
        TextView num = row(units, "5斤装").findViewById(R.id.tv_num);
        click(units, "5斤装", R.id.iv_sub);
        waitFor(() -> inCart("k2") == 0 && num.getVisibility() != View.VISIBLE);
        click(units, "5斤装", R.id.iv_add);
        waitFor(() -> inCart("k2") == 1 && num.getVisibility() == View.VISIBLE);
        assertEquals("1", num.getText().toString());
        // A typed count the cart refuses: the unit shows its count again.
        num.setText("60");
        num.onEditorAction(EditorInfo.IME_ACTION_DONE);
        waitForToast("库存不足，最多可购买50箱");
        // The refusal toast gives the stock cap of 50, and the unit goes back to showing 1.
        assertEquals("1", text(row(units, "5斤装"), R.id.tv_num));
    }

    @Test
    public void commonListRemovesARowAndOpensDetailsAndSearch() {
        MainActivity main = commonList();
        RecyclerView list = main.findViewById(R.id.rv_common);
        // As on the cart, tapping the row body opens details for g1.
        row(list, "上海青").performClick();
        Intent details = started(main, GoodsDetailsActivity.class);
        assertEquals("g1", details.getStringExtra("goodsid"));
        click(list, "上海青", R.id.iv_delete);
        // The confirmation dialog's button is found by its text in the dialog's decor view.
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        waitForToast("删除成功");
        // The unseeded server holds a single common-list entry, so removing 上海青 leaves none.
        assertEquals(0, server.list("oftens").size());
        waitFor(() -> !texts(main.findViewById(R.id.content)).contains("上海青"));
        main.findViewById(R.id.ll_search).performClick();
        assertNotNull(started(main, SearchActivity.class));
    }
}
