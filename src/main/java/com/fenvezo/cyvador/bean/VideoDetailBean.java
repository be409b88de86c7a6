/*
 * Carries the detail view of one video: listing fields like those in VideoBean, int flags, and a
 * list of VideoItemBean entries. VideoItemBean extends BaseItemBean and adds an item id, a played
 * value, a title and a source file name. The accessors assign and return fields directly, and the
 * list getter returns whatever was set, including null.
 */
package com.fenvezo.cyvador.bean;

import java.util.List;

import unnamed.BaseItemBean;

public class VideoDetailBean {
	public String categoryId;
	public int playCount;
	public String cateName;
	public String state;
	public String type;
	public int ptnVal;
	public int totalLesson;
	public String summary;

	public String rid;
	public int commentNum;
	public String name;
	public String author;
	public String nickname;

	/**
	 * Both flags are ints, not booleans, so any integer is stored as given with no range check.
	 */
	public int isCollection;
	public int canDownload;
	public String coverImg;

	/**
	 * Null until setDetails is called. Unlike TopicDetailBean.getScoreList, the getter does not
	 * replace null with an empty list, so a caller iterating the list must check for null first.
	 */
	public List<VideoItemBean> details;

	public void setCategoryId(String categoryId) {
		this.categoryId = categoryId;
	}

	public String getCategoryId() {
		return categoryId;
	}

	public void setPlayCount(int playCount) {
		this.playCount = playCount;
	}

	public int getPlayCount() {
		return playCount;
	}

	public void setCateName(String cateName) {
		this.cateName = cateName;
	}

	public String getCateName() {
		return cateName;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getState() {
		return state;
	}

	public void setPtnVal(int ptnVal) {
		this.ptnVal = ptnVal;
	}

	public int getPtnVal() {
		return ptnVal;
	}

	public void setTotalLesson(int totalLesson) {
		this.totalLesson = totalLesson;
	}

	public int getTotalLesson() {
		return totalLesson;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public String getSummary() {
		return summary;
	}

	public void setRid(String rid) {
		this.rid = rid;
	}

	public String getRid() {
		return rid;
	}

	public void setCommentNum(int commentNum) {
		this.commentNum = commentNum;
	}

	public int getCommentNum() {
		return commentNum;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public String getAuthor() {
		return author;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getNickname() {
		return nickname;
	}

	public void setIsCollection(int isCollection) {
		this.isCollection = isCollection;
	}

	public int getIsCollection() {
		return isCollection;
	}

	public void setCanDownload(int canDownload) {
		this.canDownload = canDownload;
	}

	public int getCanDownload() {
		return canDownload;
	}

	/**
	 * Stores the caller's list reference itself, not a copy, so later changes the caller makes to
	 * that list show through getDetails.
	 */
	public void setDetails(List<VideoItemBean> details) {
		this.details = details;
	}

	public List<VideoItemBean> getDetails() {
		return details;
	}

	public String getCoverImg() {
		return coverImg;
	}

	public void setCoverImg(String coverImg) {
		this.coverImg = coverImg;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	/**
	 * A non-static inner class, so each instance holds a reference to an enclosing VideoDetailBean
	 * and must be created through one, for example detail.new VideoItemBean().
	 */
	public class VideoItemBean extends BaseItemBean {

		public String itemId;
		public int played;
		public String title;
		/**
		 * A plain String; nothing here checks that the named file exists.
		 */
		public String srcFileName;

		public void setItemId(String itemId) {
			this.itemId = itemId;
		}

		public String getItemId() {
			return itemId;
		}

		public void setPlayed(int played) {
			this.played = played;
		}

		public int getPlayed() {
			return played;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public String getTitle() {
			return title;
		}

		public String getSrcFileName() {
			return srcFileName;
		}

		public void setSrcFileName(String srcFileName) {
			this.srcFileName = srcFileName;
		}
	}
}
