package com.fenvezo.cyvador.bean;

import org.litepal.crud.LitePalSupport;

/**
 * An accompaniment remembered for a score (its folder or PDF file), kept in the local database.
 */
public class ScoreMusicBean extends LitePalSupport {

    public String scorePath;
    public String musicPath;

    public String getScorePath() {
        return scorePath;
    }

    public void setScorePath(String scorePath) {
        this.scorePath = scorePath;
    }

    public String getMusicPath() {
        return musicPath;
    }

    public void setMusicPath(String musicPath) {
        this.musicPath = musicPath;
    }
}
