/*
 * Stores one match event as eight Strings; every value, the minute and score included, is kept as
 * received text with no parsing.
 */
package com.lanredor.mball.entity;

/**
 * One play-by-play event. home holds the server's "livescore" flag, "1" for the home side.
 */
public class Report {
    String id;
    String type;
    String playerName;
    /**
     * playerName2, id and extraMin have setters but no getters, so code outside this package
     * cannot read them back.
     */
    String playerName2;
    String actionTime;
    String score;
    /**
     * This is text, not a boolean: a caller testing for "1" must use equals, and any other value,
     * null included, simply fails that test.
     */
    String home;
    String extraMin;

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPlayerName() {
        return playerName;
    }

    public void setPlayerName(String playerName) {
        this.playerName = playerName;
    }

    public void setPlayerName2(String playerName2) {
        this.playerName2 = playerName2;
    }

    public String getActionTime() {
        return actionTime;
    }

    public void setActionTime(String actionTime) {
        this.actionTime = actionTime;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getHome() {
        return home;
    }

    public void setHome(String home) {
        this.home = home;
    }

    public void setExtraMin(String extraMin) {
        this.extraMin = extraMin;
    }
}
