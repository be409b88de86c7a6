/*
 * Holds one score of the library as shown in lists: its rid, name, category, artist, price and how
 * often the user has downloaded it.
 */
package com.fenvezo.cyvador.bean;

/**
 * A score of the library. amount 0 means free; downCnt above 0 means the user bought it.
 */
public class ScoreBean {

    public String rid;
    public String name;
    public String cateName;
    public String artist;
    /**
     * A double: a free score is one whose amount compares equal to 0.
     */
    public double amount;
    /**
     * An int that reads 0 until set, which counts as not bought.
     */
    public int downCnt;

    public String getRid() {
        return rid;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCateName() {
        return cateName;
    }

    public void setCateName(String cateName) {
        this.cateName = cateName;
    }

    public String getArtist() {
        return artist;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public int getDownCnt() {
        return downCnt;
    }

    public void setDownCnt(int downCnt) {
        this.downCnt = downCnt;
    }
}
