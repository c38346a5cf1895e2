package com.zk.tiantaindeliveryclient.bean;

/**
 * 支付方式的bean，nopay 为 "0" 时没有未付的信用订单
 */
public class PayTypeBean {

    private String status;
    private String msg;
    private String nopay;
    private DataBean data;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public String getNopay() {
        return nopay;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * ispayno is the credit mode; paynomoney is the credit limit, parsed with Double.valueOf.
     */
    public static class DataBean {

        private String ispayno;
        private String paynomoney;

        public String getIspayno() {
            return ispayno;
        }

        public String getPaynomoney() {
            return paynomoney;
        }
    }
}
