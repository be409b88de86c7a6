/*
 * Holds one hot search word.
 */
package com.fenvezo.cyvador.bean;

/**
 * A hot search word.
 */
public class SearchHotWordBean {

    public String hotWord;

    public String getHotWord() {
        return hotWord;
    }

    public void setHotWord(String hotWord) {
        this.hotWord = hotWord;
    }
}
