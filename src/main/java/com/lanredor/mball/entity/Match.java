/*
 * Plain data holder for one livescore row, filled by LiveScoreController.parseMatch and read by
 * the list. After that parser runs, idVideo is never null, while currentMinute and txtRight stay
 * null and total_odds stays 0 when the server sent no value.
 */
package com.lanredor.mball.entity;

/**
 * One livescore row. title and number stay null and 0 from the server; LiveScoreAdapter sets them on
 * the first match of each tour to draw the group header.
 */
public class Match {
    String id;
    String title;
    /**
     * number is an int, so it reads 0 until set; rows without a header keep 0.
     */
    int number;
    String teamHomeName;
    String logoHome;
    /**
     * Goals and kickOff hold the Strings the server sent, with no parsing here.
     */
    String goalHome;
    String teamAwayName;
    String logoAway;
    String goalAway;
    String kickOff;
    /**
     * currentMinute may be null, so callers must check it before use.
     */
    String currentMinute;
    String status;
    /**
     * total_odds keeps its snake_case name in the field and in getTotal_odds and setTotal_odds; a
     * rename must change every caller of both.
     */
    int total_odds;
    String idVideo;
    String txtRight;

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

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public String getTeamHomeName() {
        return teamHomeName;
    }

    public void setTeamHomeName(String teamHomeName) {
        this.teamHomeName = teamHomeName;
    }

    public String getLogoHome() {
        return logoHome;
    }

    public void setLogoHome(String logoHome) {
        this.logoHome = logoHome;
    }

    public String getGoalHome() {
        return goalHome;
    }

    public void setGoalHome(String goalHome) {
        this.goalHome = goalHome;
    }

    public String getTeamAwayName() {
        return teamAwayName;
    }

    public void setTeamAwayName(String teamAwayName) {
        this.teamAwayName = teamAwayName;
    }

    public String getLogoAway() {
        return logoAway;
    }

    public void setLogoAway(String logoAway) {
        this.logoAway = logoAway;
    }

    public String getGoalAway() {
        return goalAway;
    }

    public void setGoalAway(String goalAway) {
        this.goalAway = goalAway;
    }

    public String getKickOff() {
        return kickOff;
    }

    public void setKickOff(String kickOff) {
        this.kickOff = kickOff;
    }

    public String getCurrentMinute() {
        return currentMinute;
    }

    public void setCurrentMinute(String currentMinute) {
        this.currentMinute = currentMinute;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getTotal_odds() {
        return total_odds;
    }

    public void setTotal_odds(int total_odds) {
        this.total_odds = total_odds;
    }

    public String getIdVideo() {
        return idVideo;
    }

    /**
     * Comparisons against "" rely on parseMatch never leaving this null; code that builds a Match
     * by other means must set it too.
     */
    public void setIdVideo(String idVideo) {
        this.idVideo = idVideo;
    }

    public String getTxtRight() {
        return txtRight;
    }

    public void setTxtRight(String txtRight) {
        this.txtRight = txtRight;
    }
}
