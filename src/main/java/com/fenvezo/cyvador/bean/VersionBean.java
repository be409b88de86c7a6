/*
 * Holds one version record as public fields with plain getters and setters that assign and return
 * values unchanged.
 */
package com.fenvezo.cyvador.bean;

/**
 * 版本信息
 */
public class VersionBean {

	public String channel;
	/**
	 * A boxed Long, unlike the int rid fields in the other beans. It stays null until set, and
	 * unboxing it while null throws NullPointerException.
	 */
	public Long rid;
	public String force;
	public String memo;
	public String versionNumber;
	public String url;

	public void setChannel(String channel) {
		this.channel = channel;
	}

	public String getChannel() {
		return channel;
	}

	public void setRid(Long rid) {
		this.rid = rid;
	}

	public Long getRid(){
		return rid;
	}

	public void setForce(String force) {
		this.force = force;
	}

	public String getForce() {
		return force;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	public String getMemo() {
		return memo;
	}

	public void setVersionNumber(String versionNumber) {
		this.versionNumber = versionNumber;
	}

	public String getVersionNumber() {
		return versionNumber;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getUrl() {
		return url;
	}

}
