package com.fenvezo.cyvador.bean;

/**
 * A recharge amount offered in the wallet; check is the local selection flag (1 = chosen).
 */
public class PriceBean {

    public int price;
    public int check;

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getCheck() {
        return check;
    }

    public void setCheck(int check) {
        this.check = check;
    }
}
