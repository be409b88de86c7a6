package com.fenvezo.cyvador.bean;

/**
 * A score category. check is the local selection flag (1 = chosen), not sent by the server.
 */
public class ScoreCateBean {

    public int rid;
    public String name;
    public int check;

    public int getRid() {
        return rid;
    }

    public void setRid(int rid) {
        this.rid = rid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCheck() {
        return check;
    }

    public void setCheck(int check) {
        this.check = check;
    }
}
