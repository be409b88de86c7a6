package com.fenvezo.cyvador.bean;

/**
 * A news item as its detail screen shows it: the body is the web page at contentUrl. isLiked is 1
 * when the current user likes it, else 0.
 */
public class NewsDetailBean {

	public String title;
	public String secTitle;
	public String contentUrl;
	public String shareImage;
	public int commentNum;
	public int isLiked;
	public int likeNum;

	public String getTitle() {
		return title;
	}

	public String getSecTitle() {
		return secTitle;
	}

	public String getContentUrl() {
		return contentUrl;
	}

	public String getShareImage() {
		return shareImage;
	}

	public int getCommentNum() {
		return commentNum;
	}

	public void setIsLiked(int isLiked) {
		this.isLiked = isLiked;
	}

	public int getIsLiked() {
		return isLiked;
	}

	public void setLikeNum(int likeNum) {
		this.likeNum = likeNum;
	}

	public int getLikeNum() {
		return likeNum;
	}
}
