/*
 * Holds the result of a goods-detail lookup: a message, a String status, two Integer counts, one
 * DataBean for the goods and a list of SkuBean entries that each carry their own skuid, price,
 * stock and time fields. All three classes are plain mutable holders with no logic, where each
 * setter stores its argument and each getter returns it unchanged. Unlike FullSubFullGiveBean, the
 * goods record here is a single object rather than a list, and its price is a String rather than a
 * Double.
 */
package com.zk.tiantaindeliveryclient.bean;

import java.util.List;

public class GoodsDetailsBean {

    private String msg;
    /**
     * data is a single DataBean, not a list, and it stays null until setData is called. On an
     * unset response, getData().getGoodsid() throws NullPointerException.
     */
    private DataBean data;
    /**
     * oftenlistnum and carnum are nullable Integers. Unboxing an unset one into an int throws
     * NullPointerException.
     */
    private Integer oftenlistnum;
    private Integer carnum;
    /**
     * status is a String, so it must be compared with equals rather than ==, because == tests
     * reference identity and can be false for equal text.
     */
    private String status;
    /**
     * setSku keeps the list reference it is given and getSku returns that same reference, so edits
     * through getSku() change this response's list. The list is null rather than empty until set.
     */
    private List<SkuBean> sku;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public Integer getOftenlistnum() {
        return oftenlistnum;
    }

    public void setOftenlistnum(Integer oftenlistnum) {
        this.oftenlistnum = oftenlistnum;
    }

    public List<SkuBean> getSku() {
        return sku;
    }

    public void setSku(List<SkuBean> sku) {
        this.sku = sku;
    }

    public Integer getCarnum() {
        return carnum;
    }

    public void setCarnum(Integer carnum) {
        this.carnum = carnum;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Static nested class that can be built without an outer GoodsDetailsBean. It shares its
     * simple name with FullSubFullGiveBean.DataBean, so code that uses both needs the qualified
     * names.
     */
    public static class DataBean {

        private String activeid;
        private String activeprice;
        /**
         * endtime, nowtime and starttime are primitive longs. They default to 0 when never set and
         * can never be null, so an unset time cannot be told apart from a stored 0.
         */
        private long endtime;
        private String fname;
        private String gallery;
        private String goods_desc;
        private String goods_img;
        private String goods_name;
        private String goods_url;
        private String goods_video;
        private String goodsid;
        private String grouptype;
        private String ispromote;
        private String labelcode;
        private String memo;
        private String mobile;
        private long nowtime;
        private String parameter;
        /**
         * price is a String, as are activeprice, skulowprice, skutopprice and unitprice, so any
         * numeric use needs parsing. For example, Double.parseDouble("12.5") gives 12.5, while
         * null or non-numeric text throws.
         */
        private String price;
        private String shorttitle;
        /**
         * skuendtime, skunowtime and skustarttime are Strings kept apart from the long endtime,
         * nowtime and starttime. Setting one does not update its counterpart.
         */
        private String skuendtime;
        private String skuid;
        private String skunowtime;
        private String skulowprice;
        private String skustarttime;
        private String skutopprice;
        private String skutype;
        /**
         * virtualstock and unitrate are nullable Integers, unlike the long time fields, so an
         * unset value reads as null rather than 0.
         */
        private Integer virtualstock;
        private String unitname;
        private long starttime;
        private String unitprice;
        private Integer unitrate;
        private String unit;

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getActiveprice() {
            return activeprice;
        }

        public void setActiveprice(String activeprice) {
            this.activeprice = activeprice;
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

        public long getStarttime() {
            return starttime;
        }

        public void setStarttime(long starttime) {
            this.starttime = starttime;
        }

        public String getUnitprice() {
            return unitprice;
        }

        public void setUnitprice(String unitprice) {
            this.unitprice = unitprice;
        }

        public String getGrouptype() {
            return grouptype;
        }

        public void setGrouptype(String grouptype) {
            this.grouptype = grouptype;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getUnitname() {
            return unitname;
        }

        public void setUnitname(String unitname) {
            this.unitname = unitname;
        }

        public String getParameter() {
            return parameter;
        }

        public void setParameter(String parameter) {
            this.parameter = parameter;
        }

        public String getIspromote() {
            return ispromote;
        }

        public void setIspromote(String ispromote) {
            this.ispromote = ispromote;
        }

        public String getGallery() {
            return gallery;
        }

        public void setGallery(String gallery) {
            this.gallery = gallery;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public String getFname() {
            return fname;
        }

        public void setFname(String fname) {
            this.fname = fname;
        }

        public String getGoods_url() {
            return goods_url;
        }

        public void setGoods_url(String goods_url) {
            this.goods_url = goods_url;
        }

        public String getGoods_video() {
            return goods_video;
        }

        public void setGoods_video(String goods_video) {
            this.goods_video = goods_video;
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

        public String getActiveid() {
            return activeid;
        }

        public void setActiveid(String activeid) {
            this.activeid = activeid;
        }

        public String getSkustarttime() {
            return skustarttime;
        }

        public void setSkustarttime(String skustarttime) {
            this.skustarttime = skustarttime;
        }

        public String getGoods_desc() {
            return goods_desc;
        }

        public void setGoods_desc(String goods_desc) {
            this.goods_desc = goods_desc;
        }

        public String getLabelcode() {
            return labelcode;
        }

        public void setLabelcode(String labelcode) {
            this.labelcode = labelcode;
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

    /**
     * Static nested class for one entry of the sku list. Its fields overlap those of DataBean but
     * are stored separately, so values set on one are not seen on the other.
     */
    public static class SkuBean {

        private String activeid;
        private String activeprice;
        /**
         * This carnum belongs to the entry and is separate from the outer GoodsDetailsBean carnum.
         * Neither is derived from the other in this class.
         */
        private Integer carnum;
        /**
         * endtime, starttime and nowtime are nullable Integers here but longs in DataBean, so
         * copying a DataBean time into them needs a narrowing cast. For example, (int) 2147483648L
         * gives -2147483648, so values above 2147483647 turn negative.
         */
        private Integer endtime;
        private String ispromote;
        private String price;
        /**
         * remindnum is a String, not a number, so it must be parsed before any counting or
         * comparison.
         */
        private String remindnum;
        private String skuendtime;
        private String skuid;
        private String skunowtime;
        private String skustarttime;
        private Integer starttime;
        private String unitname;
        /**
         * virtualstock and unitrate are nullable, and unboxing an unset one throws
         * NullPointerException.
         */
        private Integer virtualstock;
        private String fname;
        private String memo;
        private String img;
        /**
         * sku is a plain String field of this entry and is distinct from the outer
         * GoodsDetailsBean list of the same name.
         */
        private String sku;
        private Integer nowtime;
        private Integer unitrate;
        private String unitprice;

        public String getRemindnum() {
            return remindnum;
        }

        public void setRemindnum(String remindnum) {
            this.remindnum = remindnum;
        }

        public String getFname() {
            return fname;
        }

        public void setFname(String fname) {
            this.fname = fname;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getActiveprice() {
            return activeprice;
        }

        public void setActiveprice(String activeprice) {
            this.activeprice = activeprice;
        }

        public String getSkuendtime() {
            return skuendtime;
        }

        public void setSkuendtime(String skuendtime) {
            this.skuendtime = skuendtime;
        }

        public Integer getVirtualstock() {
            return virtualstock;
        }

        public void setVirtualstock(Integer virtualstock) {
            this.virtualstock = virtualstock;
        }

        public Integer getEndtime() {
            return endtime;
        }

        public void setEndtime(Integer endtime) {
            this.endtime = endtime;
        }

        public String getMemo() {
            return memo;
        }

        public void setMemo(String memo) {
            this.memo = memo;
        }

        public String getActiveid() {
            return activeid;
        }

        public void setActiveid(String activeid) {
            this.activeid = activeid;
        }

        public String getSkustarttime() {
            return skustarttime;
        }

        public void setSkustarttime(String skustarttime) {
            this.skustarttime = skustarttime;
        }

        public Integer getStarttime() {
            return starttime;
        }

        public void setStarttime(Integer starttime) {
            this.starttime = starttime;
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

        public String getUnitname() {
            return unitname;
        }

        public void setUnitname(String unitname) {
            this.unitname = unitname;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public Integer getNowtime() {
            return nowtime;
        }

        public void setNowtime(Integer nowtime) {
            this.nowtime = nowtime;
        }

        public String getSkunowtime() {
            return skunowtime;
        }

        public void setSkunowtime(String skunowtime) {
            this.skunowtime = skunowtime;
        }

        public String getSku() {
            return sku;
        }

        public void setSku(String sku) {
            this.sku = sku;
        }

        public String getIspromote() {
            return ispromote;
        }

        public void setIspromote(String ispromote) {
            this.ispromote = ispromote;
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
