package com.lanredor.mball.entity;

import java.util.ArrayList;

/**
 * A tour title with its matches. matchList is null until set and is returned as stored.
 */
public class MatchTour {
    String title;
    ArrayList<Match> matchList;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public ArrayList<Match> getMatchList() {
        return matchList;
    }

    public void setMatchList(ArrayList<Match> matchList) {
        this.matchList = matchList;
    }
}
