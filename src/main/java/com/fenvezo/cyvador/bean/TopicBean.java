/*
 * Carries one topic record as public fields with matching getters and setters. The accessors only
 * assign or return values and never check them, so the field and its accessor always give the same
 * value.
 */
package com.fenvezo.cyvador.bean;

public class TopicBean{

	/**
	 * Held as an int rather than a boolean, so any integer the caller assigns is kept as it is.
	 */
	public int isRecommend;
	public String info;
	public int viewCount;
	public int collectionSum;
	public int rid;
	public String picUrl;
	public String title;
	public void setIsRecommend(int isRecommend){
		this.isRecommend = isRecommend;
	}
	public int getIsRecommend(){
		return isRecommend;
	}

	public void setInfo(String info){
		this.info = info;
	}
	public String getInfo(){
		return info;
	}
	public void setViewCount(int viewCount){
		this.viewCount = viewCount;
	}
	public int getViewCount(){
		return viewCount;
	}
	public void setCollectionSum(int collectionSum){
		this.collectionSum = collectionSum;
	}
	public int getCollectionSum(){
		return collectionSum;
	}
	public void setRid(int rid){
		this.rid = rid;
	}
	public int getRid(){
		return rid;
	}
	public void setPicUrl(String picUrl){
		this.picUrl = picUrl;
	}
	public String getPicUrl(){
		return picUrl;
	}
	
	public void setTitle(String title){
		this.title = title;
	}
	public String getTitle(){
		return title;
	}
}
