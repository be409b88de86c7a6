package com.fenvezo.cyvador.bean;

import org.litepal.crud.LitePalSupport;

/**
 * An accompaniment remembered for a score, kept in the local database.
 */
public class ScoreMusicBean extends LitePalSupport {

    public String musicPath;

    public String getMusicPath() {
        return musicPath;
    }

    public void setMusicPath(String musicPath) {
        this.musicPath = musicPath;
    }
}
