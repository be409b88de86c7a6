/*
 * Pairs a token string with an int expired value, and implements Serializable so it can pass
 * through Java object serialization.
 */
package com.fenvezo.cyvador.bean;

import java.io.Serializable;

public class UploadTokenBean implements Serializable {
	public String token;
	public int expired;

	public String getToken() {
		return token;
	}

	public int getExpired() {
		return expired;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public void setExpired(int expired) {
		this.expired = expired;
	}
}
