/*
 * Holds one order-details response as plain mutable fields: a message, two flag Strings, an order
 * summary in DataBean, a record of the service type in ServiceBean, and a list of line items in
 * GoodsdataBean. Nothing is computed or checked. Each getter returns what its setter last stored,
 * or the Java default if the setter was never called: null for object fields, 0 for long, int and
 * double. The three nested classes are static, so each can be created and filled without an outer
 * instance. The outer object only holds references to them.
 */
package com.zk.tiantaindeliveryclient.bean;

import java.util.List;

/**
 * Field names and nesting follow the sample response in the comment below, key for key. Renaming a
 * field therefore breaks the match with that sample's keys.
 */
public class OrderDetailsBean {

    /**
     * service : {"backmoney":"","reason":"","img":"","finishresult":"","orderid":"FS201812141457525108401","checktime":"","checkresult":"","memo":"","finishtime":"","finishflag":"","ctime":1544770672,"checkflag":"","serid":"S201812141551127318901"}
     * data : {"amount":"13.9","receiver":"","orderid":"L201807191546044126001","dayposttime":"配送","shopaddress":"","mobile":"","paytime":1532850392,"paymoney":"13.9","shopname":"","sendtime":"","postname":"","saleflag":"1","isotherpost":"1","linename":"业务员别名","ctime":1530692063,"finishtime":0,"coumoney":"0.00","totalnum":"10","isprint":"0","memo":"","goodsamount":"37.60","postmoney":"8.00","isser":"0","needpaytime":"0","ispay":"1","cutmoney":"0.00","postmobile":"","orderno":"L55552018051811191069474"}
     * msg : 获取订单信息成功！
     * isservice : 0
     * status : 0
     * goodsdata : [{"sku":"VVV0001HSVW","goods_name":"鸽子蛋","price":"3.9","unitname":"个","num":"2","unitrate":"1","isfree":"0","img":"baidu.com"},{"sku":"B0000033L7J","goods_name":"鸽子蛋","price":"3.9","unitname":"个","num":"2","unitrate":"1","isfree":"0","img":"baidu.com"}]
     */

    private ServiceBean service;
    /**
     * Summary of the order itself. It stays null until setData is called, so callers must check it
     * before reading nested values.
     */
    private DataBean data;
    private String msg;
    /**
     * Kept as a String, so test it with "1".equals(...) and not with ==, because == compares
     * references and not text.
     */
    private String isservice; // 1:退单。
    /**
     * Same String comparison rule as isservice. In the sample it reads "0", next to the success
     * message in msg.
     */
    private String status; // 1：部分退单状态，整理订单取该字段
    /**
     * Line items of the order. It is null until set and may be empty. The sample holds two items
     * with the same name but different sku values, so duplicate names do not mean duplicate items.
     */
    private List<GoodsdataBean> goodsdata;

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

    public ServiceBean getService() {
        return service;
    }

    public void setService(ServiceBean service) {
        this.service = service;
    }

    public String getIsservice() {
        return isservice;
    }

    public void setIsservice(String isservice) {
        this.isservice = isservice;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<GoodsdataBean> getGoodsdata() {
        return goodsdata;
    }

    public void setGoodsdata(List<GoodsdataBean> goodsdata) {
        this.goodsdata = goodsdata;
    }

    /**
     * Nested record stored in the outer service field. Its orderid ties it to an order, and serid
     * is its own identifier. In the sample, every field other than orderid, ctime and serid is an
     * empty String. An empty String differs from null, so presence tests need to check both cases.
     */
    public static class ServiceBean {
        /**
         * backmoney :
         * reason :
         * img :
         * finishresult :
         * orderid : FS201812141457525108401
         * checktime :
         * checkresult :
         * memo :
         * finishtime :
         * finishflag :
         * ctime : 1544770672
         * checkflag :
         * serid : S201812141551127318901
         */

        private String backmoney;
        private String reason;
        private String img;
        private String finishresult;
        private String orderid;
        private String checktime;
        private String checkresult;
        private String memo;
        private String finishtime;
        private String finishflag;
        /**
         * The only numeric field in this class. It reads 0 when never set. finishtime and
         * checktime, by contrast, are Strings and read null when unset.
         */
        private long ctime;
        private String checkflag;
        /**
         * Declared last and also written in the sample, so its value is separate from orderid. In
         * the sample the two carry different prefixes.
         */
        private String serid;


        public String getBackmoney() {
            return backmoney;
        }

        public void setBackmoney(String backmoney) {
            this.backmoney = backmoney;
        }

        public String getReason() {
            return reason;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getFinishresult() {
            return finishresult;
        }

        public void setFinishresult(String finishresult) {
            this.finishresult = finishresult;
        }

        public String getOrderid() {
            return orderid;
        }

        public void setOrderid(String orderid) {
            this.orderid = orderid;
        }

        public String getChecktime() {
            return checktime;
        }

        public void setChecktime(String checktime) {
            this.checktime = checktime;
        }

        public String getCheckresult() {
            return checkresult;
        }

        public void setCheckresult(String checkresult) {
            this.checkresult = checkresult;
        }

        public String getMemo() {
            return memo;
        }

        public void setMemo(String memo) {
            this.memo = memo;
        }

        public String getFinishtime() {
            return finishtime;
        }

        public void setFinishtime(String finishtime) {
            this.finishtime = finishtime;
        }

        public String getFinishflag() {
            return finishflag;
        }

        public void setFinishflag(String finishflag) {
            this.finishflag = finishflag;
        }

        public long getCtime() {
            return ctime;
        }

        public void setCtime(long ctime) {
            this.ctime = ctime;
        }

        public String getCheckflag() {
            return checkflag;
        }

        public void setCheckflag(String checkflag) {
            this.checkflag = checkflag;
        }

        public String getSerid() {
            return serid;
        }

        public void setSerid(String serid) {
            this.serid = serid;
        }
    }

    /**
     * Order summary stored in the outer data field. The money values (amount, paymoney,
     * goodsamount, postmoney, coumoney, cutmoney) are decimal text such as "13.9" or "8.00". They
     * must be parsed, for example with BigDecimal, before adding or comparing. Comparing the
     * Strings directly orders them as text, so "8.00" would sort after "13.9".
     */
    public static class DataBean {
        /**
         * amount : 13.9
         * receiver :
         * orderid : L201807191546044126001
         * dayposttime : 配送
         * shopaddress :
         * mobile :
         * paytime : 1532850392
         * paymoney : 13.9
         * shopname :
         * sendtime :
         * postname :
         * saleflag : 1
         * isotherpost : 1
         * linename : 业务员别名
         * ctime : 1530692063
         * finishtime : 0
         * coumoney : 0.00
         * totalnum : 10
         * isprint : 0
         * memo :
         * goodsamount : 37.60
         * postmoney : 8.00
         * isser : 0  是否可以申请售后
         * needpaytime : 0
         * ispay : 1
         * cutmoney : 0.00
         * postmobile :
         * orderno : L55552018051811191069474
         */

        private String amount;
        private String receiver;
        private String orderid;
        private String dayposttime;
        private String shopaddress;
        private String mobile;
        /**
         * Numeric time value. It reads 0 if never set, and that is the same value a sender could
         * supply, so 0 cannot tell absent from zero.
         */
        private long paytime;
        private String paymoney;
        private String shopname;
        private String sendtime;
        private String postname;
        private String saleflag;
        private String isotherpost;
        private String linename;
        /**
         * Numeric like paytime and finishtime, unlike sendtime and needpaytime, which are Strings.
         */
        private long ctime;
        /**
         * The sample shows 0 here, which is also the default for an unset long. A reader cannot
         * tell "not finished or not sent" from an explicit zero using this field alone.
         */
        private long finishtime;
        private String coumoney;
        /**
         * A count held as text ("10" in the sample). Integer.parseInt throws NumberFormatException
         * on null, empty or non-numeric text.
         */
        private String totalnum;
        private String isprint;
        private String memo;
        private String goodsamount;
        private String postmoney;
        /**
         * Flag held as text. Compare it with equals against "0" or "1" and not with ==.
         */
        private String isser;
        private String needpaytime;
        private String ispay;
        /**
         * Decimal text like the other money fields. The sample value "0.00" does not equal "0" as
         * a String, so zero checks need a numeric parse.
         */
        private String cutmoney;
        private String postmobile;
        /**
         * Separate from orderid. In the sample the two carry different values and prefixes, and
         * neither is derived from the other here.
         */
        private String orderno;

        public String getPostname() {
            return postname;
        }

        public void setPostname(String postname) {
            this.postname = postname;
        }

        public String getOrderno() {
            return orderno;
        }

        public void setOrderno(String orderno) {
            this.orderno = orderno;
        }

        public String getIspay() {
            return ispay;
        }

        public void setIspay(String ispay) {
            this.ispay = ispay;
        }

        public String getPostmoney() {
            return postmoney;
        }

        public void setPostmoney(String postmoney) {
            this.postmoney = postmoney;
        }

        public String getIsprint() {
            return isprint;
        }

        public void setIsprint(String isprint) {
            this.isprint = isprint;
        }

        public String getMemo() {
            return memo;
        }

        public void setMemo(String memo) {
            this.memo = memo;
        }

        public String getGoodsamount() {
            return goodsamount;
        }

        public void setGoodsamount(String goodsamount) {
            this.goodsamount = goodsamount;
        }

        public String getIsser() {
            return isser;
        }

        public void setIsser(String isser) {
            this.isser = isser;
        }

        public String getNeedpaytime() {
            return needpaytime;
        }

        public void setNeedpaytime(String needpaytime) {
            this.needpaytime = needpaytime;
        }

        public String getCutmoney() {
            return cutmoney;
        }

        public void setCutmoney(String cutmoney) {
            this.cutmoney = cutmoney;
        }

        public String getPostmobile() {
            return postmobile;
        }

        public void setPostmobile(String postmobile) {
            this.postmobile = postmobile;
        }

        public long getFinishtime() {
            return finishtime;
        }

        public void setFinishtime(long finishtime) {
            this.finishtime = finishtime;
        }

        public String getCoumoney() {
            return coumoney;
        }

        public void setCoumoney(String coumoney) {
            this.coumoney = coumoney;
        }

        public String getTotalnum() {
            return totalnum;
        }

        public void setTotalnum(String totalnum) {
            this.totalnum = totalnum;
        }

        public long getCtime() {
            return ctime;
        }

        public void setCtime(long ctime) {
            this.ctime = ctime;
        }

        public String getIsotherpost() {
            return isotherpost;
        }

        public void setIsotherpost(String isotherpost) {
            this.isotherpost = isotherpost;
        }

        public String getLinename() {
            return linename;
        }

        public void setLinename(String linename) {
            this.linename = linename;
        }

        public String getSaleflag() {
            return saleflag;
        }

        public void setSaleflag(String saleflag) {
            this.saleflag = saleflag;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getReceiver() {
            return receiver;
        }

        public void setReceiver(String receiver) {
            this.receiver = receiver;
        }

        public String getOrderid() {
            return orderid;
        }

        public void setOrderid(String orderid) {
            this.orderid = orderid;
        }

        public String getDayposttime() {
            return dayposttime;
        }

        public void setDayposttime(String dayposttime) {
            this.dayposttime = dayposttime;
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

        public long getPaytime() {
            return paytime;
        }

        public void setPaytime(long paytime) {
            this.paytime = paytime;
        }

        public String getPaymoney() {
            return paymoney;
        }

        public void setPaymoney(String paymoney) {
            this.paymoney = paymoney;
        }

        public String getShopname() {
            return shopname;
        }

        public void setShopname(String shopname) {
            this.shopname = shopname;
        }

        public String getSendtime() {
            return sendtime;
        }

        public void setSendtime(String sendtime) {
            this.sendtime = sendtime;
        }
    }

    /**
     * One line item of the order. price and num are numeric, while unitrate and isfree stay
     * Strings. price is a double, so a value such as 3.9 is stored as the nearest binary fraction,
     * and any total built from it may need rounding before display.
     */
    public static class GoodsdataBean {
        /**
         * sku : VVV0001HSVW
         * goods_name : 鸽子蛋
         * price : 3.9
         * unitname : 个
         * num : 2
         * unitrate : 1
         * isfree : 0
         * img : baidu.com
         */

        private String sku;
        private String goods_name;
        /**
         * Declared double even though the sample shows the value quoted as "3.9". It reads 0.0
         * when never set.
         */
        private double price;
        private String unitname;
        /**
         * Quantity as an int. It reads 0 when never set, so a zero may mean either an unset value
         * or a real zero.
         */
        private int num;
        /**
         * Text like "1" in the sample. Parse it before using it as a multiplier.
         */
        private String unitrate;
        /**
         * Starts at "0", so an item that is never passed to setIsfree reads "0" rather than null.
         * Calling setIsfree(null) still replaces it with null.
         */
        private String isfree = "0";
        private String img;

        public String getUnitrate() {
            return unitrate;
        }

        public void setUnitrate(String unitrate) {
            this.unitrate = unitrate;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public String getUnitname() {
            return unitname;
        }

        public void setUnitname(String unitname) {
            this.unitname = unitname;
        }

        public String getIsfree() {
            return isfree;
        }

        public void setIsfree(String isfree) {
            this.isfree = isfree;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public String getSku() {
            return sku;
        }

        public void setSku(String sku) {
            this.sku = sku;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }
    }
}
