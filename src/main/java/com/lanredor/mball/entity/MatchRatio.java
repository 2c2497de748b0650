/*
 * Describes one odds table: a title, column titles for home, draw and away, a list of Odd rows, a
 * draw status and a type.
 */
package com.lanredor.mball.entity;

import java.util.ArrayList;

public class MatchRatio {
    String title;
    String titleHome;
    String titleDraw;
    String titleAway;
    /**
     * The list is held by reference and is null until set. Each Odd carries its own home, draw and
     * away ids and scores.
     */
    ArrayList<Odd> oddList;
    /**
     * statusDraw is a String rather than a boolean, so callers compare its text.
     */
    String statusDraw;
    String type;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitleHome() {
        return titleHome;
    }

    public void setTitleHome(String titleHome) {
        this.titleHome = titleHome;
    }

    public String getTitleDraw() {
        return titleDraw;
    }

    public void setTitleDraw(String titleDraw) {
        this.titleDraw = titleDraw;
    }

    public String getTitleAway() {
        return titleAway;
    }

    public void setTitleAway(String titleAway) {
        this.titleAway = titleAway;
    }

    public ArrayList<Odd> getOddList() {
        return oddList;
    }

    public void setOddList(ArrayList<Odd> oddList) {
        this.oddList = oddList;
    }

    public String getStatusDraw() {
        return statusDraw;
    }

    public void setStatusDraw(String statusDraw) {
        this.statusDraw = statusDraw;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
