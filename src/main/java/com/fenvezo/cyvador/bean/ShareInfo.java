/*
 * Holds one share target: the int id of its icon image and its shown name.
 */
package com.fenvezo.cyvador.bean;

/**
 * A share target: its icon and name.
 */
public class ShareInfo {

    public int imgId;
    public String name;

    public int getImgId() {
        return imgId;
    }

    public void setImgId(int imgId) {
        this.imgId = imgId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
