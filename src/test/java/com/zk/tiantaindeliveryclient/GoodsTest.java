/*
 * Robolectric tests of the goods details screen, run against the shop server held in server. Each
 * test logs in and opens GoodsDetailsActivity through open, which starts it with a goodsid extra
 * and blocks until the delivery time and the cart button have been filled. It then taps views and
 * checks both the screen and the server's db. The helpers shown and has read view visibility and
 * server records, and has looks only at records of shop s1.
 */
package com.zk.tiantaindeliveryclient;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.youth.banner.Banner;
import com.zk.tiantaindeliveryclient.activity.GoodsDetailsActivity;
import com.zk.tiantaindeliveryclient.activity.MainActivity;
import com.zk.tiantaindeliveryclient.adapter.MyBannerAdapter;
import com.zk.tiantaindeliveryclient.utils.SharedPreferUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Goods details: what the screen shows for each kind of goods, and what the user can do there. */
public class GoodsTest extends AppTest {

    /** Opens the details of a goods item as the list screens do, and waits until all its replies have come. */
    static GoodsDetailsActivity open(String goodsid) {
        // Started with the same goodsid extra that the list screens put on their intents; the
        // tests pass seed ids from g1 to g10.
        GoodsDetailsActivity a = start(GoodsDetailsActivity.class, new Intent().putExtra("goodsid", goodsid));
        // Shop s1 has goods in its cart, so the button ends up with their count (or the phone booking).
        waitFor(() -> text(a, R.id.tv_post_time).length() > 0 && text(a, R.id.tv_add_card).matches("查看购物车\\(\\d+\\)|电话预约"));
        return a;
    }

    /**
     * True only for VISIBLE, so INVISIBLE and GONE views both count as hidden; the id must exist
     * in the layout, since findViewById's result is used directly.
     */
    static boolean shown(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /**
     * Scans the db array named by key for a record of shop s1 whose field equals value, stopping
     * at the first match, so duplicates make no difference; every record in that array must carry
     * shopid and the field.
     */
    static boolean has(String key, String field, String value) {
        for (JsonElement e : server.db.getAsJsonArray(key)) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("shopid").getAsString().equals("s1") && o.get(field).getAsString().equals(value)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void detailsShowTheGoods() {
        login();
        // Clears the stored deptid first, so the check below proves that opening g3 is what writes
        // d1.
        SharedPreferUtils.getInstance().put(RuntimeEnvironment.getApplication(), "deptid", "");
        GoodsDetailsActivity a = open("g3");
        assertEquals("d1", SharedPreferUtils.getInstance().get(a, "deptid"));
        assertEquals("西红柿", text(a, R.id.tv_title));
        assertEquals("沙瓤自然熟", text(a, R.id.tv_details));
        // The banner: the video first, then the two gallery images.
        Banner<?, ?> banner = a.findViewById(R.id.xbanner);
        // Three pages: one video plus two gallery images.
        assertEquals(3, banner.getRealCount());
        // ViewPager2 keeps its pages in a RecyclerView as its first child, so rows can be read
        // from it; row 0 is the video page and holds banner_vp.
        RecyclerView pages = (RecyclerView) banner.getViewPager2().getChildAt(0);
        assertNotNull(row(pages, 0).findViewById(R.id.banner_vp));
        // Position 1 is the first gallery image, so its view type must be the adapter's IMAGE
        // type.
        assertEquals(MyBannerAdapter.IMAGE, banner.getAdapter().getItemViewType(1));
        // The attribute list yields each label followed by its value, in seed order.
        assertEquals(Arrays.asList("产地", "山东寿光", "规格", "5斤/箱", "储存", "常温"), texts(a.findViewById(R.id.my_details)));
        // containsAll ignores order and extra texts, so the SKU row only has to contain its name,
        // unit price, original price and the 3.
        assertTrue(texts(row(a.findViewById(R.id.rv_sku), 0)).containsAll(Arrays.asList("5斤装", "¥9.90/箱", "¥15.00", "3")));
        // The rich description is loaded into the WebView as HTML data, so the shadow's last
        // loaded data is checked rather than a URL.
        assertTrue(shadowOf((WebView) a.findViewById(R.id.wb_details)).getLastLoadData().data.contains("<h3>自然熟西红柿</h3>"));
        // The delivery day may be either of the next two days, so the pattern accepts both.
        assertTrue(text(a, R.id.tv_post_time).matches("现在下单，预计(明天|后天)12:00前送达"));
        assertEquals("查看购物车(7)", text(a, R.id.tv_add_card));
        // A running time-limited sale counts down to its end (two hours after the seed's start).
        assertEquals("限时促销", text(a, R.id.tv_goods_activity));
        // The hour field may read 01 or 02, so the check holds wherever the test falls within the
        // sale's two hours.
        assertTrue(shown(a, R.id.tv_timer) && text(a, R.id.tv_timer).matches("0[12]:[0-9]{2}:[0-9]{2}"));
    }

    @Test
    public void eachPromotionKindHasItsRow() {
        login();
        GoodsDetailsActivity normal = open("g1");
        assertEquals("正常售卖", text(normal, R.id.tv_goods_activity));
        // Plain goods keep the whole promotion row gone.
        assertEquals(View.GONE, normal.findViewById(R.id.ll_all_activity).getVisibility());
        // Each entry is goodsid, promotion label and promotion text.
        String[][] kinds = {{"g6", "单品促销", "鸡蛋单品特价"}, {"g7", "满减", "满100减10"}, {"g2", "满送", "满200送上海青"}};
        for (String[] kind : kinds) {
            GoodsDetailsActivity a = open(kind[0]);
            assertEquals(kind[1], text(a, R.id.tv_goods_activity));
            assertEquals(kind[2], text(a, R.id.tv_activity_content));
            // These kinds use the general promotion row, and the limited-time row stays hidden.
            assertTrue(shown(a, R.id.ll_all_activity) && !shown(a, R.id.ll_limited_time));
        }
        // Full gift: the gift's image (from FREE_SKU_LIST) under the row and in the promotion dialog.
        GoodsDetailsActivity gift = open("g2");
        RecyclerView gifts = gift.findViewById(R.id.rv_give_img);
        // The gift list gets its adapter only after a reply, so the test waits before counting.
        waitFor(() -> gifts.getAdapter() != null);
        assertEquals(1, gifts.getAdapter().getItemCount());
        // Tapping the promotion row opens the promotion dialog.
        gift.findViewById(R.id.ll_activity).performClick();
        Dialog dialog = latestDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).containsAll(Arrays.asList("满送", "满200送上海青", "满200元赠送上海青一袋")));
        RecyclerView dialogGifts = dialog.findViewById(R.id.rv_img);
        // The dialog's gift list fills later too, hence a second wait for exactly one item.
        waitFor(() -> dialogGifts.getAdapter() != null && dialogGifts.getAdapter().getItemCount() == 1);
    }

    @Test
    public void saleNotYetStartedAndEnded() {
        login();
        GoodsDetailsActivity coming = open("g4");
        // A sale not yet begun shows the limited-time row with no countdown and no general
        // promotion row.
        assertTrue(shown(coming, R.id.ll_limited_time) && !shown(coming, R.id.tv_timer) && !shown(coming, R.id.ll_all_activity));
        assertTrue(text(coming, R.id.tv_time_title).endsWith("开售"));
        // g10's sale is over: same row, still no countdown, but an ended title.
        GoodsDetailsActivity ended = open("g10");
        assertTrue(shown(ended, R.id.ll_limited_time) && !shown(ended, R.id.tv_timer));
        assertEquals("活动结束", text(ended, R.id.tv_time_title));
    }

    @Test
    public void addAndRemoveSku() {
        login();
        GoodsDetailsActivity a = open("g6");
        // Row 1 is g6's second SKU, k9, which starts with nothing in the cart.
        View box = row(a.findViewById(R.id.rv_sku), 1);
        TextView num = box.findViewById(R.id.tv_num);
        box.findViewById(R.id.iv_add).performClick();
        // One tap adds one item, so the cart button goes from 7 to 8 once the server has replied.
        waitFor(() -> text(a, R.id.tv_add_card).equals("查看购物车(8)"));
        assertEquals(1, inCart("k9"));
        assertTrue(num.getVisibility() == View.VISIBLE && num.getText().toString().equals("1"));
        box.findViewById(R.id.iv_sub).performClick();
        waitFor(() -> text(a, R.id.tv_add_card).equals("查看购物车(7)"));
        assertEquals(0, inCart("k9"));
        // At zero the count is made INVISIBLE rather than GONE, so it keeps its space in the row.
        assertEquals(View.INVISIBLE, num.getVisibility());
        // Added again, the row counts from nothing.
        box.findViewById(R.id.iv_add).performClick();
        waitFor(() -> text(a, R.id.tv_add_card).equals("查看购物车(8)"));
        // Dropping to zero and adding again shows 1, not a count carried over from before.
        assertEquals("1", num.getText().toString());
    }

    @Test
    public void restockReminder() {
        login();
        GoodsDetailsActivity a = open("g2");
        // Row 1 of g2 is the out-of-stock SKU k3, so its no-stock text works as a reminder button.
        TextView remind = row(a.findViewById(R.id.rv_sku), 1).findViewById(R.id.tv_no_stock);
        assertEquals("到货提醒", remind.getText().toString());
        remind.performClick();
        Dialog dialog = latestDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("订阅成功"));
        assertEquals("已订阅", remind.getText().toString());
        // The reminder is stored on the server under shop s1 with skuid k3.
        assertTrue(has("reminds", "skuid", "k3"));
    }

    @Test
    public void addToCommonList() {
        login();
        GoodsDetailsActivity a = open("g3");
        assertEquals("加常用", text(a, R.id.tv_common));
        a.findViewById(R.id.ll_common).performClick();
        // The label changes only after the server accepts, and its oftens array then holds g3 for
        // shop s1.
        waitFor(() -> text(a, R.id.tv_common).equals("已添加"));
        assertTrue(has("oftens", "goodsid", "g3"));
    }

    @Test
    public void openCart() {
        login();
        GoodsDetailsActivity a = open("g1");
        a.findViewById(R.id.tv_add_card).performClick();
        Intent next = nextStarted(a);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The cart button leads back to MainActivity with position 3 rather than to a cart screen
        // of its own.
        assertEquals(3, next.getIntExtra("position", 0));
    }

    @Test
    public void customGoodsAreBookedByPhone() {
        login();
        GoodsDetailsActivity a = open("g9");
        assertEquals("定制商品", text(a, R.id.tv_money));
        assertEquals("电话预约", text(a, R.id.tv_add_card));
        // Custom goods hide both the SKU list and the common-list button.
        assertTrue(!shown(a, R.id.rv_sku) && !shown(a, R.id.ll_common));
        // Granted beforehand, so confirming the dialog goes straight to the call intent without a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        a.findViewById(R.id.tv_add_card).performClick();
        Dialog dialog = latestDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("请拨打电话4008001234预约"));
        dialog.findViewById(R.id.tv_ui_confirm).performClick();
        // The call intent has no component: it goes to the phone app.
        Intent[] call = new Intent[1];
        // A one-element array lets the lambda hand the started intent out, since a lambda can't
        // assign a local variable.
        waitFor(() -> (call[0] = shadowOf(a).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_CALL, call[0].getAction());
        assertEquals("tel:4008001234", call[0].getData().toString());
    }

    @Test
    public void shareQrCodeSaveItAndWeChatNotInstalled() throws Exception {
        login();
        GoodsDetailsActivity a = open("g3");
        a.findViewById(R.id.iv_share).performClick();
        Dialog dialog = latestDialog();
        // The QR code shown leads to the goods' page in the mini program.
        Bitmap qr = ((BitmapDrawable) ((ImageView) dialog.findViewById(R.id.iv_erweima)).getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        // The pixels are copied row by row into an ARGB int array, the form RGBLuminanceSource
        // takes; HybridBinarizer turns them into black and white for ZXing's QR reader.
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        assertEquals("pages/goodsdetails/goodsdetails?goodsid=g3", new QRCodeReader().decode(new BinaryBitmap(
                new HybridBinarizer(new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText());
        // The share card shows the goods name, the first SKU and its price per unit.
        assertTrue(texts(dialog.getWindow().getDecorView()).containsAll(Arrays.asList("西红柿", "5斤装", "15.00/箱")));
        // WeChat is not installed here: the screen says so.
        dialog.findViewById(R.id.ll_share).performClick();
        waitForToast("您未安装微信");
        // Storage permission is granted before the save tap, so saving goes ahead without a
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        dialog.findViewById(R.id.ll_down).performClick();
        waitForToast("图片保存到成功");
        // A successful save also closes the dialog.
        assertTrue(!dialog.isShowing());
    }
}
