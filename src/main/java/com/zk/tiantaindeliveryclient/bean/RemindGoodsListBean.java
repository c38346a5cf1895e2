/*
 * Holds an arrival-reminder list reply: an int code, a msg, an int count and one DataBean per
 * reminded goods row with its ids, promotion flag, name, image, unit data, price and sku type.
 */
package com.zk.tiantaindeliveryclient.bean;

import java.util.List;

/**
 * 到货提醒商品列表的bean
 */
public class RemindGoodsListBean {

    private int code;
    private String msg;
    /**
     * Nothing here ties count to the size of data; both are kept as received, and count reads 0
     * when never filled.
     */
    private int count;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public int getCount() {
        return count;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * id is the reminder record, used to delete it.
     */
    public static class DataBean {

        private String id;
        /**
         * goodsid and skuid are separate from id, which identifies the reminder record rather than
         * the goods.
         */
        private String goodsid;
        private String skuid;
        private String ispromote;
        private String goods_name;
        private String goods_img;
        private String unit;
        /**
         * unitrate and price are both text here, unlike SkuListBean where unitrate is an int, so
         * dividing needs a parse first.
         */
        private String unitrate;
        private String price;
        private String skutype;

        public String getId() {
            return id;
        }

        public String getGoodsid() {
            return goodsid;
        }

        public String getSkuid() {
            return skuid;
        }

        public String getIspromote() {
            return ispromote;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getGoods_img() {
            return goods_img;
        }

        public String getUnit() {
            return unit;
        }

        public String getUnitrate() {
            return unitrate;
        }

        public String getPrice() {
            return price;
        }

        public String getSkutype() {
            return skutype;
        }
    }
}
