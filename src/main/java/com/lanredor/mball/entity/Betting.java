/*
 * Plain data holder for one prediction: match teams, score, kickoff, the chosen odd and its
 * outcome, with no logic of its own. Parsing code fills it through the setters and list code reads
 * it through the getters. The fields have package access, so any class in
 * com.lanredor.mball.entity can read or write them directly without the accessors.
 */
package com.lanredor.mball.entity;

/**
 * One of the user's own predictions. oddPoint and oddPointResult are ints; every other field is a String.
 * oddResult stays null until the prediction is settled.
 */
public class Betting {
    /**
     * Match-side fields come first, then the odd fields; every String starts as null until its
     * setter runs.
     */
    String id;
    String seasonName;
    String teamHomeId;
    String teamHomeName;
    String teamHomeLogo;
    String teamAwayId;
    String teamAwayName;
    String teamAwayLogo;
    String matchStatus;
    /**
     * Goals are Strings, stored as received; nothing here turns them into numbers, so callers that
     * compare scores must parse them first.
     */
    String goalHome;
    String goalHomeHt;
    String goalAway;
    String goalAwayHt;
    String kickOff;
    String oddType;
    String oddChoose;
    String oddName;
    String oddScore;
    /**
     * Being an int, oddPoint reads 0 when never set; it cannot be null like the String fields.
     */
    int oddPoint;
    String oddTime;
    String oddResult;
    /**
     * oddPointResult also defaults to 0, so a 0 here cannot tell an unsettled prediction from one
     * settled at 0 points; check oddResult for null to tell them apart.
     */
    int oddPointResult;

    /**
     * id has a setter but no getter, so outside this package it can be stored but not read back.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getSeasonName() {
        return seasonName;
    }

    public void setSeasonName(String seasonName) {
        this.seasonName = seasonName;
    }

    /**
     * teamHomeId and teamAwayId are likewise set-only; only the team names and logos can be read
     * through getters.
     */
    public void setTeamHomeId(String teamHomeId) {
        this.teamHomeId = teamHomeId;
    }

    public String getTeamHomeName() {
        return teamHomeName;
    }

    public void setTeamHomeName(String teamHomeName) {
        this.teamHomeName = teamHomeName;
    }

    public String getTeamHomeLogo() {
        return teamHomeLogo;
    }

    public void setTeamHomeLogo(String teamHomeLogo) {
        this.teamHomeLogo = teamHomeLogo;
    }

    public void setTeamAwayId(String teamAwayId) {
        this.teamAwayId = teamAwayId;
    }

    public String getTeamAwayName() {
        return teamAwayName;
    }

    public void setTeamAwayName(String teamAwayName) {
        this.teamAwayName = teamAwayName;
    }

    public String getTeamAwayLogo() {
        return teamAwayLogo;
    }

    public void setTeamAwayLogo(String teamAwayLogo) {
        this.teamAwayLogo = teamAwayLogo;
    }

    public String getMatchStatus() {
        return matchStatus;
    }

    public void setMatchStatus(String matchStatus) {
        this.matchStatus = matchStatus;
    }

    public String getGoalHome() {
        return goalHome;
    }

    public void setGoalHome(String goalHome) {
        this.goalHome = goalHome;
    }

    public String getGoalHomeHt() {
        return goalHomeHt;
    }

    public void setGoalHomeHt(String goalHomeHt) {
        this.goalHomeHt = goalHomeHt;
    }

    public String getGoalAway() {
        return goalAway;
    }

    public void setGoalAway(String goalAway) {
        this.goalAway = goalAway;
    }

    public String getGoalAwayHt() {
        return goalAwayHt;
    }

    public void setGoalAwayHt(String goalAwayHt) {
        this.goalAwayHt = goalAwayHt;
    }

    public String getKickOff() {
        return kickOff;
    }

    public void setKickOff(String kickOff) {
        this.kickOff = kickOff;
    }

    public String getOddType() {
        return oddType;
    }

    public void setOddType(String oddType) {
        this.oddType = oddType;
    }

    public String getOddChoose() {
        return oddChoose;
    }

    public void setOddChoose(String oddChoose) {
        this.oddChoose = oddChoose;
    }

    public String getOddName() {
        return oddName;
    }

    public void setOddName(String oddName) {
        this.oddName = oddName;
    }

    public String getOddScore() {
        return oddScore;
    }

    public void setOddScore(String oddScore) {
        this.oddScore = oddScore;
    }

    public int getOddPoint() {
        return oddPoint;
    }

    public void setOddPoint(int oddPoint) {
        this.oddPoint = oddPoint;
    }

    public String getOddTime() {
        return oddTime;
    }

    public void setOddTime(String oddTime) {
        this.oddTime = oddTime;
    }

    public String getOddResult() {
        return oddResult;
    }

    public void setOddResult(String oddResult) {
        this.oddResult = oddResult;
    }

    public int getOddPointResult() {
        return oddPointResult;
    }

    public void setOddPointResult(int oddPointResult) {
        this.oddPointResult = oddPointResult;
    }
}
