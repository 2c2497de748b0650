package com.lanredor.mball.entity;

import java.util.ArrayList;

/**
 * A cup group table: a title and its standings rows. rankList is null until set.
 */
public class RankTable {
    String title;
    ArrayList<Rank> rankList;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public ArrayList<Rank> getRankList() {
        return rankList;
    }

    public void setRankList(ArrayList<Rank> rankList) {
        this.rankList = rankList;
    }
}
