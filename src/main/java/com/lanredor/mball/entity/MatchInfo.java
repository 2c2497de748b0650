/*
 * Flat holder for one match's header data: ids, team names, logos and goals for each side,
 * kick-off, current minute, status and tournament, plus separate leg and penalty goal values. All
 * fields are Strings with plain accessors. Nothing is parsed, validated or derived, and a field
 * that was never set is null.
 */
package com.lanredor.mball.entity;

public class MatchInfo {
    /**
     * id is kept apart from homeId and awayId, and no link between the three is checked.
     */
    String id;
    String teamNameHome;
    String logoHome;
    String goalHome;
    String teamNameAway;
    String logoAway;
    String goalAway;
    String homeId;
    String awayId;

    /**
     * The timing fields are Strings, so kickOff has no date type and currentMinute must be parsed
     * before any arithmetic.
     */
    String kickOff;
    String currentMinute;
    /**
     * status is free text, and no fixed set of values is enforced here.
     */
    String status;

    String tourname;

    /**
     * These four fields use snake_case while the rest use camelCase, and their accessors keep the
     * underscores, as in getGoal_home_leg.
     */
    String goal_home_leg;
    String goal_away_leg;
    /**
     * Penalty goals are held apart from goalHome and goalAway and are never added to them here.
     */
    String goal_home_penalty;
    String goal_away_penalty;

    public String getGoal_home_leg() {
        return goal_home_leg;
    }

    public void setGoal_home_leg(String goal_home_leg) {
        this.goal_home_leg = goal_home_leg;
    }

    public String getGoal_away_leg() {
        return goal_away_leg;
    }

    public void setGoal_away_leg(String goal_away_leg) {
        this.goal_away_leg = goal_away_leg;
    }

    public String getGoal_home_penalty() {
        return goal_home_penalty;
    }

    public void setGoal_home_penalty(String goal_home_penalty) {
        this.goal_home_penalty = goal_home_penalty;
    }

    public String getGoal_away_penalty() {
        return goal_away_penalty;
    }

    public void setGoal_away_penalty(String goal_away_penalty) {
        this.goal_away_penalty = goal_away_penalty;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTeamNameHome() {
        return teamNameHome;
    }

    public void setTeamNameHome(String teamNameHome) {
        this.teamNameHome = teamNameHome;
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

    public String getTeamNameAway() {
        return teamNameAway;
    }

    public void setTeamNameAway(String teamNameAway) {
        this.teamNameAway = teamNameAway;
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

    public String getTourname() {
        return tourname;
    }

    public void setTourname(String tourname) {
        this.tourname = tourname;
    }
}
