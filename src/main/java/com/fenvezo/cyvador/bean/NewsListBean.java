package com.fenvezo.cyvador.bean;

/**
 * One row of the news list. createTime is in milliseconds since the epoch.
 */
public class NewsListBean {

	public String rid;
	public String title;
	public String secTitle;
	public String hImage;
	public int commentNum;
	public int likeNum;
	public long createTime;

	public String getRid() {
		return rid;
	}

	public String getTitle() {
		return title;
	}

	public String getSecTitle() {
		return secTitle;
	}

	public String gethImage() {
		return hImage;
	}

	public int getCommentNum() {
		return commentNum;
	}

	public int getLikeNum() {
		return likeNum;
	}

	public long getCreateTime() {
		return createTime;
	}
}
