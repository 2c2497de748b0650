package com.lanredor.mball.entity;

import java.util.ArrayList;

/**
 * A cup round: a title and its matches. roundMatchList is null until set.
 */
public class RankRound {
    String title;
    ArrayList<RoundMatch> roundMatchList;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public ArrayList<RoundMatch> getRoundMatchList() {
        return roundMatchList;
    }

    public void setRoundMatchList(ArrayList<RoundMatch> roundMatchList) {
        this.roundMatchList = roundMatchList;
    }
}
