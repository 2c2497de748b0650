/*
 * Plain holder for one past bet: the two teams of a match with their logos and goals, the
 * tournament, the odd picked, the points involved, the result and a creation value. Every value is
 * a String and nothing is checked or converted. Callers parse numbers themselves and must allow
 * for null when a field was never set.
 */
package com.lanredor.mball.entity;

public class BettingHistory {
    /**
     * These are the home-side values, and the three away fields below mirror them one for one.
     */
    String team_home;
    String logo_home;
    String goal_home;
    String team_away;
    String logo_away;
    String goal_away;
    String tourname;
    /**
     * odd_name and odd_choose are kept side by side, with no link between them enforced.
     */
    String odd_name;
    String odd_choose;
    /**
     * points_order and points are separate Strings, and neither is derived from the other here.
     */
    String points_order;
    String points;
    /**
     * result is free text, and no set of allowed values is enforced.
     */
    String result;
    String odd_score;
    /**
     * created is stored as a String, so no date parsing or time zone applies here.
     */
    String created;

    public String getTeam_home() {
        return team_home;
    }

    public void setTeam_home(String team_home) {
        this.team_home = team_home;
    }

    public String getLogo_home() {
        return logo_home;
    }

    public void setLogo_home(String logo_home) {
        this.logo_home = logo_home;
    }

    public String getGoal_home() {
        return goal_home;
    }

    public void setGoal_home(String goal_home) {
        this.goal_home = goal_home;
    }

    public String getTeam_away() {
        return team_away;
    }

    public void setTeam_away(String team_away) {
        this.team_away = team_away;
    }

    public String getLogo_away() {
        return logo_away;
    }

    public void setLogo_away(String logo_away) {
        this.logo_away = logo_away;
    }

    public String getGoal_away() {
        return goal_away;
    }

    public void setGoal_away(String goal_away) {
        this.goal_away = goal_away;
    }

    public String getTourname() {
        return tourname;
    }

    public void setTourname(String tourname) {
        this.tourname = tourname;
    }

    public String getOdd_name() {
        return odd_name;
    }

    public void setOdd_name(String odd_name) {
        this.odd_name = odd_name;
    }

    public String getOdd_choose() {
        return odd_choose;
    }

    public void setOdd_choose(String odd_choose) {
        this.odd_choose = odd_choose;
    }

    public String getPoints_order() {
        return points_order;
    }

    public void setPoints_order(String points_order) {
        this.points_order = points_order;
    }

    public String getPoints() {
        return points;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getOdd_score() {
        return odd_score;
    }

    public void setOdd_score(String odd_score) {
        this.odd_score = odd_score;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }
}
