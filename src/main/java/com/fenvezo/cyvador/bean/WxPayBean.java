/*
 * Holds a WeChat pay order as text fields named after those of the SDK's PayReq, each copied into
 * the request unchanged.
 */
package com.fenvezo.cyvador.bean;

/**
 * A WeChat pay order, handed to the SDK's PayReq.
 */
public class WxPayBean {

    public String partnerId;
    public String prepayId;
    /**
     * Carries the value for PayReq's packageValue field.
     */
    public String packageValue;
    public String nonceStr;
    /**
     * Kept as text, as PayReq takes it.
     */
    public String timeStamp;
    /**
     * The signature covers the other parameters, so any of them changed after receipt no longer
     * matches it.
     */
    public String sign;

    public String getPartnerId() {
        return partnerId;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public void setPrepayId(String prepayId) {
        this.prepayId = prepayId;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public void setPackageValue(String packageValue) {
        this.packageValue = packageValue;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public void setNonceStr(String nonceStr) {
        this.nonceStr = nonceStr;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
