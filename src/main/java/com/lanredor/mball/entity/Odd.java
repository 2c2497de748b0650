/*
 * One row of odds, with an id and a score for each of the home, draw and away outcomes, all as
 * Strings.
 */
package com.lanredor.mball.entity;

public class Odd {
    /**
     * Ids and scores are separate fields with no link checked, so homeId goes with scoreHome only
     * by name.
     */
    String homeId;
    String awayId;
    String drawId;
    /**
     * Scores stay text, so a value such as "1.85" must be parsed before comparing or multiplying.
     */
    String scoreHome;
    String scoreDraw;
    String scoreAway;

    public String getHomeId() {
        return homeId;
    }

    public void setHomeId(String homeId) {
        this.homeId = homeId;
    }

    public String getAwayId() {
        return awayId;
    }

    public void setAwayId(String awayId) {
        this.awayId = awayId;
    }

    public String getDrawId() {
        return drawId;
    }

    public void setDrawId(String drawId) {
        this.drawId = drawId;
    }

    public String getScoreHome() {
        return scoreHome;
    }

    public void setScoreHome(String scoreHome) {
        this.scoreHome = scoreHome;
    }

    public String getScoreDraw() {
        return scoreDraw;
    }

    public void setScoreDraw(String scoreDraw) {
        this.scoreDraw = scoreDraw;
    }

    public String getScoreAway() {
        return scoreAway;
    }

    public void setScoreAway(String scoreAway) {
        this.scoreAway = scoreAway;
    }
}
