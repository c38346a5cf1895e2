/*
 * Wraps one shop-information response: msg, status, a nullable deptmobile, a storename, and a
 * nested static DataBean holding the shop's location, hierarchy and flag fields. Every field,
 * outer and nested, is a String, even where the sample shows a number or null. Callers must parse
 * numeric text themselves and check for null before use. Getters return what setters stored, or
 * null if never set. The class holds no logic, so any relation between fields, such as a name
 * matching its identifier, is not enforced here.
 */
package com.zk.tiantaindeliveryclient.bean;

//最外层的集合
public class ShopInfoBean {
    /**
     * msg :
     * deptmobile : null
     * data : {"mobile":"","shopimg":"","issure":0,"id":3,"ispayno":0,"bh":"S20180928XAXK7828001","shopid":"T2100003459","shopaddress":"","blevel":1,"shopareaname":"","shopareaid":1958,"provincename":"","isbus":0,"paynomoney":"0.00","shopname":"","pid":"T21000000","cityid":"T20000033","bustype":"P","isusekey":0,"cityname":"","deptid":"T2100003459","provinceid":"T2000003","receiver":""}
     * status : 0
     * storename :
     */

    private String msg;
    /**
     * The sample shows this as null rather than an empty String, so callers must check for null
     * before calling any String method on it.
     */
    private String deptmobile;
    /**
     * Shop details. The field is null until setData is called, and every value inside it is text.
     */
    private DataBean data;
    private String status;
    /**
     * Sits beside data instead of inside it, so reading the store name does not require data to be
     * present.
     */
    private String storename;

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

    public String getDeptmobile() {
        return deptmobile;
    }

    public void setDeptmobile(String deptmobile) {
        this.deptmobile = deptmobile;
    }

    public String getStorename() {
        return storename;
    }

    public void setStorename(String storename) {
        this.storename = storename;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * All 23 fields are Strings, including those the sample shows as numbers, such as id 3,
     * shopareaid 1958 and blevel 1. Numeric checks need Integer.parseInt, which throws
     * NumberFormatException on null or empty text. The flag fields issure, ispayno, isbus and
     * isusekey hold "0" or "1" in text form and need equals for comparison.
     */
    public static class DataBean {
        /**
         * mobile :
         * shopimg :
         * issure : 0
         * id : 3
         * ispayno : 0
         * bh : S20180928XAXK7828001
         * shopid : T2100003459
         * shopaddress :
         * blevel : 1
         * shopareaname :
         * shopareaid : 1958
         * provincename :
         * isbus : 0
         * paynomoney : 0.00
         * shopname :
         * pid : T21000000
         * cityid : T20000033
         * bustype : P
         * isusekey : 0
         * cityname :
         * deptid : T2100003459
         * provinceid : T2000003
         * receiver :
         */

        private String mobile;
        private String shopimg;
        private String issure;
        /**
         * Text even though the sample shows 3. "3" and 3 compare unequal once a caller mixes
         * String and int, so keep comparisons in one type.
         */
        private String id;
        private String ispayno;
        private String bh;
        /**
         * In the sample, shopid and deptid hold the same value. The class stores them separately,
         * though, so setting one never updates the other.
         */
        private String shopid;
        private String shopaddress;
        private String blevel;
        private String shopareaname;
        /**
         * String here, while ShopDeleteBean.DataBean keeps the same key as an int. Code that
         * copies between the two must convert it explicitly.
         */
        private String shopareaid;
        private String provincename;
        private String isbus;
        /**
         * Decimal text such as "0.00". As a String this does not equal "0", so zero checks need a
         * numeric parse such as BigDecimal.signum().
         */
        private String paynomoney;
        private String shopname;
        private String pid;
        /**
         * In the sample, cityid, provinceid and pid are distinct prefixed codes. This class only
         * stores them and does not check how they relate.
         */
        private String cityid;
        private String bustype;
        private String isusekey;
        private String cityname;
        private String deptid;
        private String provinceid;
        private String receiver;

        public String getReceiver() {
            return receiver;
        }

        public void setReceiver(String receiver) {
            this.receiver = receiver;
        }

        public String getBh() {
            return bh;
        }

        public void setBh(String bh) {
            this.bh = bh;
        }

        public String getShopaddress() {
            return shopaddress;
        }

        public void setShopaddress(String shopaddress) {
            this.shopaddress = shopaddress;
        }

        public String getCityname() {
            return cityname;
        }

        public void setCityname(String cityname) {
            this.cityname = cityname;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getIssure() {
            return issure;
        }

        public void setIssure(String issure) {
            this.issure = issure;
        }

        public String getDeptid() {
            return deptid;
        }

        public void setDeptid(String deptid) {
            this.deptid = deptid;
        }

        public String getPid() {
            return pid;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }

        public String getCityid() {
            return cityid;
        }

        public void setCityid(String cityid) {
            this.cityid = cityid;
        }

        public String getIsbus() {
            return isbus;
        }

        public void setIsbus(String isbus) {
            this.isbus = isbus;
        }

        public String getProvinceid() {
            return provinceid;
        }

        public void setProvinceid(String provinceid) {
            this.provinceid = provinceid;
        }

        public String getBustype() {
            return bustype;
        }

        public void setBustype(String bustype) {
            this.bustype = bustype;
        }

        public String getIsusekey() {
            return isusekey;
        }

        public void setIsusekey(String isusekey) {
            this.isusekey = isusekey;
        }

        public String getShopareaname() {
            return shopareaname;
        }

        public void setShopareaname(String shopareaname) {
            this.shopareaname = shopareaname;
        }

        public String getProvincename() {
            return provincename;
        }

        public void setProvincename(String provincename) {
            this.provincename = provincename;
        }

        public String getShopname() {
            return shopname;
        }

        public void setShopname(String shopname) {
            this.shopname = shopname;
        }

        public String getShopimg() {
            return shopimg;
        }

        public void setShopimg(String shopimg) {
            this.shopimg = shopimg;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getIspayno() {
            return ispayno;
        }

        public void setIspayno(String ispayno) {
            this.ispayno = ispayno;
        }

        public String getShopareaid() {
            return shopareaid;
        }

        public void setShopareaid(String shopareaid) {
            this.shopareaid = shopareaid;
        }

        public String getPaynomoney() {
            return paynomoney;
        }

        public void setPaynomoney(String paynomoney) {
            this.paynomoney = paynomoney;
        }

        public String getBlevel() {
            return blevel;
        }

        public void setBlevel(String blevel) {
            this.blevel = blevel;
        }
    }
}
