/*
 * Carries one news item as String fields plus a list of further News objects, so an article can
 * nest its related entries using this same type. Setters store whatever they get, null included,
 * and keep the reference rather than a copy.
 */
package com.lanredor.mball.entity;

import java.util.ArrayList;

/**
 * One news list entry, or an article when content (HTML) and its related entries are set. All
 * fields are null until set.
 */
public class News {
    String id;
    String title;
    String img;
    String tourname;
    String dateTime;
    String content;
    /**
     * Entries are News objects of this same class, and nothing stops an entry's own related list
     * from being set too, so how deep the nesting goes is left to the caller.
     */
    ArrayList<News> related;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getTourname() {
        return tourname;
    }

    public void setTourname(String tourname) {
        this.tourname = tourname;
    }

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public ArrayList<News> getRelated() {
        return related;
    }

    public void setRelated(ArrayList<News> related) {
        this.related = related;
    }
}
