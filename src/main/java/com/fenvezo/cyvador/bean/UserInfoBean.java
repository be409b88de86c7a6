/*
 * Holds a user's profile values as public fields with plain getters and setters that assign
 * without checks. The nickname field is declared below the other accessors but behaves the same
 * way.
 */
package com.fenvezo.cyvador.bean;

public class UserInfoBean {

	public int vip;   //是否为VIP
	public String headImgUrl;
	public String wxHeadImgUrl;
	public String mobile;
	public String sign;
	/**
	 * A double, so a sum such as 0.1 + 0.2 is held only approximately. It stays 0.0 until set.
	 */
	public double amount;

	public double getAmount() {
		return amount;
	}

	public void setAmount(double amount) {
		this.amount = amount;
	}

	public void setVip(int vip) {
		this.vip = vip;
	}

	public int getVip() {
		return vip;
	}

	public void setHeadImgUrl(String headImgUrl) {
		this.headImgUrl = headImgUrl;
	}

	public String getHeadImgUrl() {
		return headImgUrl;
	}

	public void setWxHeadImgUrl(String wxHeadImgUrl) {
		this.wxHeadImgUrl = wxHeadImgUrl;
	}

	public String getWxHeadImgUrl() {
		return wxHeadImgUrl;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getMobile() {
		return mobile;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	public String getSign() {
		return sign;
	}

	public String nickname;

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getNickname() {
		return nickname;
	}

}
