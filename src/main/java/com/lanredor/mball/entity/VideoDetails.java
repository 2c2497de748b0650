package com.lanredor.mball.entity;

import java.util.ArrayList;

/**
 * One video with its playable mp4 URL and the first page of related videos. otherVideos is null
 * until set and returned as stored, so pages added to it show up here.
 */
public class VideoDetails {
    String title;
    String image;
    String urlMp4;
    String sourceName;
    String powerBy;
    String powerByTxt;
    ArrayList<Video> otherVideos;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getUrlMp4() {
        return urlMp4;
    }

    public void setUrlMp4(String urlMp4) {
        this.urlMp4 = urlMp4;
    }

    public String getSourceName() {
        return sourceName;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public String getPowerBy() {
        return powerBy;
    }

    public void setPowerBy(String powerBy) {
        this.powerBy = powerBy;
    }

    public String getPowerByTxt() {
        return powerByTxt;
    }

    public void setPowerByTxt(String powerByTxt) {
        this.powerByTxt = powerByTxt;
    }

    public ArrayList<Video> getOtherVideos() {
        return otherVideos;
    }

    public void setOtherVideos(ArrayList<Video> otherVideos) {
        this.otherVideos = otherVideos;
    }
}
