package com.fenvezo.cyvador.bean;

/**
 * A goods category of the mall, one tab each.
 */
public class GoodsCateBean {

    public int rid;
    public String name;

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
}
