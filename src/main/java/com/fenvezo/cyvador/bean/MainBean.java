package com.fenvezo.cyvador.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * The home feed. The home tab reads every list without a null check, so each starts empty and
 * stays so when the server leaves it out.
 */
public class MainBean {

    public List<TopicBean> albums = new ArrayList<>();
    public List<ScoreBean> scores = new ArrayList<>();
    public List<NewsListBean> news = new ArrayList<>();
    public List<VideoBean> videos = new ArrayList<>();

    public List<TopicBean> getAlbums() {
        return albums;
    }

    public void setAlbums(List<TopicBean> albums) {
        this.albums = albums;
    }

    public List<ScoreBean> getScores() {
        return scores;
    }

    public void setScores(List<ScoreBean> scores) {
        this.scores = scores;
    }

    public List<NewsListBean> getNews() {
        return news;
    }

    public void setNews(List<NewsListBean> news) {
        this.news = news;
    }

    public List<VideoBean> getVideos() {
        return videos;
    }

    public void setVideos(List<VideoBean> videos) {
        this.videos = videos;
    }
}
