/*
 * Robolectric tests of MainActivity's home and category tabs, run against the shop server held in
 * server. Most tests start through home, which opens the main screen with a login intent (or none,
 * as a guest) and waits until the home goods list has rows. Some tests edit server.db before
 * starting or mid-test so that the next reply carries the changed data. Taps are then checked
 * either by the next started intent, read through opened or nextStarted, or by waiting for lists,
 * the cart badge and inCart to reach expected values. Fragments are looked up by class on each use
 * through fragment, and the category fragment is waited for rather than assumed.
 */
package com.zk.tiantaindeliveryclient;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.stx.xhb.xbanner.XBanner;
import com.zk.shopserver.ShopServer;
import com.zk.tiantaindeliveryclient.activity.CommonWebActivity;
import com.zk.tiantaindeliveryclient.activity.CouponCollectionActivity;
import com.zk.tiantaindeliveryclient.activity.FullSubFullGiveActivity;
import com.zk.tiantaindeliveryclient.activity.GoodsDetailsActivity;
import com.zk.tiantaindeliveryclient.activity.LoginActivity;
import com.zk.tiantaindeliveryclient.activity.MainActivity;
import com.zk.tiantaindeliveryclient.activity.SearchActivity;
import com.zk.tiantaindeliveryclient.activity.SinglePromotionActivity;
import com.zk.tiantaindeliveryclient.activity.TimeLimitSaleActivity;
import com.zk.tiantaindeliveryclient.fragment.AllMenuFragment;
import com.zk.tiantaindeliveryclient.fragment.MainFragment;
import com.zk.tiantaindeliveryclient.utils.SharedPreferUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home tab (MainFragment) and the category tab (AllMenuFragment) of MainActivity. */
public class HomeTest extends AppTest {

    /**
     * Returns the first attached fragment of the given class, or null when none is attached yet;
     * callers that need one later poll for it with waitFor.
     */
    static <T extends Fragment> T fragment(FragmentActivity a, Class<T> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    /** The class of the next screen the activity opens. */
    static String opened(Activity a) {
        // Reads the class name from the next started intent, so it fits only explicit intents;
        // call intents are checked by action instead.
        return nextStarted(a).getComponent().getClassName();
    }

    static int count(RecyclerView rv) {
        // An adapter not yet set counts as zero rows, so waits can poll before the first reply
        // arrives.
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    /** Logs in as the given user, opens the main screen and waits for the home goods. */
    private static MainActivity home(String mobile, String pwd) {
        // A null mobile starts a guest session with a plain intent; otherwise login(mobile, pwd)
        // supplies the start intent.
        MainActivity a = start(MainActivity.class, mobile == null ? new Intent() : login(mobile, pwd));
        RecyclerView goods = homeView(a).findViewById(R.id.rv_goods);
        waitFor(() -> count(goods) > 0);
        return a;
    }

    private static View homeView(MainActivity a) {
        // Read fresh from the fragment on each call, so a view that has been built again is still
        // found.
        return fragment(a, MainFragment.class).getView();
    }

    private static RecyclerView homeGoods(MainActivity a) {
        return homeView(a).findViewById(R.id.rv_goods);
    }

    @Test
    public void homeFillsEverySection() {
        // This user's shop is the one whose cart holds seven items.
        MainActivity a = home("13800000001", "123456");
        View home = homeView(a);
        GridView menu = home.findViewById(R.id.gv_menu);
        ViewFlipper notices = home.findViewById(R.id.vf_notice_scroll);
        // Both the menu adapter and the two notice views arrive later, so one wait covers both.
        waitFor(() -> menu.getAdapter() != null && notices.getChildCount() == 2);
        assertEquals(6, menu.getAdapter().getCount());
        // With two notices loaded the flipper is running.
        assertTrue(notices.isFlipping());
        ImageView coupon = home.findViewById(R.id.iv_coupon);
        // The coupon image is set only once it has loaded.
        waitFor(() -> coupon.getDrawable() != null);
        assertTrue(texts(notices).contains("端午节期间正常配送"));
        // Five title tabs on the server, the first four shown; the first tab's goods.
        assertEquals(4, count(home.findViewById(R.id.rv_mid_title)));
        // Row 0 of the first tab: tag, name, SKU, currency sign, price and unit, in view order.
        assertEquals(List.of("新品", "上海青", "1斤", "¥", "3.50", "/袋"), texts(row(homeGoods(a), 0)));
        // Four goods under the first tab.
        assertEquals(4, count(homeGoods(a)));
        home.findViewById(R.id.iv_coupon).performClick();
        // opened consumes each started intent, so the search check below sees only its own tap.
        assertEquals(CouponCollectionActivity.class.getName(), opened(a));
        home.findViewById(R.id.ll_search).performClick();
        assertEquals(SearchActivity.class.getName(), opened(a));
    }

    @Test
    public void menuTapsOpenPromotionsOrSwitchToTheCategory() {
        MainActivity a = home("13800000001", "123456");
        GridView menu = homeView(a).findViewById(R.id.gv_menu);
        // Waiting for all six child views means that getChildAt below returns real item views.
        waitFor(() -> menu.getAdapter() != null && menu.getChildCount() == 6);
        Class<?>[] pages = {TimeLimitSaleActivity.class, SinglePromotionActivity.class, FullSubFullGiveActivity.class};
        // The first three menu items open the time-limited, single-item and full-reduction or gift
        // promotion screens, in that order.
        for (int i = 0; i < 3; i++) {
            menu.performItemClick(menu.getChildAt(i), i, i);
            assertEquals(pages[i].getName(), opened(a));
        }
        // 水果 (category 20): the category tab opens on it, with its sub-categories and their goods.
        menu.performItemClick(menu.getChildAt(4), 4, 4);
        View menuView = waitForCategoryGoods(a);
        // The category bottom tab is marked selected after the switch.
        assertTrue(a.findViewById(R.id.ll_all_menu).isSelected());
        // Only the first text of row 1, the category name, is compared, because the row holds more
        // views.
        assertEquals(List.of("水果"), texts(row(menuView.findViewById(R.id.rv_menu_title), 1)).subList(0, 1));
        assertTrue(row(menuView.findViewById(R.id.rv_menu_title), 1).findViewById(R.id.iv_select).isShown());
        assertEquals("红富士苹果", text(row(menuView.findViewById(R.id.rv_goods), 0), R.id.tv_title));
    }

    @Test
    public void aRecreatedMainScreenShowsOnlyItsTab() {
        // Built with the login intent and fully set up, then switched to the category tab before
        // recreation.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, login()).setup();
        c.get().findViewById(R.id.ll_all_menu).performClick();
        waitForCategoryGoods(c.get());
        // recreate rebuilds the activity and its fragments; afterwards only the home fragment may
        // have a visible view, so a restored category fragment must not show over it.
        c.recreate();
        List<String> shown = new ArrayList<>();
        for (Fragment f : c.get().getSupportFragmentManager().getFragments()) {
            // A fragment counts as shown only when it has a view and is not hidden.
            if (f.getView() != null && !f.isHidden()) {
                shown.add(f.getClass().getSimpleName());
            }
        }
        assertEquals(List.of("MainFragment"), shown);
    }

    /** Waits for the category tab to show goods and returns its view. */
    private static View waitForCategoryGoods(MainActivity a) {
        // A one-element array lets the lambda hand the found fragment out.
        AllMenuFragment[] f = new AllMenuFragment[1];
        // The conditions short-circuit in order: fragment attached, its view created, then its
        // goods list holding rows.
        waitFor(() -> (f[0] = fragment(a, AllMenuFragment.class)) != null && f[0].getView() != null
                && count(f[0].getView().findViewById(R.id.rv_goods)) > 0);
        return f[0].getView();
    }

    @Test
    public void bannerTapsOpenDetailsTheCategoryOrThePage() {
        MainActivity a = home("13800000001", "123456");
        XBanner banner = homeView(a).findViewById(R.id.xbanner);
        // Page 0 is a goods banner that carries g3.
        tapBanner(banner, 0);
        Intent details = nextStarted(a);
        assertEquals(GoodsDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("g3", details.getStringExtra("goodsid"));
        // Page 2 opens the web page with the banner's image path on the server host.
        tapBanner(banner, 2);
        Intent web = nextStarted(a);
        assertEquals(CommonWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(server.host() + "img/banner_page.png", web.getStringExtra("url"));
        // Page 1 switches to the category tab with category row 1 selected.
        tapBanner(banner, 1);
        View menuView = waitForCategoryGoods(a);
        assertTrue(row(menuView.findViewById(R.id.rv_menu_title), 1).findViewById(R.id.iv_select).isShown());
    }

    private static void tapBanner(XBanner banner, int position) {
        // XBanner's first child is its ViewPager.
        ViewPager pager = (ViewPager) banner.getChildAt(0);
        // The server sends three banners, so three pages are expected before any tap.
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3);
        // Jumps without animation, so the scroll offset is final at once.
        pager.setCurrentItem(position, false);
        // Measuring and laying out at a fixed 320 by 160 gives every page a position that can be
        // compared.
        pager.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(160, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 320, 160);
        for (int i = 0; i < pager.getChildCount(); i++) {
            // The current page is the child whose left edge equals the scroll offset; with
            // 320-wide pages, item 2 sits at 640 once the pager has scrolled there.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                pager.getChildAt(i).performClick();
                return;
            }
        }
        // No child matched the offset, so the tap could not be made.
        throw new AssertionError("no banner page " + position);
    }

    /** Eleven goods under the second tab: a page of ten, then one more. */
    private static void elevenHotGoods() {
        // ShopServer.find picks title tab t2 from the seed, and the ids are appended to its goods
        // array.
        JsonArray hot = ShopServer.find(server.db.getAsJsonArray("titles"), "itemid", "t2").getAsJsonArray("goods");
        // Eight ids are added to the three already under t2, making eleven; g1 comes last, so the
        // eleventh row is g1 again.
        for (String id : new String[]{"g1", "g3", "g4", "g5", "g8", "g9", "g10", "g1"}) {
            hot.add(id);
        }
    }

    @Test
    public void titleTabsSwitchTheGoodsAndLoadMore() {
        elevenHotGoods();
        MainActivity a = home("13800000001", "123456");
        RecyclerView tabs = homeView(a).findViewById(R.id.rv_mid_title);
        // Row 1 of the tabs is t2.
        row(tabs, 1).performClick();
        RecyclerView goods = homeGoods(a);
        // The first page holds ten rows.
        waitFor(() -> count(homeGoods(a)) == 10);
        assertEquals("红富士苹果", text(row(homeGoods(a), 0), R.id.tv_goods_name));
        ScrollView page = homeView(a).findViewById(R.id.scv_main);
        // Scrolling far past the end of the page makes the screen ask for the next page.
        page.scrollTo(0, 100000);
        waitFor(() -> count(homeGoods(a)) == 11);
        // A goods tap opens its details.
        row(homeGoods(a), 10).performClick();
        Intent details = nextStarted(a);
        assertEquals(GoodsDetailsActivity.class.getName(), details.getComponent().getClassName());
        // Row 10 is the g1 appended last.
        assertEquals("g1", details.getStringExtra("goodsid"));
        // A tab with no goods empties the grid.
        ShopServer.find(server.db.getAsJsonArray("titles"), "itemid", "t3").add("goods", new JsonArray());
        row(tabs, 2).performClick();
        waitFor(() -> count(homeGoods(a)) == 0);
    }

    @Test
    public void goodsBoundAgainAfterLoginShowPriceAndAdd() {
        elevenHotGoods();
        // Starts as a guest, with no login intent.
        MainActivity a = home(null, null);
        row((RecyclerView) homeView(a).findViewById(R.id.rv_mid_title), 1).performClick();
        waitFor(() -> count(homeGoods(a)) == 10);
        // Logged in while the home page stays, the next page binds every row again.
        login();
        ((ScrollView) homeView(a).findViewById(R.id.scv_main)).scrollTo(0, 100000);
        waitFor(() -> count(homeGoods(a)) == 11);
        // The list is laid out so that every one of the eleven rows exists as a child view.
        RecyclerView goods = laidOut(homeGoods(a));
        assertEquals(11, goods.getChildCount());
        for (int i = 0; i < 11; i++) {
            View card = goods.getChildAt(i);
            // Every row, the ten bound before login included, must now show the price symbol and
            // the add button.
            assertTrue(card.findViewById(R.id.tv_symbol).getVisibility() == View.VISIBLE && card.findViewById(R.id.iv_add).getVisibility() == View.VISIBLE);
        }
    }

    /** Opens the quick-buy dialog of the home goods at the position and returns its SKU list. */
    private static RecyclerView quickBuy(MainActivity a, int position) {
        // The add button on a home card opens a dialog that lists the goods' SKUs instead of
        // adding directly.
        row(homeGoods(a), position).findViewById(R.id.iv_add).performClick();
        Dialog dialog = latestDialog();
        RecyclerView skus = dialog.findViewById(R.id.my_recycler);
        waitFor(() -> count(skus) > 0);
        return skus;
    }

    @Test
    public void quickBuyAddsAndRemovesAndTheBadgeFollows() {
        MainActivity a = home("13800000001", "123456");
        TextView badge = a.findViewById(R.id.tv_card_num);
        // The badge starts at the shop's seven cart items.
        waitFor(() -> "7".equals(badge.getText().toString()));
        // 香蕉 has two SKUs, none in the cart yet.
        RecyclerView skus = quickBuy(a, 2);
        assertEquals(2, count(skus));
        EditText num = row(skus, 0).findViewById(R.id.tv_num);
        // The count stays hidden for an SKU that is not in the cart.
        assertFalse(num.isShown());
        row(skus, 0).findViewById(R.id.iv_add).performClick();
        // One add puts k6 in the cart once, shows its count and raises the badge to 8.
        waitFor(() -> inCart("k6") == 1 && num.isShown() && "8".equals(badge.getText().toString()));
        assertEquals("1", num.getText().toString());
        row(skus, 0).findViewById(R.id.iv_add).performClick();
        waitFor(() -> inCart("k6") == 2 && "2".equals(num.getText().toString()));
        row(skus, 0).findViewById(R.id.iv_sub).performClick();
        waitFor(() -> inCart("k6") == 1 && "1".equals(num.getText().toString()));
        row(skus, 0).findViewById(R.id.iv_sub).performClick();
        // Two adds and two subtractions bring k6 back to zero, hide the count and return the badge
        // to 7.
        waitFor(() -> inCart("k6") == 0 && !num.isShown() && "7".equals(badge.getText().toString()));
        // Added again after the count was hidden, it counts from none.
        row(skus, 0).findViewById(R.id.iv_add).performClick();
        waitFor(() -> inCart("k6") == 1 && num.isShown());
        assertEquals("1", num.getText().toString());
    }

    @Test
    public void outOfStockSkuTakesARestockReminder() {
        // The first goods of tab t1 is replaced by g2, so home row 0 opens a goods with an
        // out-of-stock second SKU.
        JsonArray hot = ShopServer.find(server.db.getAsJsonArray("titles"), "itemid", "t1").getAsJsonArray("goods");
        hot.set(0, new com.google.gson.JsonPrimitive("g2"));
        MainActivity a = home("13800000001", "123456");
        // 红富士苹果's 10斤装 (k3) is out of stock.
        RecyclerView skus = quickBuy(a, 0);
        TextView noStock = row(skus, 1).findViewById(R.id.tv_no_stock);
        assertEquals("到货提醒", noStock.getText().toString());
        // The out-of-stock row hides its quantity controls.
        assertFalse(row(skus, 1).findViewById(R.id.ll_card_num).isShown());
        noStock.performClick();
        waitFor(() -> "已订阅".equals(noStock.getText().toString()));
        assertEquals("订阅成功", text(latestDialog().getWindow().getDecorView(), R.id.tv_ui_title));
        JsonObject remind = ShopServer.find(server.db.getAsJsonArray("reminds"), "skuid", "k3");
        // The stored reminder carries the logged-in shop's id.
        assertEquals("s1", remind.get("shopid").getAsString());
    }

    @Test
    public void customerServiceIsCalledAfterTheDialog() {
        MainActivity a = home("13800000001", "123456");
        // The dialog shows the number stored under customphone, so it is set before the tap.
        SharedPreferUtils.getInstance().put(a, "customphone", "4008001234");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        homeView(a).findViewById(R.id.iv_message).performClick();
        Dialog dialog = latestDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("拨打客服电话4008001234？"));
        dialog.findViewById(R.id.tv_ui_confirm).performClick();
        Intent[] call = new Intent[1];
        // Other activities may start first, and each poll consumes one intent, so the wait skips
        // ahead to the first call intent.
        waitFor(() -> (call[0] = shadowOf(a).getNextStartedActivity()) != null && Intent.ACTION_CALL.equals(call[0].getAction()));
        assertEquals("tel:4008001234", call[0].getDataString());
    }

    @Test
    public void guestIsSentToLoginFromEveryTap() {
        MainActivity a = home(null, null);
        // A guest sees a notice instead of a price.
        assertEquals("入住后可见", text(row(homeGoods(a), 0), R.id.tv_foods_price));
        View home = homeView(a);
        GridView menu = home.findViewById(R.id.gv_menu);
        waitFor(() -> menu.getChildCount() == 6);
        // Goods row, search, message and coupon each open login for a guest; opened consumes each
        // intent, so every check sees only its own tap.
        View[] taps = {row(homeGoods(a), 0), home.findViewById(R.id.ll_search), home.findViewById(R.id.iv_message), home.findViewById(R.id.iv_coupon)};
        for (View tap : taps) {
            tap.performClick();
            assertEquals(LoginActivity.class.getName(), opened(a));
        }
        // Menu item 3 needs login as well.
        menu.performItemClick(menu.getChildAt(3), 3, 3);
        assertEquals(LoginActivity.class.getName(), opened(a));
        // The category tab shows no prices either, and its rows lead to login too.
        RecyclerView goods = categories(a).findViewById(R.id.rv_goods);
        assertEquals("入住后可见", text(row(goods, 0), R.id.tv_money));
        row(goods, 0).performClick();
        assertEquals(LoginActivity.class.getName(), opened(a));
    }

    @Test
    public void shopUnderReviewIsToldItsState() {
        // The second user's shop is still under review, so a state dialog appears on start.
        MainActivity a = home("13800000002", "654321");
        Dialog state = latestDialog();
        assertTrue(texts(state.getWindow().getDecorView()).contains("您的门店正在审核中，审核通过后即可使用"));
        state.dismiss();
        assertEquals("入住后可见", text(row(homeGoods(a), 0), R.id.tv_foods_price));
        // Empties the queue of started activities, so the null check below sees only what the
        // goods tap starts.
        while (shadowOf(a).getNextStartedActivity() != null) {
            // What opened so far (the permission request).
        }
        row(homeGoods(a), 0).performClick();
        Dialog again = latestDialog();
        // The tap shows a new state dialog and opens nothing.
        assertTrue(again != state && texts(again.getWindow().getDecorView()).contains("您的门店正在审核中，审核通过后即可使用"));
        assertNull(shadowOf(a).getNextStartedActivity());
        // Approved while the home page stays: a tap on its tab stores the state, and goods open.
        shop(user("u2").get("shopid").getAsString()).addProperty("issure", "2");
        a.findViewById(R.id.ll_home).performClick();
        // The tab tap fetches the shop again and stores the new state in preferences.
        waitFor(() -> "2".equals(SharedPreferUtils.getInstance().get(a, "issure")));
        row(homeGoods(a), 0).performClick();
        assertEquals(GoodsDetailsActivity.class.getName(), opened(a));
    }

    /** Opens the category tab and waits for its goods. */
    private static View categories(MainActivity a) {
        a.findViewById(R.id.ll_all_menu).performClick();
        return waitForCategoryGoods(a);
    }

    @Test
    public void categoryTabChainsCategoriesSubCategoriesAndGoods() {
        MainActivity a = home("13800000001", "123456");
        View tab = categories(a);
        RecyclerView tops = tab.findViewById(R.id.rv_menu_title), subs = tab.findViewById(R.id.rv_sub_title);
        RecyclerView goods = tab.findViewById(R.id.rv_goods);
        // The first top category has three sub-categories, and the first of those has two goods.
        assertEquals(3, count(tops));
        assertEquals(3, count(subs));
        assertEquals(2, count(goods));
        row(subs, 1).performClick();
        // Tapping sub-category 1 swaps the goods.
        waitFor(() -> "西红柿".equals(text(row(goods, 0), R.id.tv_title)));
        row(tops, 2).performClick();
        // Tapping top category 2 reloads both lists: two sub-categories, and goods from the first
        // of them.
        waitFor(() -> count(subs) == 2 && "鸡蛋".equals(text(row(goods, 0), R.id.tv_title)));
        // A row tap opens the details.
        row(goods, 0).performClick();
        assertEquals("g6", nextStarted(a).getStringExtra("goodsid"));
    }

    @Test
    public void categoryGoodsLoadMore() {
        // Twenty-one goods in 叶菜: a page of twenty, then one more.
        JsonArray all = server.db.getAsJsonArray("goods");
        JsonObject spinach = ShopServer.find(all, "goodsid", "g1");
        // Each copy keeps all of g1's fields, its category included, and gets only a new id and
        // name; with g1 and the goods already there they make twenty-one.
        for (int i = 0; i < 19; i++) {
            JsonObject copy = spinach.deepCopy();
            copy.addProperty("goodsid", "gx" + i);
            copy.addProperty("goods_name", "青菜" + i);
            all.add(copy);
        }
        MainActivity a = home("13800000001", "123456");
        RecyclerView goods = categories(a).findViewById(R.id.rv_goods);
        // The first page holds twenty.
        waitFor(() -> count(goods) == 20);
        // Scrolling far down reaches the end of the list and asks for the next page.
        goods.scrollBy(0, 100000);
        waitFor(() -> count(goods) == 21);
    }

    @Test
    public void categoryRowAddsWithTheFlyingDotAndRemoves() {
        MainActivity a = home("13800000001", "123456");
        View tab = categories(a);
        RecyclerView goods = tab.findViewById(R.id.rv_goods);
        FrameLayout content = tab.findViewById(R.id.fl_content);
        // The flying dot is added as a child of this frame and removed when it lands, so the child
        // count shows whether it is present.
        int children = content.getChildCount();
        // 上海青 (k1): two in the cart.
        EditText num = row(goods, 0).findViewById(R.id.tv_num);
        // The shop's cart holds two of k1.
        assertEquals("2", num.getText().toString());
        row(goods, 0).findViewById(R.id.iv_add).performClick();
        assertEquals(children + 1, content.getChildCount());
        // The wait needs the cart at 3, the count showing 3 and the dot gone.
        waitFor(() -> inCart("k1") == 3 && "3".equals(num.getText().toString()) && content.getChildCount() == children);
        // A quantity typed after a plus or a minus replaces the count.
        num.setText("5");
        // Done on the keyboard submits the typed quantity, which replaces the count: the cart goes
        // from 3 to 5, not to 8.
        num.onEditorAction(EditorInfo.IME_ACTION_DONE);
        waitFor(() -> inCart("k1") == 5);
        // Looked up again from the row, so the box checked is the one shown now.
        EditText box = row(goods, 0).findViewById(R.id.tv_num);
        row(goods, 0).findViewById(R.id.iv_sub).performClick();
        waitFor(() -> inCart("k1") == 4 && "4".equals(box.getText().toString()));
        box.setText("0");
        box.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // Typing 0 does not remove the SKU: after the minus left 4, the cart ends at 1.
        waitFor(() -> inCart("k1") == 1);
        // More than the stock: the cart refuses it and the row shows its count again.
        EditText again = row(goods, 0).findViewById(R.id.tv_num);
        // 101 is one more than the stock of 100.
        again.setText("101");
        again.onEditorAction(EditorInfo.IME_ACTION_DONE);
        waitForToast("库存不足，最多可购买100袋");
        // The refused amount is dropped and the row shows the cart's count of 1 again.
        assertEquals("1", text(row(goods, 0), R.id.tv_num));
    }

    @Test
    public void multiSkuRowExpandsAndAdds() {
        MainActivity a = home("13800000001", "123456");
        View tab = categories(a);
        row((RecyclerView) tab.findViewById(R.id.rv_menu_title), 1).performClick();
        RecyclerView goods = tab.findViewById(R.id.rv_goods);
        waitFor(() -> "红富士苹果".equals(text(row(goods, 0), R.id.tv_title)));
        // The select-type button expands the row's SKU list inside the row.
        row(goods, 0).findViewById(R.id.iv_select_type).performClick();
        RecyclerView skus = row(goods, 0).findViewById(R.id.my_recycler);
        waitFor(() -> count(skus) == 2);
        assertTrue(row(goods, 0).findViewById(R.id.iv_open).isShown());
        row(skus, 0).findViewById(R.id.iv_add).performClick();
        // One tap brings k2 to two, so the cart already held one k2.
        waitFor(() -> inCart("k2") == 2 && "2".equals(text(row(skus, 0), R.id.tv_num)));
        row(goods, 0).findViewById(R.id.iv_open).performClick();
        // The open button folds the SKU list away again.
        assertFalse(skus.isShown());
    }
}
