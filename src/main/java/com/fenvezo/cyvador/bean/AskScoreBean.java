/*
 * Holds one score request as text fields: its title, category name, remarks, creation date, state
 * and the id of the score that answers it.
 */
package com.fenvezo.cyvador.bean;

/**
 * A request for a score. scoreId is set once the request has been answered with a score.
 */
public class AskScoreBean {

    public String title;
    public String cateName;
    public String remakes;
    /**
     * Kept as the received text; nothing here parses it as a date.
     */
    public String creDate;
    /**
     * Also text, so any comparison of states is a string comparison.
     */
    public String state;
    public String scoreId;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCateName() {
        return cateName;
    }

    public void setCateName(String cateName) {
        this.cateName = cateName;
    }

    public String getRemakes() {
        return remakes;
    }

    public void setRemakes(String remakes) {
        this.remakes = remakes;
    }

    public String getCreDate() {
        return creDate;
    }

    public void setCreDate(String creDate) {
        this.creDate = creDate;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getScoreId() {
        return scoreId;
    }

    public void setScoreId(String scoreId) {
        this.scoreId = scoreId;
    }
}
