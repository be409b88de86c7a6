/*
 * Describes one video category: its rid, name, how many videos it holds and an image link.
 */
package com.fenvezo.cyvador.bean;

/**
 * A video category with its count of videos.
 */
public class VideoCateBean {

    public String rid;
    public String name;
    /**
     * An int that reads 0 until set, so a missing count shows as 0.
     */
    public int count;
    public String imageUrl;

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

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
