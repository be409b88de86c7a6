package com.fenvezo.cyvador.bean;

import java.io.File;

/**
 * A local score folder (isPdf 0) or PDF (isPdf 1) found by the local search, with its count
 * of score files.
 */
public class LocalScoreDirBean {

    public File scoreDir;
    public int count;
    public int isPdf;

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

    public int getIsPdf() {
        return isPdf;
    }

    public void setIsPdf(int isPdf) {
        this.isPdf = isPdf;
    }
}
