/*
 * Holds one delivery-time response: two display Strings, posttime and dayposttime, plus msg and
 * status, all kept as text. Getters return what setters stored, or null when a setter was never
 * called.
 */
package com.zk.tiantaindeliveryclient.bean;

/**
 * 配送时间信息的bean
 */
public class PostTimeBean {

    /**
     * posttime : 次日达
     * msg : 获取配送时间信息成功！
     * dayposttime : 配送
     * status : 0
     */

    private String posttime;
    private String msg;
    /**
     * Separate from posttime. Both are plain display text, and in the sample they carry different
     * values.
     */
    private String dayposttime;
    private String status;

    public String getPosttime() {
        return posttime;
    }

    public void setPosttime(String posttime) {
        this.posttime = posttime;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getDayposttime() {
        return dayposttime;
    }

    public void setDayposttime(String dayposttime) {
        this.dayposttime = dayposttime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
