package com.fenvezo.cyvador.bean;

import java.io.File;

/**
 * A page taken with the camera; the last item of the list has no file (the add button).
 */
public class ShootScoreBean {

    public File scoreFile;

    public File getScoreFile() {
        return scoreFile;
    }

    public void setScoreFile(File scoreFile) {
        this.scoreFile = scoreFile;
    }
}
