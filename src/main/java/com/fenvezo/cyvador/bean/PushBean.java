package com.fenvezo.cyvador.bean;

/**
 * The extras of a push notification: type 1 score id, 6 web URL, 9 news id, carried in data.
 */
public class PushBean {

    public int type;
    public String data;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
