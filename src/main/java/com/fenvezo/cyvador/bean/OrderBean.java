package com.fenvezo.cyvador.bean;

/**
 * An order of the user. type: 1 member, 2 score, 3 goods, 4 lucky draw; isPay 0 = unpaid;
 * plus 2 = an expense. amount is kept as the server's text.
 */
public class OrderBean {

    public int type;
    public int isPay;
    public String createTime;
    public String amount;
    public int plus;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getIsPay() {
        return isPay;
    }

    public void setIsPay(int isPay) {
        this.isPay = isPay;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public int getPlus() {
        return plus;
    }

    public void setPlus(int plus) {
        this.plus = plus;
    }
}
