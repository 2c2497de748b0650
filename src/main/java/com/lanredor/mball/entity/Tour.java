/*
 * Gathers the tour screen's data into one object: title, logo and rankType as Strings, plus lists
 * of schedule matches, videos, goals and the standings in either league or cup form. Setters keep
 * the list references they receive without copying, so the builder and this object share each
 * list.
 */
package com.lanredor.mball.entity;

import java.util.ArrayList;

/**
 * Everything the tour screen shows. A league fills rankList; a cup fills rankTableList and
 * rankRoundList instead, and the unused lists stay null.
 */
public class Tour {
    String title;
    String logo;
    ArrayList<TourSchedule> tourScheduleList;
    ArrayList<Video> videoList;
    /**
     * Nothing here ties rankType to which standings lists are filled, so a reader should check the
     * lists for null rather than infer their state from rankType.
     */
    String rankType;
    ArrayList<Rank> rankList;
    /**
     * rankTableList and rankRoundList are the cup form, and each RankTable and RankRound nests its
     * own list, which may itself still be null.
     */
    ArrayList<RankTable> rankTableList;
    ArrayList<RankRound> rankRoundList;
    ArrayList<Goal> goalList;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public ArrayList<TourSchedule> getTourScheduleList() {
        return tourScheduleList;
    }

    public void setTourScheduleList(ArrayList<TourSchedule> tourScheduleList) {
        this.tourScheduleList = tourScheduleList;
    }

    public ArrayList<Video> getVideoList() {
        return videoList;
    }

    public void setVideoList(ArrayList<Video> videoList) {
        this.videoList = videoList;
    }

    public String getRankType() {
        return rankType;
    }

    public void setRankType(String rankType) {
        this.rankType = rankType;
    }

    public ArrayList<Rank> getRankList() {
        return rankList;
    }

    public void setRankList(ArrayList<Rank> rankList) {
        this.rankList = rankList;
    }

    public ArrayList<RankTable> getRankTableList() {
        return rankTableList;
    }

    public void setRankTableList(ArrayList<RankTable> rankTableList) {
        this.rankTableList = rankTableList;
    }

    public ArrayList<RankRound> getRankRoundList() {
        return rankRoundList;
    }

    public void setRankRoundList(ArrayList<RankRound> rankRoundList) {
        this.rankRoundList = rankRoundList;
    }

    public ArrayList<Goal> getGoalList() {
        return goalList;
    }

    public void setGoalList(ArrayList<Goal> goalList) {
        this.goalList = goalList;
    }
}
