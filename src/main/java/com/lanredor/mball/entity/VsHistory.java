/*
 * Carries one row of match history between two teams: an ordering value, the tour name, each
 * side's name, logo and goals, and a kickoff value. All of them are kept as strings behind plain
 * accessors with no checks.
 */
package com.lanredor.mball.entity;

public class VsHistory {
    /**
     * Every value is a String, goals included, so comparing or adding scores needs parsing first,
     * and an unset field is null rather than 0. The snake_case field names lead to accessor names
     * such as getTeam_home_name.
     */
    String ordering, tourname, team_home_name, logo_home, goal_home, team_away_name, logo_away, goal_away, kickoff;

    /**
     * ordering is text, so sorting on it compares characters: "10" sorts before "9".
     */
    public String getOrdering() {
        return ordering;
    }

    public void setOrdering(String ordering) {
        this.ordering = ordering;
    }

    public String getTourname() {
        return tourname;
    }

    public void setTourname(String tourname) {
        this.tourname = tourname;
    }

    public String getTeam_home_name() {
        return team_home_name;
    }

    public void setTeam_home_name(String team_home_name) {
        this.team_home_name = team_home_name;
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

    public String getTeam_away_name() {
        return team_away_name;
    }

    public void setTeam_away_name(String team_away_name) {
        this.team_away_name = team_away_name;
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

    public String getKickoff() {
        return kickoff;
    }

    public void setKickoff(String kickoff) {
        this.kickoff = kickoff;
    }
}
