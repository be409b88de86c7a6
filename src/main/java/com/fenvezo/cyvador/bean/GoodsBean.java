/*
 * Describes one goods item of the mall: its image, product name, price and the web page the item
 * opens.
 */
package com.fenvezo.cyvador.bean;

/**
 * A goods item of the mall; taobaoUrl is the page opened in the web view.
 */
public class GoodsBean {

    public String goodsImage;
    public String prodName;
    /**
     * A double, so how many decimals are shown is left to the screen that formats it.
     */
    public double price;
    public String taobaoUrl;

    public String getGoodsImage() {
        return goodsImage;
    }

    public void setGoodsImage(String goodsImage) {
        this.goodsImage = goodsImage;
    }

    public String getProdName() {
        return prodName;
    }

    public void setProdName(String prodName) {
        this.prodName = prodName;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getTaobaoUrl() {
        return taobaoUrl;
    }

    public void setTaobaoUrl(String taobaoUrl) {
        this.taobaoUrl = taobaoUrl;
    }
}
