/*
 * Carries order counts for several order states, together with msg and status. Every field is a
 * String, including each count. The class computes nothing: each getter returns what its setter
 * stored, or null if it was never set.
 */
package com.zk.tiantaindeliveryclient.bean;

/**
 * 订单数量的bean类
 */
public class OrderNumBean {

    /**
     * finishordernum : 57
     * msg : 获取订单数量成功！
     * waitpostordernum : 56
     * recordernum : 1
     * serordernum : 1
     * status : 0
     * payordernum : 68
     * postordernum : 57
     */

    private String finishordernum;
    /**
     * The sample pairs this success text with status "0". Callers reading status should compare it
     * with equals, not with ==.
     */
    private String msg;
    /**
     * Counts arrive as text, for example "56" here and "57" in finishordernum. To add or compare
     * them, call Integer.parseInt first. It throws NumberFormatException for null, empty or
     * non-numeric text.
     */
    private String waitpostordernum;
    private String recordernum;
    private String serordernum;
    /**
     * Independent of the other counts. The sample shows 68 here next to 57 in postordernum, and no
     * relation between the counts is enforced in this class.
     */
    private String payordernum;
    private String postordernum;
    private String status;

    public String getFinishordernum() {
        return finishordernum;
    }

    public void setFinishordernum(String finishordernum) {
        this.finishordernum = finishordernum;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getWaitpostordernum() {
        return waitpostordernum;
    }

    public void setWaitpostordernum(String waitpostordernum) {
        this.waitpostordernum = waitpostordernum;
    }

    public String getRecordernum() {
        return recordernum;
    }

    public void setRecordernum(String recordernum) {
        this.recordernum = recordernum;
    }

    public String getSerordernum() {
        return serordernum;
    }

    public void setSerordernum(String serordernum) {
        this.serordernum = serordernum;
    }

    public String getPayordernum() {
        return payordernum;
    }

    public void setPayordernum(String payordernum) {
        this.payordernum = payordernum;
    }

    public String getPostordernum() {
        return postordernum;
    }

    public void setPostordernum(String postordernum) {
        this.postordernum = postordernum;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
