/*
 * Holds one file of a cloud disk score: where to fetch it, its category and two names, a display
 * name and a file name.
 */
package com.fenvezo.cyvador.bean;

/**
 * One file of a cloud disk score: a page image, or the PDF.
 */
public class DiskScorePicBean {

    public String url;
    public String cate;
    public String name;
    /**
     * Kept apart from name, so the shown title and the file's name can differ.
     */
    public String fileName;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getCate() {
        return cate;
    }

    public void setCate(String cate) {
        this.cate = cate;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
}
