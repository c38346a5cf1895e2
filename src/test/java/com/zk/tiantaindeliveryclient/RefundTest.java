/*
 * Covers after-sales refunds against the in-process shop server. It checks the request list
 * reached from the mine screen, how a request's flags become its status label, the details of one
 * request, and sending a new request for a whole order or for chosen lines with a photo. Tests
 * that change server records (flags, finishedOrderOfTwoLines, a line's price) do so before the
 * screen that reads them starts. After a submit, the tests read the result straight from the
 * server's "services" and "orders" data through service and order.
 */
package com.zk.tiantaindeliveryclient;

import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.vondear.rxtool.RxTimeTool;
import com.vondear.rxui.view.dialog.RxDialogChooseImage;
import com.zk.shopserver.ShopServer;
import com.zk.tiantaindeliveryclient.activity.RefundActivity;
import com.zk.tiantaindeliveryclient.activity.RefundOrderDetailsActivity;
import com.zk.tiantaindeliveryclient.activity.RequestRefundActivity;
import com.zk.tiantaindeliveryclient.activity.SubmitSuccessActivity;
import com.zk.tiantaindeliveryclient.utils.DialogTools;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import static com.zk.tiantaindeliveryclient.OrderTest.later;
import static com.zk.tiantaindeliveryclient.OrderTest.waitRows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class RefundTest extends AppTest {

    /**
     * Returns whatever ShopServer.find yields for the order's request in "services". With no
     * request it gives null, which refundRefusedWithoutPhotoOrLine relies on.
     */
    static JsonObject service(String orderid) {
        return ShopServer.find(server.list("services"), "orderid", orderid);
    }

    /** Sets a service request's flags: checkflag, finishflag, backtype, isback, ispay. */
    static void flags(String serid, String... v) {
        // The request must already exist under serid. Values go to the five keys in order, so at
        // least five must be passed and any extra are ignored. For example, flags("sv2", "2", "0",
        // "0", "0", "1") sets checkflag 2 and ispay 1.
        JsonObject s = ShopServer.find(server.list("services"), "serid", serid);
        String[] keys = {"checkflag", "finishflag", "backtype", "isback", "ispay"};
        for (int i = 0; i < keys.length; i++) {
            s.addProperty(keys[i], v[i]);
        }
    }

    /** A finished order o11 of two lines with no after-sales request yet. */
    static void finishedOrderOfTwoLines() {
        // The deep copy leaves o7 untouched. The copy keeps o7's two lines but gets its own id,
        // isser "0" and detail ids d21 and d22, which the submit tests expect back in detailids.
        JsonObject o = order("o7").deepCopy();
        o.addProperty("orderid", "o11");
        o.addProperty("isser", "0");
        o.getAsJsonArray("lines").get(0).getAsJsonObject().addProperty("detailid", "d21");
        o.getAsJsonArray("lines").get(1).getAsJsonObject().addProperty("detailid", "d22");
        // Added to the server's orders so the request screen can load it by the id passed in its
        // intent.
        server.list("orders").add(o);
    }

    static RequestRefundActivity request(String orderid) {
        login();
        return start(RequestRefundActivity.class, new Intent().putExtra("orderid", orderid));
    }

    /** Picks a photo from the gallery as PictureSelector hands it back, and waits for its upload. */
    static void pickPhoto(RequestRefundActivity a) throws IOException {
        // The add button opens the image chooser. Its from-file option starts the gallery, and
        // that intent is captured so the result can be answered.
        a.findViewById(R.id.iv_add).performClick();
        ((RxDialogChooseImage) ShadowDialog.getLatestDialog()).getFromFileView().performClick();
        Intent gallery = nextStarted(a);
        // A real 40 by 40 PNG is written so the upload has an image to read. pickedPhoto then
        // hands it back as the gallery result.
        File photo = File.createTempFile("refund", ".png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        pickedPhoto(a, gallery, photo);
        // The upload's waiting dialog is held in DialogTools.mWaittingDialog. Waiting for it to
        // clear lets a later submit find the image already uploaded.
        waitFor(() -> DialogTools.mWaittingDialog == null);
    }

    @Test
    public void afterSalesListFromMine() {
        // Opened the way the mine screen's after-sales entry opens it. The seeded data holds three
        // requests, for orders o7, o8 and o9, and rows are found by their refund-number text.
        RefundActivity list = start(RefundActivity.class, OrderTest.fromMine(R.id.ll_after_sale));
        RecyclerView rv = list.findViewById(R.id.rv_refund);
        waitRows(rv, 3);
        assertTrue(texts(row(rv, "退款编号：o7")).containsAll(List.of("待处理", "共1件商品", "¥ 35.00", "查看详情")));
        assertTrue(texts(row(rv, "退款编号：o8")).contains("待取回"));
        assertTrue(texts(row(rv, "退款编号：o9")).contains("已完成"));

        row(rv, "退款编号：o8").performClick();
        Intent next = nextStarted(list);
        assertEquals(RefundOrderDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("o8", next.getStringExtra("id"));
        // Both a row click and the row's left button open the details with the order id in the
        // extra "id".
        row(rv, "退款编号：o9").findViewById(R.id.tv_submit_left).performClick();
        assertEquals("o9", nextStarted(list).getStringExtra("id"));
    }

    @Test
    public void statusTextFollowsTheFlags() {
        // Three flag sets, one per request, that must read 已驳回, 退款中 and 已完成. In each row the
        // status label is the second text.
        flags("sv1", "1", "0", "1", "0", "0");
        flags("sv2", "2", "0", "0", "0", "1");
        flags("sv3", "2", "0", "1", "1", "2");
        login();
        RecyclerView rv = start(RefundActivity.class, new Intent()).findViewById(R.id.rv_refund);
        waitRows(rv, 3);
        assertEquals("已驳回", texts(row(rv, "退款编号：o7")).get(1));
        assertEquals("退款中", texts(row(rv, "退款编号：o8")).get(1));
        assertEquals("已完成", texts(row(rv, "退款编号：o9")).get(1));
    }

    @Test
    public void refundDetailsShowTheRequest() {
        login();
        // Details of o7's pending request, which covers only one of the order's lines.
        RefundOrderDetailsActivity d = start(RefundOrderDetailsActivity.class, new Intent().putExtra("id", "o7"));
        RecyclerView goods = d.findViewById(R.id.rv_order);
        // Only the line the request covers: ten bags of greens.
        waitRows(goods, 1);
        assertEquals("共10件商品 小计: ", OrderTest.text(d, R.id.tv_goods_num));
        assertEquals("¥35.0", OrderTest.text(d, R.id.tv_money));
        assertEquals("sv1", OrderTest.text(d, R.id.tv_order_no));
        assertEquals(RxTimeTool.milliseconds2String(service("o7").get("ctime").getAsLong()), OrderTest.text(d, R.id.tv_submit_time));
        assertEquals("部分退货", OrderTest.text(d, R.id.tv_style));
        assertEquals("有两袋青菜发黄", OrderTest.text(d, R.id.tv_memo));
        assertEquals("张三", OrderTest.text(d, R.id.tv_receive_name));
        assertEquals("上门取件", OrderTest.text(d, R.id.tv_post_name));
        assertEquals("待处理", OrderTest.text(d, R.id.tv_status));
        assertEquals("待商家处理", OrderTest.text(d, R.id.tv_refund_money));

        // Five at 0.07 come to 0.35, with no binary tail.
        order("o9").getAsJsonArray("lines").get(0).getAsJsonObject().addProperty("price", "0.07");
        // The finished request o9 loads its status later, so the test waits for 已完成 before
        // checking money. The refund amount uses a fullwidth ￥ while the total uses ¥.
        RefundOrderDetailsActivity done = start(RefundOrderDetailsActivity.class, new Intent().putExtra("id", "o9"));
        waitFor(() -> OrderTest.text(done, R.id.tv_status).equals("已完成"));
        assertEquals("¥0.35", OrderTest.text(done, R.id.tv_money));
        assertEquals("￥48.00", OrderTest.text(done, R.id.tv_refund_money));
    }

    @Test
    public void partRefundWithPhoto() throws IOException {
        finishedOrderOfTwoLines();
        RequestRefundActivity a = request("o11");
        // Ticking cb_section switches to choosing lines, which lists the order's two lines. Only
        // the row showing x2 is ticked, and its detail id d22 is the one expected on the server.
        a.findViewById(R.id.cb_section).performClick();
        RecyclerView lines = a.findViewById(R.id.my_recycler);
        waitRows(lines, 2);
        row(lines, "x2").findViewById(R.id.iv_check).performClick();
        pickPhoto(a);
        ((TextView) a.findViewById(R.id.et_memo)).setText("两袋破了");
        a.findViewById(R.id.tv_submit_apply).performClick();
        // A submit that passes opens the success screen. The stored request then holds the
        // part-refund reason, d22 only, isall 0, the memo, and an img ending in one of the
        // uploaded file keys. The order's isser becomes 1.
        assertEquals(SubmitSuccessActivity.class.getName(), nextStarted(a).getComponent().getClassName());

        JsonObject s = service("o11");
        assertEquals("部分退货", s.get("reason").getAsString());
        assertEquals("d22", s.get("detailids").getAsString());
        assertEquals("0", s.get("isall").getAsString());
        assertEquals("两袋破了", s.get("memo").getAsString());
        assertTrue(server.db.getAsJsonObject("files").keySet().stream().anyMatch(k -> s.get("img").getAsString().endsWith(k)));
        assertEquals("1", order("o11").get("isser").getAsString());
    }

    @Test
    public void wholeOrderRefund() throws IOException {
        finishedOrderOfTwoLines();
        RequestRefundActivity a = request("o11");
        // Without ticking cb_section the whole order is requested. Both detail ids are joined in
        // line order, d21,d22, with isall 1.
        pickPhoto(a);
        a.findViewById(R.id.tv_submit_apply).performClick();
        nextStarted(a);
        JsonObject s = service("o11");
        assertEquals("整单退货", s.get("reason").getAsString());
        assertEquals("d21,d22", s.get("detailids").getAsString());
        assertEquals("1", s.get("isall").getAsString());
    }

    @Test
    public void refundRefusedWithoutPhotoOrLine() throws IOException {
        finishedOrderOfTwoLines();
        RequestRefundActivity a = request("o11");
        a.findViewById(R.id.cb_section).performClick();
        waitRows(a.findViewById(R.id.my_recycler), 2);
        // The first submit, with no photo and no line, is refused for the photo. After a photo it
        // is refused for the missing line.
        a.findViewById(R.id.tv_submit_apply).performClick();
        waitForToast("图片不能为空");
        pickPhoto(a);
        a.findViewById(R.id.tv_submit_apply).performClick();
        waitForToast("请选择需要退货的商品");
        // Neither refusal stores a request or changes the order's isser.
        assertEquals(null, service("o11"));
        assertEquals("0", order("o11").get("isser").getAsString());
    }
}
