/*
 * Holds an order-confirmation response. The top-level fields cover totals, coupon state, delivery
 * fees and thresholds, and delivery time strings and flags, with a nested ShopBean for the shop
 * and its receiver and a list of DataBean goods lines. Every value, including money, counts and
 * 0/1 flags, is a String, so callers parse money before arithmetic and compare flags as strings.
 * ShopBean has its own postmoney, freemoney, ffreemoney, fpostmoney and startmoney, separate from
 * the top-level fields of the same names, so the two copies can differ. None of the three classes
 * implements Serializable.
 */
package com.zk.tiantaindeliveryclient.bean;

import java.util.List;

public class ConfirmOrderBean {

    /**
     * Plain text with no checks here; comparing with the constant first keeps a status test
     * null-safe when the field is absent.
     */
    private String status;
    private String msg;
    /**
     * Set independently of data and not updated when data changes, so it can disagree with
     * data.size().
     */
    private String datacount;
    /**
     * Null until setShop. The fee fields inside it are a separate set from those on this object.
     */
    private ShopBean shop;
    /**
     * amount and goodsamount are distinct fields, and no relation between them is enforced here;
     * neither is computed from data.
     */
    private String amount;
    private String orderid;
    private String coumoney;      //券总值，浮点类型，当前可用券总值
    private String isfirst;       //是否第一次下单 0:否 1:是
    private String couponsid;     //本次订单使用券，返回当前订单占用的券，首次下单返回空，用于确认页面显示问候语，如：“您可使用xx张优惠券”（没用券下单）
    private String fpostmoney;    //浮点数值，小数最多2位，单位 元，平台设置：起步价
    private String ffreemoney;    //浮点数值，小数最多2位，单位 元，免配送费金额
    /**
     * To test whether goods reach the free-delivery amount, parse both goodsamount and ffreemoney.
     * As strings, "100.00" sorts before "59.00", but as numbers 100.00 is above 59.00.
     */
    private String goodsamount;   //浮点数值，小数最多2位，商品金额
    private String postmoney;    //浮点数值，小数最多2位，单位 元，配送费用
    private String cutmoney;    //浮点数值，小数最多2位，单位 元，更改了商品后的配送费用
    /**
     * Holds one of the codes listed beside it, as text. A switch on a null String throws
     * NullPointerException, so check for null before switching.
     */
    private String iscut; //0 无，1 购物车已经下单的商品 2 外部更改了商品配送 3满减时间内
    /**
     * dayposttime and bfptime are two separate delivery time strings; nothing here derives one
     * from the other.
     */
    private String dayposttime; //配送时间
    private String bfptime; //配送时间
    private String startmoney;
    private String freemoney;
    private String iscoupons; //是否免配送券 0否 1是
    /**
     * Both flags are 0/1 text. "1".equals(isfree) is false for null as well as for "0", so a
     * missing flag reads as no.
     */
    private String isfree; //0 否 1是 免配送费用
    private List<DataBean> data;      //循环体，返回购物车商品列表

    public String getStartmoney() {
        return startmoney;
    }

    public void setStartmoney(String startmoney) {
        this.startmoney = startmoney;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public ShopBean getShop() {
        return shop;
    }

    public void setShop(ShopBean shop) {
        this.shop = shop;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public String getPostmoney() {
        return postmoney;
    }

    public void setPostmoney(String postmoney) {
        this.postmoney = postmoney;
    }

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public String getIscut() {
        return iscut;
    }

    public void setIscut(String iscut) {
        this.iscut = iscut;
    }

    public String getDayposttime() {
        return dayposttime;
    }

    public void setDayposttime(String dayposttime) {
        this.dayposttime = dayposttime;
    }

    public String getIsfree() {
        return isfree;
    }

    public void setIsfree(String isfree) {
        this.isfree = isfree;
    }

    public String getBfptime() {
        return bfptime;
    }

    public void setBfptime(String bfptime) {
        this.bfptime = bfptime;
    }

    public String getDatacount() {
        return datacount;
    }

    public void setDatacount(String datacount) {
        this.datacount = datacount;
    }

    public String getCouponsid() {
        return couponsid;
    }

    public void setCouponsid(String couponsid) {
        this.couponsid = couponsid;
    }

    public String getGoodsamount() {
        return goodsamount;
    }

    public void setGoodsamount(String goodsamount) {
        this.goodsamount = goodsamount;
    }

    public String getCutmoney() {
        return cutmoney;
    }

    public void setCutmoney(String cutmoney) {
        this.cutmoney = cutmoney;
    }

    public String getSuppliername() {
        return suppliername;
    }

    public void setSuppliername(String suppliername) {
        this.suppliername = suppliername;
    }

    public String getFpostmoney() {
        return fpostmoney;
    }

    public void setFpostmoney(String fpostmoney) {
        this.fpostmoney = fpostmoney;
    }

    public String getIscoupons() {
        return iscoupons;
    }

    public void setIscoupons(String iscoupons) {
        this.iscoupons = iscoupons;
    }

    /**
     * Declared here, apart from the other fields. Field position does not affect access, and
     * getSuppliername above already reads it.
     */
    private String suppliername;

    public String getCoumoney() {
        return coumoney;
    }

    public void setCoumoney(String coumoney) {
        this.coumoney = coumoney;
    }

    public String getFreemoney() {
        return freemoney;
    }

    public void setFreemoney(String freemoney) {
        this.freemoney = freemoney;
    }

    public String getIsfirst() {
        return isfirst;
    }

    public void setIsfirst(String isfirst) {
        this.isfirst = isfirst;
    }

    public String getFfreemoney() {
        return ffreemoney;
    }

    public void setFfreemoney(String ffreemoney) {
        this.ffreemoney = ffreemoney;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * A static nested class, so it holds no reference to an outer ConfirmOrderBean and can be
     * created on its own, as new ConfirmOrderBean.ShopBean().
     */
    public static class ShopBean {

        private String shopaddress;
        private String postmoney;
        private String shopid;
        private String receiver;
        private String mobile;
        private String linename;
        private String shopname;
        private String lineid;
        private String postid;
        private String freemoney;
        private String ffreemoney;
        private String fpostmoney;
        private String startmoney;

        public String getStartmoney() {
            return startmoney;
        }

        public void setStartmoney(String startmoney) {
            this.startmoney = startmoney;
        }

        public String getReceiver() {
            return receiver;
        }

        public void setReceiver(String receiver) {
            this.receiver = receiver;
        }

        public String getPostmoney() {
            return postmoney;
        }

        public void setPostmoney(String postmoney) {
            this.postmoney = postmoney;
        }

        public String getShopaddress() {
            return shopaddress;
        }

        public void setShopaddress(String shopaddress) {
            this.shopaddress = shopaddress;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getLineid() {
            return lineid;
        }

        public void setLineid(String lineid) {
            this.lineid = lineid;
        }

        public String getPostid() {
            return postid;
        }

        public void setPostid(String postid) {
            this.postid = postid;
        }

        public String getFpostmoney() {
            return fpostmoney;
        }

        public void setFpostmoney(String fpostmoney) {
            this.fpostmoney = fpostmoney;
        }

        public String getShopname() {
            return shopname;
        }

        public void setShopname(String shopname) {
            this.shopname = shopname;
        }

        public String getFreemoney() {
            return freemoney;
        }

        public void setFreemoney(String freemoney) {
            this.freemoney = freemoney;
        }

        public String getLinename() {
            return linename;
        }

        public void setLinename(String linename) {
            this.linename = linename;
        }

        public String getShopid() {
            return shopid;
        }

        public void setShopid(String shopid) {
            this.shopid = shopid;
        }

        public String getFfreemoney() {
            return ffreemoney;
        }

        public void setFfreemoney(String ffreemoney) {
            this.ffreemoney = ffreemoney;
        }
    }

    /**
     * One goods line of the order. Beside names, ids, prices and images, it carries presale and
     * delivery windows, purchase limits and activity fields, all as text.
     */
    public static class DataBean {

        private String nowtime;
        private String deptid;
        private String ispromote;
        private String goodsnum;
        private String activeid;
        private String dstarttime;    //配送时间，未设为空
        // 商品：goods_img ;是否主力军:0否1是; 限购数量limitnum;第二日起可限购数量 actlimitnum 活动商品: 图片img
        // 预售:预售开始时间starttime预售结束时间endtime 是否指定配送时间isused=1; 配送时间  dendtime 配送结束时间 dstarttime
        private String limitnum;
        /**
         * starttime and endtime are raw text in whatever form the server sends, so ordering them
         * needs a parse in that form rather than a string comparison.
         */
        private String starttime;
        private String endtime;
        private String isused;       //是否逗号 预售 上门自提 等差异化展示
        /**
         * limitnum and actlimitnum are counts stored as text. Integer.parseInt throws
         * NumberFormatException on null, so handle a missing limit before parsing.
         */
        private String actlimitnum;    //第二日起可限购数量（预售或者活动）
        private String shopid;        //店铺id
        private String storename;    //仓库名称
        private String shorttitle;    //商品短标题
        private String dendtime;    //用于预售类商品配送时间 结束时间
        private String dnowtime;    //用于预售类商品配送时间 开始时间
        /**
         * Split on commas to get one value per activity: "5,12".split(",") gives ["5", "12"], and
         * a single activity gives a one-element array. Calling split on null throws.
         */
        private String activestock; // 活动的剩余库存 如果有多个活动返回多个用逗号隔开
        /**
         * Codes are single digits 0 to 6 stored as text. Compare them with equals, since == on
         * strings tests identity rather than content.
         */
        private String flag;       //商品标识 0团购商品选择 1秒杀商品 2团购商品一期选择 3团购商品一期预售 4秒杀商品选择5促销商品选择 6积分商品选择
        private String goods_name;  //商品名称
        private String goodsid;
        private String skuid;
        private String unit;
        /**
         * allprice, price and activeprice are independent text values. Nothing here computes
         * allprice from price and goodsnum; for example, price "2.50" with goodsnum "4" does not
         * fill allprice with "10.00".
         */
        private String allprice;
        private String sku;
        private String activeprice;
        private String price;
        private String goods_img;
        /**
         * placeid with placename, and storeid with storename, form id and name pairs. Each part is
         * set separately, so one can be null while the other is set.
         */
        private String placeid;
        private String placename; //仓库位置名称
        private String storeid;
        private String unitname;
        private String saleflag;
        private String img;

        public String getLimitnum() {
            return limitnum;
        }

        public void setLimitnum(String limitnum) {
            this.limitnum = limitnum;
        }

        public String getActlimitnum() {
            return actlimitnum;
        }

        public void setActlimitnum(String actlimitnum) {
            this.actlimitnum = actlimitnum;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getFlag() {
            return flag;
        }

        public void setFlag(String flag) {
            this.flag = flag;
        }

        public String getActiveprice() {
            return activeprice;
        }

        public void setActiveprice(String activeprice) {
            this.activeprice = activeprice;
        }

        public String getDeptid() {
            return deptid;
        }

        public void setDeptid(String deptid) {
            this.deptid = deptid;
        }

        public String getStorename() {
            return storename;
        }

        public void setStorename(String storename) {
            this.storename = storename;
        }

        public String getStarttime() {
            return starttime;
        }

        public void setStarttime(String starttime) {
            this.starttime = starttime;
        }

        public String getStoreid() {
            return storeid;
        }

        public void setStoreid(String storeid) {
            this.storeid = storeid;
        }

        public String getPlacename() {
            return placename;
        }

        public void setPlacename(String placename) {
            this.placename = placename;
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

        public String getAllprice() {
            return allprice;
        }

        public void setAllprice(String allprice) {
            this.allprice = allprice;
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

        public String getSaleflag() {
            return saleflag;
        }

        public void setSaleflag(String saleflag) {
            this.saleflag = saleflag;
        }

        public String getIsused() {
            return isused;
        }

        public void setIsused(String isused) {
            this.isused = isused;
        }

        public String getDstarttime() {
            return dstarttime;
        }

        public void setDstarttime(String dstarttime) {
            this.dstarttime = dstarttime;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public String getSupplierid() {
            return supplierid;
        }

        public void setSupplierid(String supplierid) {
            this.supplierid = supplierid;
        }

        /**
         * supplierid, isfree and unitrate are declared between the methods. Their placement does
         * not change how they behave, and each starts null like the other fields.
         */
        private String supplierid;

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

        public String getIsfree() {
            return isfree;
        }

        public void setIsfree(String isfree) {
            this.isfree = isfree;
        }

        private String isfree;

        public String getPlaceid() {
            return placeid;
        }

        public void setPlaceid(String placeid) {
            this.placeid = placeid;
        }

        public String getEndtime() {
            return endtime;
        }

        public void setEndtime(String endtime) {
            this.endtime = endtime;
        }

        public String getActiveid() {
            return activeid;
        }

        public void setActiveid(String activeid) {
            this.activeid = activeid;
        }

        public String getDnowtime() {
            return dnowtime;
        }

        public void setDnowtime(String dnowtime) {
            this.dnowtime = dnowtime;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getDendtime() {
            return dendtime;
        }

        public void setDendtime(String dendtime) {
            this.dendtime = dendtime;
        }

        public String getNowtime() {
            return nowtime;
        }

        public void setNowtime(String nowtime) {
            this.nowtime = nowtime;
        }

        public String getShopid() {
            return shopid;
        }

        public void setShopid(String shopid) {
            this.shopid = shopid;
        }

        public String getGoodsnum() {
            return goodsnum;
        }

        public void setGoodsnum(String goodsnum) {
            this.goodsnum = goodsnum;
        }

        public String getSkuid() {
            return skuid;
        }

        public void setSkuid(String skuid) {
            this.skuid = skuid;
        }

        public String getGoods_img() {
            return goods_img;
        }

        public void setGoods_img(String goods_img) {
            this.goods_img = goods_img;
        }

        public String getUnitrate() {
            return unitrate;
        }

        public void setUnitrate(String unitrate) {
            this.unitrate = unitrate;
        }

        private String unitrate;

        public String getActivestock() {
            return activestock;
        }

        public void setActivestock(String activestock) {
            this.activestock = activestock;
        }
    }
}
