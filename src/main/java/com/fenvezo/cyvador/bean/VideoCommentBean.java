/*
 * Carries one video comment record: the comment text, a String videoId, the int fields userId and
 * rid, nickname and headUrl, and createTime. Each field has a getter and setter that store values
 * unchanged.
 */
package com.fenvezo.cyvador.bean;

public class VideoCommentBean {

	public String comment;
	public String videoId;
	/**
	 * The userId field is an int while videoId is a String, so any matching against videoId
	 * compares text, not numbers.
	 */
	public int userId;
	public int rid;
	public String nickname;
	/**
	 * Kept as plain text; nothing here parses or validates it.
	 */
	public String createTime;
	public String headUrl;

	public void setComment(String comment) {
		this.comment = comment;
	}

	public String getComment() {
		return comment;
	}

	public void setVideoId(String videoId) {
		this.videoId = videoId;
	}

	public String getVideoId() {
		return videoId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public int getUserId() {
		return userId;
	}

	public void setRid(int rid) {
		this.rid = rid;
	}

	public int getRid() {
		return rid;
	}

	public void setNickname(String nicekname) {
		this.nickname = nicekname;
	}

	public String getNickname() {
		return nickname;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setHeadUrl(String headUrl) {
		this.headUrl = headUrl;
	}
	public String getHeadUrl() {
		return headUrl;
	}
}
