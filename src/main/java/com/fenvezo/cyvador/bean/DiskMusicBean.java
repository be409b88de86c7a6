package com.fenvezo.cyvador.bean;

import unnamed.BaseItemBean;

/**
 * A track of the cloud disk. url comes from the server; path, status and progress are its local
 * download state.
 */
public class DiskMusicBean extends BaseItemBean {

    public String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
