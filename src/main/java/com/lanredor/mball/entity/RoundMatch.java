/*
 * Holds one cup-round fixture as six Strings (time, stadium, and each side's name and score), each
 * with a getter and a setter that store the value unchanged.
 */
package com.lanredor.mball.entity;

/**
 * One match of a cup round. Scores are Strings.
 */
public class RoundMatch {
    String time;
    String stadium;
    String homeName;
    /**
     * A score is text and may be null, for instance before its setter runs; parse it before adding
     * or comparing, since "10" is less than "9" as a String.
     */
    String homeScore;
    String awayName;
    String awayScore;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getStadium() {
        return stadium;
    }

    public void setStadium(String stadium) {
        this.stadium = stadium;
    }

    public String getHomeName() {
        return homeName;
    }

    public void setHomeName(String homeName) {
        this.homeName = homeName;
    }

    public String getHomeScore() {
        return homeScore;
    }

    public void setHomeScore(String homeScore) {
        this.homeScore = homeScore;
    }

    public String getAwayName() {
        return awayName;
    }

    public void setAwayName(String awayName) {
        this.awayName = awayName;
    }

    public String getAwayScore() {
        return awayScore;
    }

    public void setAwayScore(String awayScore) {
        this.awayScore = awayScore;
    }
}
