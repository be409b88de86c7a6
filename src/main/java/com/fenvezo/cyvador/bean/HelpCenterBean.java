package com.fenvezo.cyvador.bean;

/**
 * A help article, opened as a web page.
 */
public class HelpCenterBean {

    public String title;
    public String url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
