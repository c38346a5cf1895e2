/*
 * Holds the login response: a status, a message, and a nested DataBean with the session token, a
 * second token, the user, shop and department ids, the avatar and the nickname. Only getters
 * exist, so these values are set solely by field-level deserialization.
 */
package com.zk.tiantaindeliveryclient.bean;

/**
 * 登录返回的用户信息bean
 */
public class UserLoginBean {

    private String status;
    private String msg;
    private DataBean data;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * headImg is camel-cased here, unlike headimg in the other beans, so Gson reads the key
     * "headImg".
     */
    public static class DataBean {

        private String token;
        private String rftoken;
        /**
         * uid, shopid and deptid are Strings, so callers compare and pass them as text, not as
         * numbers.
         */
        private String uid;
        private String shopid;
        private String headImg;
        private String nickname;
        private String deptid;

        public String getToken() {
            return token;
        }

        public String getRftoken() {
            return rftoken;
        }

        public String getUid() {
            return uid;
        }

        public String getShopid() {
            return shopid;
        }

        public String getHeadImg() {
            return headImg;
        }

        public String getNickname() {
            return nickname;
        }

        public String getDeptid() {
            return deptid;
        }
    }
}
