/*
 * Holds one team-schedule row as eight Strings: a team name and logo, kick-off, stadium, tour
 * name, status and score, each with a getter and a setter that store the value unchanged.
 */
package com.lanredor.mball.entity;

/**
 * One match in a team's schedule. The stadium accessors keep the spelling "Statdium".
 */
public class TeamSchedule {
    String id;
    String teamName;
    String logo;
    String kickOff;
    /**
     * Renaming this to match MatchNext.stadium means changing both accessors and all of their
     * callers at once.
     */
    String statdium;
    String tourname;
    /**
     * status and score are free text, and nothing here links a status value to whether score is
     * set.
     */
    String status;
    String score;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTeamName() {
        return teamName;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getKickOff() {
        return kickOff;
    }

    public void setKickOff(String kickOff) {
        this.kickOff = kickOff;
    }

    public String getStatdium() {
        return statdium;
    }

    public void setStatdium(String statdium) {
        this.statdium = statdium;
    }

    public String getTourname() {
        return tourname;
    }

    public void setTourname(String tourname) {
        this.tourname = tourname;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }
}
