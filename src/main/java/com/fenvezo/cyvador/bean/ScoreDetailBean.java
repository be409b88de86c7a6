/*
 * Holds the full detail of one score: its names and people, category, price, collected flag,
 * collection and download counts, the user's own download count, and a cover image and preview
 * link.
 */
package com.fenvezo.cyvador.bean;

/**
 * Detail of a score. isCollection is boxed: 1 = collected.
 */
public class ScoreDetailBean {

    public String rid;
    public String name;
    public String artist;
    public String maker;
    public String cateName;
    public double amount;
    /**
     * Boxed, so it can be null when not set; unboxing it, as in getIsCollection() == 1, then
     * throws a NullPointerException, while Integer.valueOf(1).equals(getIsCollection()) does not.
     */
    public Integer isCollection;
    /**
     * Primitive counts read 0 until set.
     */
    public int collectionSum;
    /**
     * downSum appears to be the total downloads of the score, while downCnt below is the current
     * user's own count, which this class shares with ScoreBean.
     */
    public int downSum;
    public int downCnt;
    public String coverImg;
    /**
     * A link kept as text; nothing here checks its form.
     */
    public String previewUrl;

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

    public String getArtist() {
        return artist;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public String getMaker() {
        return maker;
    }

    public void setMaker(String maker) {
        this.maker = maker;
    }

    public String getCateName() {
        return cateName;
    }

    public void setCateName(String cateName) {
        this.cateName = cateName;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public Integer getIsCollection() {
        return isCollection;
    }

    public void setIsCollection(Integer isCollection) {
        this.isCollection = isCollection;
    }

    public int getCollectionSum() {
        return collectionSum;
    }

    public void setCollectionSum(int collectionSum) {
        this.collectionSum = collectionSum;
    }

    public int getDownSum() {
        return downSum;
    }

    public void setDownSum(int downSum) {
        this.downSum = downSum;
    }

    public int getDownCnt() {
        return downCnt;
    }

    public void setDownCnt(int downCnt) {
        this.downCnt = downCnt;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public void setCoverImg(String coverImg) {
        this.coverImg = coverImg;
    }

    public String getPreviewUrl() {
        return previewUrl;
    }

    public void setPreviewUrl(String previewUrl) {
        this.previewUrl = previewUrl;
    }
}
