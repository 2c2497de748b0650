/*
 * Gathers the team screen's data into one object: the title, logo, fan count and tour name as
 * Strings, plus lists of schedule entries, news items, next matches, top players and two lists of
 * prebuilt strings. Setters keep the list references they receive, so the code that built a list
 * and this object share it, and later changes on either side show through the other.
 */
package com.lanredor.mball.entity;

import java.util.ArrayList;

/**
 * Everything the team screen shows. Each list is null until set and returned as stored.
 * recentPerformances and scores hold plain strings built by TeamController.
 */
public class TeamDetails {
    /**
     * id has a setter but no getter, so code outside this package cannot read it back.
     */
    String id;
    String title;
    String logo;
    String fans;
    /**
     * A null list and an empty list are different states here: null means the setter never ran or
     * was given null.
     */
    ArrayList<TeamSchedule> teamScheduleList;
    ArrayList<News> newsList;
    ArrayList<MatchNext> nextMatches;
    ArrayList<String> recentPerformances;
    /**
     * tour_name keeps its underscore in getTour_name and setTour_name, unlike the camel-case names
     * of the other members.
     */
    String tour_name;
    ArrayList<String> scores;
    ArrayList<TopPlayer> topPlayers;

    public void setId(String id) {
        this.id = id;
    }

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

    public String getFans() {
        return fans;
    }

    public void setFans(String fans) {
        this.fans = fans;
    }

    public ArrayList<TeamSchedule> getTeamScheduleList() {
        return teamScheduleList;
    }

    public void setTeamScheduleList(ArrayList<TeamSchedule> teamScheduleList) {
        this.teamScheduleList = teamScheduleList;
    }

    public ArrayList<News> getNewsList() {
        return newsList;
    }

    public void setNewsList(ArrayList<News> newsList) {
        this.newsList = newsList;
    }

    public ArrayList<MatchNext> getNextMatches() {
        return nextMatches;
    }

    public void setNextMatches(ArrayList<MatchNext> nextMatches) {
        this.nextMatches = nextMatches;
    }

    public ArrayList<String> getRecentPerformances() {
        return recentPerformances;
    }

    public void setRecentPerformances(ArrayList<String> recentPerformances) {
        this.recentPerformances = recentPerformances;
    }

    public String getTour_name() {
        return tour_name;
    }

    public void setTour_name(String tour_name) {
        this.tour_name = tour_name;
    }

    public ArrayList<String> getScores() {
        return scores;
    }

    public void setScores(ArrayList<String> scores) {
        this.scores = scores;
    }

    public ArrayList<TopPlayer> getTopPlayers() {
        return topPlayers;
    }

    public void setTopPlayers(ArrayList<TopPlayer> topPlayers) {
        this.topPlayers = topPlayers;
    }
}
