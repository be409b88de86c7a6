package com.fenvezo.cyvador.bean;

import java.io.File;

/**
 * A local folder of shot scores with its count of files.
 */
public class ScoreDirBean {

    public File scoreDir;
    public int count;

    public File getScoreDir() {
        return scoreDir;
    }

    public void setScoreDir(File scoreDir) {
        this.scoreDir = scoreDir;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
