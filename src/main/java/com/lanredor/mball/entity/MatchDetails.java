/*
 * Gathers everything about one match: its MatchInfo, performance strings for each side, ratios,
 * news, reports, ranks, the vsHistory list and a MatchData object. Each member is set and read
 * only through its own setter and getter, with no checks. A list that was never set is null rather
 * than empty, so callers must test for that.
 */
package com.lanredor.mball.entity;

import java.util.ArrayList;

public class MatchDetails {
    MatchInfo matchInfo;
    /**
     * The home and away performance lists have the same type, but nothing here keeps them the same
     * length.
     */
    ArrayList<String> performanceHome;
    ArrayList<String> performanceAway;
    /**
     * Lists are held by reference, so editing a list obtained from a getter changes this object.
     */
    ArrayList<MatchRatio> matchRatios;
    ArrayList<News> matchNews;
    ArrayList<Report> reportList;
    ArrayList<Rank> rankList;
    ArrayList<VsHistory> vsHistoryList;
    /**
     * MatchData declares no members, so this field tells only whether an object is present.
     */
    MatchData matchData;

    public ArrayList<String> getPerformanceHome() {
        return performanceHome;
    }

    public void setPerformanceHome(ArrayList<String> performanceHome) {
        this.performanceHome = performanceHome;
    }

    public ArrayList<String> getPerformanceAway() {
        return performanceAway;
    }

    public void setPerformanceAway(ArrayList<String> performanceAway) {
        this.performanceAway = performanceAway;
    }

    public ArrayList<VsHistory> getVsHistoryList() {
        return vsHistoryList;
    }

    public void setVsHistoryList(ArrayList<VsHistory> vsHistoryList) {
        this.vsHistoryList = vsHistoryList;
    }

    public ArrayList<Rank> getRankList() {
        return rankList;
    }

    public void setRankList(ArrayList<Rank> rankList) {
        this.rankList = rankList;
    }

    public MatchInfo getMatchInfo() {
        return matchInfo;
    }

    public void setMatchInfo(MatchInfo matchInfo) {
        this.matchInfo = matchInfo;
    }

    public ArrayList<Report> getReportList() {
        return reportList;
    }

    public void setReportList(ArrayList<Report> reportList) {
        this.reportList = reportList;
    }

    public ArrayList<MatchRatio> getMatchRatios() {
        return matchRatios;
    }

    public void setMatchRatios(ArrayList<MatchRatio> matchRatios) {
        this.matchRatios = matchRatios;
    }

    public ArrayList<News> getMatchNews() {
        return matchNews;
    }

    public void setMatchNews(ArrayList<News> matchNews) {
        this.matchNews = matchNews;
    }

    public MatchData getMatchData() {
        return matchData;
    }

    public void setMatchData(MatchData matchData) {
        this.matchData = matchData;
    }
}
