package com.fenvezo.cyvador.bean;

/**
 * A video tag, one tab each; code filters the list.
 */
public class VideoTagBean {

    public String label;
    public String code;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
