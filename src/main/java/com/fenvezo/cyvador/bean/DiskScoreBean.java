package com.fenvezo.cyvador.bean;

/**
 * A score of the cloud disk. scoreNum is the number of its page images; download is set
 * locally (1 = already on the device).
 */
public class DiskScoreBean {

    public String name;
    public String cate;
    public int scoreNum;
    public int download;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCate() {
        return cate;
    }

    public void setCate(String cate) {
        this.cate = cate;
    }

    public int getScoreNum() {
        return scoreNum;
    }

    public void setScoreNum(int scoreNum) {
        this.scoreNum = scoreNum;
    }

    public int getDownload() {
        return download;
    }

    public void setDownload(int download) {
        this.download = download;
    }
}
