package com.fenvezo.cyvador.bean;

/**
 * A music folder of the cloud disk.
 */
public class DiskMusicCateBean {

    public String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
