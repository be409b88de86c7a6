package com.fenvezo.cyvador.bean;

/**
 * A login's answer, kept whole in the preferences: the session token and the user's id. A WeChat
 * login whose account has no phone yet (code 700) carries the WeChat ids instead, for the
 * bind-phone screen.
 */
public class TokenBean {
	public String token;
	public String rid;
	public String wxOpenId;
	public String wxAccessToken;

	public String getToken() {
		return token;
	}

	public String getRid() {
		return rid;
	}

	public String getWxOpenId() {
		return wxOpenId;
	}

	public String getWxAccessToken() {
		return wxAccessToken;
	}
}
