/*
 * Carries a goods-list result as plain mutable objects: a status code and message and a total
 * count for the result as a whole, plus a list of per-SKU rows, each a DataBean with product,
 * price, stock, unit and time fields. Neither class has logic beyond one getter and one setter per
 * field, so whatever fills an instance and whatever reads it share the same objects directly.
 * Field names keep lower-case and underscore spellings such as goods_img, and the accessor names
 * follow JavaBean rules from them, so a property-based mapper pairs goods_img with getGoods_img
 * and setGoods_img.
 */
package com.zk.tiantaindeliveryclient.bean;

import java.util.List;

/**
 * Only data holds rows; msg, code and count describe the result as a whole.
 */
public class TypeGoodsListBean {

    private String msg;
    /**
     * Starts at 0 rather than null, so getCode returns 0 on an instance that was never given a
     * code, but setCode(null) can still make it null, so a caller that unboxes it to int must
     * allow for that.
     */
    private Integer code = 0;
    /**
     * Boxed, so it stays null until set, and it is stored apart from data; nothing here keeps it
     * equal to data.size().
     */
    private Integer count;
    /**
     * Null until setData is called, and the setter stores the caller's list reference itself, so
     * later changes to that list show through getData.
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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    /**
     * Static nested class, so a row can be created without an enclosing TypeGoodsListBean; each
     * instance is one SKU line.
     */
    public static class DataBean {

        /**
         * Boxed Integer and Double fields such as this one read null when never set, whereas the
         * three primitive long time fields read 0.
         */
        private Integer carnum;
        /**
         * endtime, starttime and nowtime hold times as long numbers, while skuendtime,
         * skustarttime and skunowtime hold times as text; the two groups are separate fields and
         * nothing here converts between them.
         */
        private long endtime;
        private String goods_img;
        private String goods_name;
        private String goodsid;
        private String grouptype;
        private String ispromote;
        private String mobile;
        private String skuendtime;
        private String skuid;
        /**
         * skulowaprice and skutopaprice are Double while the neighbouring price fields are String,
         * so only these two can be compared numerically as they stand; a reader of the String
         * prices must parse them and handle text that is not a number.
         */
        private Double skulowaprice;
        private String skulowprice;
        private String skunowtime;
        private String skusaleaprice;
        private String skusaleprice;
        private Double skutopaprice;
        private String skutopprice;
        private String skutype;
        private String skuunitname;
        private Integer skuunitrate;
        private Integer skuvstock;
        private long starttime;
        private String labelcode;
        private String listid;
        private String unit;
        private long nowtime;

        public Integer getSkuvstock() {
            return skuvstock;
        }

        public void setSkuvstock(Integer skuvstock) {
            this.skuvstock = skuvstock;
        }

        public long getStarttime() {
            return starttime;
        }

        public void setStarttime(long starttime) {
            this.starttime = starttime;
        }

        public Integer getCarnum() {
            return carnum;
        }

        public void setCarnum(Integer carnum) {
            this.carnum = carnum;
        }

        public Integer getSkuunitrate() {
            return skuunitrate;
        }

        public void setSkuunitrate(Integer skuunitrate) {
            this.skuunitrate = skuunitrate;
        }

        public String getGrouptype() {
            return grouptype;
        }

        public void setGrouptype(String grouptype) {
            this.grouptype = grouptype;
        }

        public Double getSkutopaprice() {
            return skutopaprice;
        }

        public void setSkutopaprice(Double skutopaprice) {
            this.skutopaprice = skutopaprice;
        }

        public String getIspromote() {
            return ispromote;
        }

        public void setIspromote(String ispromote) {
            this.ispromote = ispromote;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public String getSkuunitname() {
            return skuunitname;
        }

        public void setSkuunitname(String skuunitname) {
            this.skuunitname = skuunitname;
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

        /**
         * shorttitle and skustarttime are declared below their accessors; field position in a Java
         * class does not change behaviour, and like the other reference fields they default to
         * null.
         */
        private String shorttitle;

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getSkuendtime() {
            return skuendtime;
        }

        public void setSkuendtime(String skuendtime) {
            this.skuendtime = skuendtime;
        }

        public long getEndtime() {
            return endtime;
        }

        public void setEndtime(long endtime) {
            this.endtime = endtime;
        }

        public String getSkulowprice() {
            return skulowprice;
        }

        public void setSkulowprice(String skulowprice) {
            this.skulowprice = skulowprice;
        }

        public String getSkustarttime() {
            return skustarttime;
        }

        public void setSkustarttime(String skustarttime) {
            this.skustarttime = skustarttime;
        }

        private String skustarttime;

        public String getSkusaleaprice() {
            return skusaleaprice;
        }

        public void setSkusaleaprice(String skusaleaprice) {
            this.skusaleaprice = skusaleaprice;
        }

        public String getLabelcode() {
            return labelcode;
        }

        public void setLabelcode(String labelcode) {
            this.labelcode = labelcode;
        }

        public String getListid() {
            return listid;
        }

        public void setListid(String listid) {
            this.listid = listid;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public long getNowtime() {
            return nowtime;
        }

        public void setNowtime(long nowtime) {
            this.nowtime = nowtime;
        }

        public String getSkunowtime() {
            return skunowtime;
        }

        public void setSkunowtime(String skunowtime) {
            this.skunowtime = skunowtime;
        }

        public String getSkusaleprice() {
            return skusaleprice;
        }

        public void setSkusaleprice(String skusaleprice) {
            this.skusaleprice = skusaleprice;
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

        public String getSkuid() {
            return skuid;
        }

        public void setSkuid(String skuid) {
            this.skuid = skuid;
        }

        public String getSkutopprice() {
            return skutopprice;
        }

        public void setSkutopprice(String skutopprice) {
            this.skutopprice = skutopprice;
        }

        public Double getSkulowaprice() {
            return skulowaprice;
        }

        public void setSkulowaprice(Double skulowaprice) {
            this.skulowaprice = skulowaprice;
        }
    }
}
