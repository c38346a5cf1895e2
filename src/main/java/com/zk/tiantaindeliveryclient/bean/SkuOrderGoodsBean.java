/*
 * Holds the goods rows of an order for an after-sale request: status, msg and one DataBean per row
 * with its detail id, image, name, unit data, price, quantity and free flag. Each row also carries
 * select, the only field with a setter.
 */
package com.zk.tiantaindeliveryclient.bean;

import java.util.List;

/**
 * 申请售后时订单商品的bean
 */
public class SkuOrderGoodsBean {

    private String status;
    private String msg;
    private List<DataBean> data;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * select is not in the server reply: it records whether the row is chosen for the refund.
     */
    public static class DataBean {

        private String detailid;
        private String img;
        private String goods_name;
        /**
         * unitrate, price and num are all text here, so any sum such as price times num needs
         * parsing first.
         */
        private String unitrate;
        private String unitname;
        private String price;
        private String num;
        private String isfree;
        /**
         * A boolean defaults to false, so every row starts unselected.
         */
        private boolean select;

        public String getDetailid() {
            return detailid;
        }

        public String getImg() {
            return img;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getUnitrate() {
            return unitrate;
        }

        public String getUnitname() {
            return unitname;
        }

        public String getPrice() {
            return price;
        }

        public String getNum() {
            return num;
        }

        public String getIsfree() {
            return isfree;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
