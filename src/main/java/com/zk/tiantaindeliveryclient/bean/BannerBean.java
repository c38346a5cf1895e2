/*
 * Holds one banner entry: its url and a flag, false unless set, marking the entry as a video.
 */
package com.zk.tiantaindeliveryclient.bean;

public class BannerBean {
    private String url;
    private  boolean Vedio=false;

    public boolean isVedio() {
        return Vedio;
    }

    public void setVedio(boolean vedio) {
        Vedio = vedio;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
