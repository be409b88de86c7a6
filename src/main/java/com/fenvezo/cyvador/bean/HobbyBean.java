package com.fenvezo.cyvador.bean;

/**
 * A hobby the user can pick; isMy is 1 when the user has picked it.
 */
public class HobbyBean {

    public int rid;
    public String name;
    public int isMy;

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

    public int getIsMy() {
        return isMy;
    }

    public void setIsMy(int isMy) {
        this.isMy = isMy;
    }
}
