package com.fenvezo.cyvador.bean;

/**
 * A message. type says what data is: 1 a score id, 6 a web page URL, 9 a news id. createTime
 * comes formatted for display.
 */
public class MsgBean {

	public String title;
	public String summary;
	public String picture;
	public String createTime;
	public int type;
	public String data;

	public String getTitle() {
		return title;
	}

	public String getSummary() {
		return summary;
	}

	public String getPicture() {
		return picture;
	}

	public String getCreateTime() {
		return createTime;
	}

	public int getType() {
		return type;
	}

	public String getData() {
		return data;
	}
}
