package com.fenvezo.cyvador.bean;

/**
 * A comment on a news item; createTime comes formatted for display.
 */
public class NewsCommentBean {

	public String headUrl;
	public String nickname;
	public String comment;
	public String createTime;

	public String getHeadUrl() {
		return headUrl;
	}

	public String getNickname() {
		return nickname;
	}

	public String getComment() {
		return comment;
	}

	public String getCreateTime() {
		return createTime;
	}
}
