package com.fenvezo.cyvador.bean;

/**
 * A page image of a bought score, downloaded to the device.
 */
public class ScoreImageBean {

    public String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
