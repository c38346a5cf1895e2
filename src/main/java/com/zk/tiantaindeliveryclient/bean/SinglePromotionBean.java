/*
 * Holds a list response of special-price items: msg, an Integer code, an Integer count, and a list
 * of DataBean entries. Each entry carries its prices as decimal text, its times both as Strings
 * and as longs, several flag Strings, and an Integer cart quantity. code, count and carnum are
 * Integer objects, so they are null when unset and throw NullPointerException if unboxed without a
 * check. The long time fields, by contrast, default to 0. No field is derived from another here,
 * and each getter returns exactly what its setter stored.
 */
package com.zk.tiantaindeliveryclient.bean;

import java.util.List;

//单品促销的bean类
public class SinglePromotionBean {


    /**
     * msg : 特价商品列表
     * code : 0
     * count : 11
     * data : [{"goods_name":"【专享】玖姿蝗麦片","skuvstock":"9999","skulowprice":"2.0000","goods_img":"","skusaleprice":"1.6000","shorttitle":"片","mobile":"","skuendtime":"2018-02-14 00:00:00","endtime":1518537600,"skuid":"B0000002IN0","goodsid":"L201712201414021442001","skutopprice":"9.8000","skulowaprice":"1.7000","labelcode":"paynosaleSpike","unit":"1","skusaleaprice":"1.7000"}]
     */

    private String msg;
    /**
     * Integer rather than int, so it is null if never set. Comparing it with == 0 unboxes it and
     * throws NullPointerException on null.
     */
    private Integer code;
    /**
     * Carried separately from data. The sample reads 11 while data holds one entry, so do not use
     * this value as the list size; use data.size() for that.
     */
    private Integer count;
    /**
     * Null until set, and possibly empty. Iterate it only after a null check.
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
     * One special-price item. Price fields such as skulowprice, skusaleprice and skutopprice are
     * four-decimal text like "2.0000", so they need a parse before arithmetic. Comparing them as
     * Strings orders them as text. The entry holds each time twice, once as a String (skuendtime,
     * skustarttime, skunowtime) and once as a long (endtime, starttime, nowtime). Each pair is set
     * independently.
     */
    public static class DataBean {
        /**
         * goods_name : 【专享】玖姿蝗麦片
         * skuvstock : 9999
         * skulowprice : 2.0000
         * goods_img :
         * skusaleprice : 1.6000
         * shorttitle : 片
         * mobile :
         * skuendtime : 2018-02-14 00:00:00
         * endtime : 1518537600
         * skuid : B0000002IN0
         * goodsid : L201712201414021442001
         * skutopprice : 9.8000
         * skulowaprice : 1.7000
         * labelcode : paynosaleSpike
         * unit : 1
         * skusaleaprice : 1.7000
         * skunowtime
         */

        private String goods_name;
        private String skuvstock;//sku是否是真实在售商品 (有库存）
        private String skulowprice;
        private String goods_img;
        private String skusaleprice;//实际售价
        private String shorttitle;//商品规格
        private String mobile;//dept电话号码
        private String skuendtime;
        /**
         * A long, so it reads 0 when never set. skuendtime holds a text form and is set
         * separately, so neither one updates the other.
         */
        private long endtime;
        private String skuid;
        private String goodsid;
        private String skutopprice;//商品原售价
        private String skulowaprice;//直购且库存已显示会员原售价
        /**
         * The sample holds "paynosaleSpike" while the note names "paynosaleLimit". The field
         * accepts any text, so compare against the exact label with equals.
         */
        private String labelcode;//促销标签 paynosaleLimit：直接限购
        private String unit;//商品规格数量
        private String skusaleaprice;//会员价
        /**
         * Limit held as text, so Integer.parseInt is needed before comparing it with carnum. That
         * parse throws NumberFormatException on null or empty text.
         */
        private String remindnum;//限购值
        private String skutype;//0=今日特价；1=周一特惠
        private long nowtime;//系统时间
        /**
         * Text counterpart of nowtime, set separately. In the sample comment this key has no
         * value.
         */
        private String skunowtime;
        private String skustarttime;
        private String skutopaprice;//中级商价格
        /**
         * Integer, so it stays null until set. Unboxing it, for example with carnum + 1, throws
         * NullPointerException when it is null.
         */
        private Integer carnum;//购物车购买数量
        private String grouptype;//1：云库存;2：自维护
        private String skuunitrate;//商品规格系数
        private String ispromote;
        private String skuunitname;
        private String memo;
        /**
         * Paired with skustarttime the same way endtime is paired with skuendtime. It reads 0 when
         * never set.
         */
        private long starttime;

        public String getMemo() {
            return memo;
        }

        public void setMemo(String memo) {
            this.memo = memo;
        }

        public String getSkuvstock() {
            return skuvstock;
        }

        public void setSkuvstock(String skuvstock) {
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

        public String getSkuunitrate() {
            return skuunitrate;
        }

        public void setSkuunitrate(String skuunitrate) {
            this.skuunitrate = skuunitrate;
        }

        public String getGrouptype() {
            return grouptype;
        }

        public void setGrouptype(String grouptype) {
            this.grouptype = grouptype;
        }

        public String getSkutopaprice() {
            return skutopaprice;
        }

        public void setSkutopaprice(String skutopaprice) {
            this.skutopaprice = skutopaprice;
        }

        public String getIspromote() {
            return ispromote;
        }

        public void setIspromote(String ispromote) {
            this.ispromote = ispromote;
        }

        public String getRemindnum() {
            return remindnum;
        }

        public void setRemindnum(String remindnum) {
            this.remindnum = remindnum;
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

        public String getSkulowaprice() {
            return skulowaprice;
        }

        public void setSkulowaprice(String skulowaprice) {
            this.skulowaprice = skulowaprice;
        }
    }
}
