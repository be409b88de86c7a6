/*
 * Carries one video listing as public fields with getter and setter pairs that assign and return
 * values unchanged. The counters are ints that default to 0 when never set. The rid, creDate and
 * grade fields are Strings, so no numeric or date parsing happens here.
 */
package com.fenvezo.cyvador.bean;

public class VideoBean{

	public String categoryId;
	public int playCount;
	public String cateName;
	/**
	 * The state and type fields are free Strings, and this class enforces no set of allowed values
	 * for them.
	 */
	public String state;
	public String creBy;
	/**
	 * Stored as the text given; nothing here parses it or checks its format.
	 */
	public String creDate;
	public String coverImg;
	public String type;
	/**
	 * Like the other int counters, it starts at 0, so an unset value cannot be told apart from a
	 * real 0.
	 */
	public int ptnVal;
	public int totalLesson;
	public String summary;
	public int studyTimes;
	/**
	 * A String here, while TopicBean and VideoCommentBean use an int rid, so values moved between
	 * these beans need conversion.
	 */
	public String rid;
	public int commentNum;
	public String name;
	public String author;
	public String username;
	public String grade;

	/**
	 * Each setter below overwrites its field with no null or range check, so a negative count or a
	 * null text is stored as given.
	 */
	public void setCategoryId(String categoryId){
		this.categoryId = categoryId;
	}
	public String getCategoryId(){
		return categoryId;
	}
	public void setPlayCount(int playCount){
		this.playCount = playCount;
	}
	public int getPlayCount(){
		return playCount;
	}
	public void setCateName(String cateName){
		this.cateName = cateName;
	}
	public String getCateName(){
		return cateName;
	}
	public void setState(String state){
		this.state = state;
	}
	public String getState(){
		return state;
	}
	public void setCreBy(String creBy){
		this.creBy = creBy;
	}
	public String getCreBy(){
		return creBy;
	}
	public void setCreDate(String creDate){
		this.creDate = creDate;
	}
	public String getCreDate(){
		return creDate;
	}
	public void setCoverImg(String coverImg){
		this.coverImg = coverImg;
	}
	public String getCoverImg(){
		return coverImg;
	}
	public void setType(String type){
		this.type = type;
	}
	public String getType(){
		return type;
	}
	public void setPtnVal(int ptnVal){
		this.ptnVal = ptnVal;
	}
	public int getPtnVal(){
		return ptnVal;
	}
	public void setTotalLesson(int totalLesson){
		this.totalLesson = totalLesson;
	}
	public int getTotalLesson(){
		return totalLesson;
	}
	public void setSummary(String summary){
		this.summary = summary;
	}
	public String getSummary(){
		return summary;
	}
	public void setStudyTimes(int studyTimes){
		this.studyTimes = studyTimes;
	}
	public int getStudyTimes(){
		return studyTimes;
	}
	public void setRid(String rid){
		this.rid = rid;
	}
	public String getRid(){
		return rid;
	}
	public void setCommentNum(int commentNum){
		this.commentNum = commentNum;
	}
	public int getCommentNum(){
		return commentNum;
	}
	public void setName(String name){
		this.name = name;
	}
	public String getName(){
		return name;
	}
	public void setAuthor(String author){
		this.author = author;
	}
	public String getAuthor(){
		return author;
	}
	public void setUsername(String username){
		this.username = username;
	}
	public String getUsername(){
		return username;
	}
	public void setGrade(String grade){
		this.grade = grade;
	}
	public String getGrade(){
		return grade;
	}
}
