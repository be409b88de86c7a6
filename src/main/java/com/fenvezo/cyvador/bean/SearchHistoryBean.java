package com.fenvezo.cyvador.bean;

/**
 * A past search of the user.
 */
public class SearchHistoryBean {

    public String history;

    public String getHistory() {
        return history;
    }

    public void setHistory(String history) {
        this.history = history;
    }
}
