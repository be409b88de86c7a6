/*
 * Carries the detail view of one topic: the same seven fields as TopicBean, plus int, double and
 * String extras and a ScoreBean list. Each accessor assigns or returns its field directly, except
 * the list getter, which gives an empty list in place of null.
 */
package com.fenvezo.cyvador.bean;

import java.util.ArrayList;
import java.util.List;

public class TopicDetailBean {

	public int isRecommend;
	public String info;
	public int viewCount;
	public int collectionSum;
	public int rid;
	public String picUrl;
	public String title;  

	public int isCollection;
	/**
	 * A double, so amounts are binary floating point and a value such as 0.1 is stored only
	 * approximately.
	 */
	public double totalAmount;
	public String unitName;

	public void setIsRecommend(int isRecommend) {
		this.isRecommend = isRecommend;
	}

	public int getIsRecommend() {
		return isRecommend;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	public String getInfo() {
		return info;
	}

	public void setViewCount(int viewCount) {
		this.viewCount = viewCount;
	}

	public int getViewCount() {
		return viewCount;
	}

	public void setCollectionSum(int collectionSum) {
		this.collectionSum = collectionSum;
	}

	public int getCollectionSum() {
		return collectionSum;
	}

	public void setRid(int rid) {
		this.rid = rid;
	}

	public int getRid() {
		return rid;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTitle() {
		return title;
	}
	
	public int getIsCollection() {
		return isCollection;
	}

	public void setIsCollection(int isCollection) {
		this.isCollection = isCollection;
	}

	public double getTotalAmount() {
		return totalAmount;
	}

	public void setTotalAmount(double totalAmount) {
		this.totalAmount = totalAmount;
	}

	public String getUnitName() {
		return unitName;
	}

	public void setUnitName(String unitName) {
		this.unitName = unitName;
	}

	public List<ScoreBean> scoreList;

	public void setScoreList(List<ScoreBean> scoreList) {
		this.scoreList = scoreList;
	}

	/**
	 * Never returns null. When no list was set, it builds a new empty ArrayList on each call, so
	 * items added to that returned list are not kept in the bean, and the next call returns
	 * another empty list.
	 */
	public List<ScoreBean> getScoreList() {

		return scoreList == null ? new ArrayList<ScoreBean>() : scoreList;

	}

}
