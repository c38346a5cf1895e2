/*
 * Holds a themed goods list reply: an int code, a msg and one DataBean per goods item with its
 * ids, promotion flag, names, image, unit, sku type, unit data, four prices and labelcode.
 */
package com.zk.tiantaindeliveryclient.bean;

import java.util.List;

/**
 * 专题商品列表的bean
 */
public class TitleGoodsListBean {

    private int code;
    private String msg;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Every price here is text that goes straight to setText.
     */
    public static class DataBean {

        private String goodsid;
        private String ispromote;
        private String goods_name;
        private String shorttitle;
        private String goods_img;
        private String unit;
        private String skutype;
        /**
         * skuunitrate is text here, unlike the int unitrate of SkuListBean and TimeLimitSaleBean,
         * so dividing by it needs a parse first, and Integer.parseInt on a null or empty value
         * throws NumberFormatException.
         */
        private String skuunitrate;
        private String skuunitname;
        private String skusaleaprice;
        private String skusaleprice;
        /**
         * skulowaprice is text here but a boxed Double in TimeLimitSaleBean, so code shared
         * between the two cannot take one type.
         */
        private String skulowaprice;
        private String skulowprice;
        /**
         * labelcode also appears in NoticeListBean entries.
         */
        private String labelcode;

        public String getGoodsid() {
            return goodsid;
        }

        public String getIspromote() {
            return ispromote;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getShorttitle() {
            return shorttitle;
        }

        public String getGoods_img() {
            return goods_img;
        }

        public String getUnit() {
            return unit;
        }

        public String getSkutype() {
            return skutype;
        }

        public String getSkuunitrate() {
            return skuunitrate;
        }

        public String getSkuunitname() {
            return skuunitname;
        }

        public String getSkusaleaprice() {
            return skusaleaprice;
        }

        public String getSkusaleprice() {
            return skusaleprice;
        }

        public String getSkulowaprice() {
            return skulowaprice;
        }

        public String getSkulowprice() {
            return skulowprice;
        }

        public String getLabelcode() {
            return labelcode;
        }
    }
}
