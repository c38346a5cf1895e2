/*
 * Holds one response made of a status message, an Integer code, an Integer count and a list of
 * item records, each a DataBean with goods, SKU, price, stock and time fields. Both classes are
 * plain mutable holders. Every field starts as null, each setter stores what it is given and each
 * getter returns the stored value, with no checks or conversions between fields.
 */
package com.zk.tiantaindeliveryclient.bean;

import java.util.List;

public class FullSubFullGiveBean {

    private String msg;
    /**
     * code and count are boxed Integers and stay null until set. Unboxing an unset one into an
     * int, as in int c = getCode(), throws NullPointerException.
     */
    private Integer code;
    private Integer count;
    /**
     * setData keeps the list reference it is given and getData hands that same reference back, so
     * a change made through any holder of it is seen by all of them. It is null, not empty, until
     * setData is called.
     */
    private List<DataBean> data;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested class, so an item can be created as new FullSubFullGiveBean.DataBean() without
     * an outer instance. An item holds no reference back to the response that lists it.
     */
    public static class DataBean {

        private String shorttitle;
        /**
         * skulowaprice and skulowprice are separate fields with separate accessors, as are
         * skutopaprice and skutopprice. Setting one of a pair leaves the other unchanged.
         */
        private String skulowaprice;
        private String goodsid;
        private Integer carnum;
        private String labelcode;
        private String skutopaprice;
        /**
         * price is the only numeric price field here, and the other price-like fields are Strings.
         * Comparing them with price needs Double.parseDouble, which throws NullPointerException on
         * null and NumberFormatException on non-numeric text.
         */
        private Double price;
        /**
         * nowtime, starttime and endtime are nullable Integers, so arithmetic such as endtime -
         * nowtime needs a null check first. An Integer holds at most 2147483647.
         */
        private Integer nowtime;
        private String unit;
        private String grouptype;
        private String unitname;
        /**
         * virtualstock, carnum and unitrate are nullable Integers too, so a value that was never
         * set reads back as null, not 0.
         */
        private Integer virtualstock;
        private String skuid;
        private String skutopprice;
        private String skutype;
        private Integer starttime;
        private String memo;
        /**
         * goods_name and goods_img keep their underscores, and these carry into the accessor names
         * getGoods_name and getGoods_img.
         */
        private String goods_name;
        private String goods_img;
        private String unitprice;
        private String ispromote;
        private Integer endtime;
        private String skulowprice;
        private Integer unitrate;

        public String getSkutopaprice() {
            return skutopaprice;
        }

        public void setSkutopaprice(String skutopaprice) {
            this.skutopaprice = skutopaprice;
        }

        public String getSkulowaprice() {
            return skulowaprice;
        }

        public void setSkulowaprice(String skulowaprice) {
            this.skulowaprice = skulowaprice;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public String getGoodsid() {
            return goodsid;
        }

        public void setGoodsid(String goodsid) {
            this.goodsid = goodsid;
        }

        public String getShorttitle() {
            return shorttitle;
        }

        public void setShorttitle(String shorttitle) {
            this.shorttitle = shorttitle;
        }

        public Integer getVirtualstock() {
            return virtualstock;
        }

        public void setVirtualstock(Integer virtualstock) {
            this.virtualstock = virtualstock;
        }

        public String getMemo() {
            return memo;
        }

        public void setMemo(String memo) {
            this.memo = memo;
        }

        public Integer getEndtime() {
            return endtime;
        }

        public void setEndtime(Integer endtime) {
            this.endtime = endtime;
        }

        public String getSkulowprice() {
            return skulowprice;
        }

        public void setSkulowprice(String skulowprice) {
            this.skulowprice = skulowprice;
        }

        public Integer getStarttime() {
            return starttime;
        }

        public void setStarttime(Integer starttime) {
            this.starttime = starttime;
        }

        public String getLabelcode() {
            return labelcode;
        }

        public void setLabelcode(String labelcode) {
            this.labelcode = labelcode;
        }

        public String getUnitprice() {
            return unitprice;
        }

        public void setUnitprice(String unitprice) {
            this.unitprice = unitprice;
        }

        public Integer getCarnum() {
            return carnum;
        }

        public void setCarnum(Integer carnum) {
            this.carnum = carnum;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getGrouptype() {
            return grouptype;
        }

        public void setGrouptype(String grouptype) {
            this.grouptype = grouptype;
        }

        public String getUnitname() {
            return unitname;
        }

        public void setUnitname(String unitname) {
            this.unitname = unitname;
        }

        public Double getPrice() {
            return price;
        }

        public void setPrice(Double price) {
            this.price = price;
        }

        public Integer getNowtime() {
            return nowtime;
        }

        public void setNowtime(Integer nowtime) {
            this.nowtime = nowtime;
        }

        public String getIspromote() {
            return ispromote;
        }

        public void setIspromote(String ispromote) {
            this.ispromote = ispromote;
        }

        public String getSkutype() {
            return skutype;
        }

        public void setSkutype(String skutype) {
            this.skutype = skutype;
        }

        public String getGoods_img() {
            return goods_img;
        }

        public void setGoods_img(String goods_img) {
            this.goods_img = goods_img;
        }

        public String getSkutopprice() {
            return skutopprice;
        }

        public void setSkutopprice(String skutopprice) {
            this.skutopprice = skutopprice;
        }

        public String getSkuid() {
            return skuid;
        }

        public void setSkuid(String skuid) {
            this.skuid = skuid;
        }

        public Integer getUnitrate() {
            return unitrate;
        }

        public void setUnitrate(Integer unitrate) {
            this.unitrate = unitrate;
        }
    }
}
