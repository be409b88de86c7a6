package com.fenvezo.cyvador.bean;

/**
 * A photo of a media store album.
 */
public class PhotoBean {

    public String path;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
