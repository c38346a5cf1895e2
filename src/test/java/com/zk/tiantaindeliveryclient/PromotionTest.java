package com.zk.tiantaindeliveryclient;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.stx.xhb.xbanner.XBanner;
import com.zk.shopserver.ShopServer;
import com.zk.tiantaindeliveryclient.activity.FullSubFullGiveActivity;
import com.zk.tiantaindeliveryclient.activity.GoodsDetailsActivity;
import com.zk.tiantaindeliveryclient.activity.SinglePromotionActivity;
import com.zk.tiantaindeliveryclient.activity.TimeLimitSaleActivity;

import org.junit.Test;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The promotion lists opened from the home menu: time-limited sale, full reduction / gift, single-item promotion. */
public class PromotionTest extends AppTest {

    /** Expands a multi-SKU row and returns its SKU list once loaded. */
    private static RecyclerView expand(View row, int skus) {
        row.findViewById(R.id.iv_select_type).performClick();
        RecyclerView nested = row.findViewById(R.id.my_recycler);
        waitFor(() -> nested.getAdapter() != null && nested.getAdapter().getItemCount() == skus);
        assertEquals(View.VISIBLE, row.findViewById(R.id.iv_open).getVisibility());
        return nested;
    }

    /** The typed quantity (where the row has one), plus and minus of a row, checked against the shop's cart on the server. */
    private static void editCart(RecyclerView list, int position, String skuid, int had, boolean typed) {
        if (typed) {
            // Typed after a plus, the quantity is what the cart holds.
            int plus = had + 1;
            row(list, position).findViewById(R.id.iv_add).performClick();
            waitFor(() -> inCart(skuid) == plus && text(row(list, position), R.id.tv_num).equals(String.valueOf(plus)));
            TextView box = row(list, position).findViewById(R.id.tv_num);
            box.setText("12");
            box.onEditorAction(EditorInfo.IME_ACTION_DONE);
            waitFor(() -> inCart(skuid) == 12);
            had = 12;
        }
        // The typed quantity redraws the row.
        View row = row(list, position);
        TextView num = row.findViewById(R.id.tv_num);
        int before = had;
        row.findViewById(R.id.iv_add).performClick();
        waitFor(() -> inCart(skuid) == before + 1 && num.getText().toString().equals(String.valueOf(before + 1)));
        row.findViewById(R.id.iv_sub).performClick();
        waitFor(() -> inCart(skuid) == before
                && (before > 0 ? num.getText().toString().equals(String.valueOf(before)) : num.getVisibility() != View.VISIBLE));
        if (before == 0) {
            // Added again after it was taken out, the row counts from nothing.
            row.findViewById(R.id.iv_add).performClick();
            waitFor(() -> inCart(skuid) == 1 && num.getVisibility() == View.VISIBLE && num.getText().toString().equals("1"));
        }
    }

    private static void opensDetails(Activity list, View row, String goodsid) {
        row.performClick();
        Intent next = nextStarted(list);
        assertEquals(GoodsDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(goodsid, next.getStringExtra("goodsid"));
    }

    @Test
    public void timeLimitedSale() {
        login();
        TimeLimitSaleActivity a = start(TimeLimitSaleActivity.class, new Intent());
        RecyclerView list = a.findViewById(R.id.rv_time_limit);
        waitFor(() -> list.getAdapter() != null);
        // The running sale (g3, g5), then the one to come (g4), then the ended one (g10): a header before each.
        assertEquals(7, list.getAdapter().getItemCount());
        assertEquals("距结束", text(row(list, 0), R.id.tv_time_status));
        assertTrue(text(row(list, 0), R.id.tv_time).matches("0[12]:[0-9]{2}:[0-9]{2}"));
        assertTrue(text(row(list, 3), R.id.tv_time).endsWith("开售"));
        assertEquals(List.of("限时特惠", "已经结束", "00:00:00"), texts(row(list, 5)));
        assertEquals("西红柿", text(row(list, 1), R.id.tv_title));
        assertEquals("¥9.9/箱(5斤)", text(row(list, 1), R.id.tv_sub_desc));
        editCart(list, 1, "k4", 3, true);
        RecyclerView skus = expand(row(list, 2), 2);
        editCart(skus, 0, "k6", 0, false);
        opensDetails(a, row(list, 4), "g4");
        // The banner of bannertype "1": its first page opens the goods it names.
        ViewPager pages = (ViewPager) ((XBanner) a.findViewById(R.id.xbanner)).getChildAt(0);
        assertEquals(2, pages.getAdapter().getCount());
        pages.getChildAt(0).performClick();
        assertEquals("g3", nextStarted(a).getStringExtra("goodsid"));
    }

    @Test
    public void fullReductionAndGift() {
        // g2 (full gift, two SKUs), g7 (full reduction, one SKU) and nine more like g7.
        promotionList(FullSubFullGiveActivity.class, "满减满送", "g2", "g7", 9);
    }

    @Test
    public void singleItemPromotion() {
        // g6 (two SKUs) and ten more with one of its SKUs each.
        promotionList(SinglePromotionActivity.class, "单品促销", "g6", "g6", 10);
    }

    @Test
    public void failedLaterPageKeepsTheListAndIsAskedAgain() {
        // g2, g7 and eight copies of g7 fill the first page of ten.
        for (int i = 1; i <= 8; i++) {
            JsonObject g = ShopServer.find(server.db.getAsJsonArray("goods"), "goodsid", "g7").deepCopy();
            g.addProperty("goodsid", "g7c" + i);
            server.db.getAsJsonArray("goods").add(g);
        }
        login();
        FullSubFullGiveActivity a = start(FullSubFullGiveActivity.class, new Intent());
        RecyclerView list = a.findViewById(R.id.rv_full_sub);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);
        List<String> pages = new ArrayList<>();
        server.on("c/fp/fullgoodslist", req -> {
            pages.add(req.p("pageCurrent"));
            return Map.of("code", 500, "msg", "服务繁忙");
        });
        list.scrollBy(0, 100000);
        waitForToast("服务繁忙");
        assertTrue(list.isShown());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        list.scrollBy(0, -300);
        list.scrollBy(0, 100000);
        waitFor(() -> pages.size() == 2);
        assertEquals(List.of("2", "2"), pages);
    }

    @Test
    public void fullReductionRowShowsItsCountAgainWhenTheCartRefusesATypedOne() {
        login();
        Activity a = start(FullSubFullGiveActivity.class, new Intent());
        RecyclerView list = a.findViewById(R.id.rv_full_sub);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        // 五花肉 (k10): seven in the cart, fifty in stock.
        TextView num = row(list, "五花肉").findViewById(R.id.tv_num);
        num.setText("60");
        num.onEditorAction(EditorInfo.IME_ACTION_DONE);
        waitForToast("库存不足，最多可购买50份");
        assertEquals("7", text(row(list, "五花肉"), R.id.tv_num));
    }

    private static String skuOf(String goodsid) {
        return ShopServer.find(server.db.getAsJsonArray("goods"), "goodsid", goodsid)
                .getAsJsonArray("skus").get(0).getAsJsonObject().get("skuid").getAsString();
    }

    /**
     * Both lists page by ten, refresh, expand multi-SKU rows and edit the cart in place. The list holds the
     * multi-SKU goods, the base goods and copies: the first of the multi-SKU goods, the others of the base
     * with one SKU each; the second copy is in the cart.
     */
    private static void promotionList(Class<? extends Activity> type, String title, String multi, String base, int copies) {
        List<String> rows = new ArrayList<>(multi.equals(base) ? List.of(multi) : List.of(multi, base));
        for (int i = 1; i <= copies; i++) {
            JsonObject g = ShopServer.find(server.db.getAsJsonArray("goods"), "goodsid", i == 1 ? multi : base).deepCopy();
            JsonArray skus = new JsonArray();
            for (JsonElement k : g.getAsJsonArray("skus")) {
                k.getAsJsonObject().addProperty("skuid", k.getAsJsonObject().get("skuid").getAsString() + "c" + i);
                if (i == 1 || skus.size() == 0) {
                    skus.add(k);
                }
            }
            g.add("skus", skus);
            g.addProperty("goodsid", base + "c" + i);
            server.db.getAsJsonArray("goods").add(g);
            rows.add(base + "c" + i);
        }
        JsonObject line = new JsonObject();
        for (String[] f : new String[][]{{"carid", "carc2"}, {"shopid", "s1"}, {"goodsid", base + "c2"}, {"skuid", skuOf(base + "c2")}, {"goodsnum", "2"}}) {
            line.addProperty(f[0], f[1]);
        }
        server.db.getAsJsonArray("carts").add(line);
        login();
        Activity a = start(type, new Intent());
        assertEquals(title, ((TextView) a.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView list = a.findViewById(R.id.rv_full_sub);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);
        // Scrolled to its end, the list loads the next page; pulled down, it starts again from page 1.
        list.scrollBy(0, 100000);
        waitFor(() -> list.getAdapter().getItemCount() == 11);
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        drag(a.findViewById(R.id.srl_full_sub), 50, 600);
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        editCart(list, rows.indexOf(base + "c2"), skuOf(base + "c2"), 2, true);
        editCart(list, rows.indexOf(base + "c3"), skuOf(base + "c3"), 0, false);
        // With two rows open, each SKU list edits its own SKUs.
        RecyclerView skus = expand(row(list, 0), 2);
        expand(row(list, rows.indexOf(base + "c1")), 2);
        editCart(skus, 0, skuOf(multi), inCart(skuOf(multi)), false);
        opensDetails(a, row(list, rows.indexOf(base + "c2")), base + "c2");
    }

    private static void drag(View v, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, toY, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, toY, 0));
    }
}
