/*
 * Describes one album of the device's pictures: its id and name, the path of a picture to show for
 * it, and how many photos it holds.
 */
package com.fenvezo.cyvador.bean;

/**
 * A photo album of the device's media store.
 */
public class BucketBean {

    public String bucketId;
    public String bucketName;
    public String thumbPath;
    /**
     * An int, so it reads 0 until set.
     */
    public int photoCount;

    public String getBucketId() {
        return bucketId;
    }

    public void setBucketId(String bucketId) {
        this.bucketId = bucketId;
    }

    public String getBucketName() {
        return bucketName;
    }

    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }

    public String getThumbPath() {
        return thumbPath;
    }

    public void setThumbPath(String thumbPath) {
        this.thumbPath = thumbPath;
    }

    public int getPhotoCount() {
        return photoCount;
    }

    public void setPhotoCount(int photoCount) {
        this.photoCount = photoCount;
    }
}
