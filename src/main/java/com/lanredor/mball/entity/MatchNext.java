/*
 * Holds one upcoming-match record as seven String fields, with setters for all and getters for all
 * but teamId. No field is parsed, checked or defaulted, so each reads null until its setter runs.
 */
package com.lanredor.mball.entity;

/**
 * An upcoming match of a team: opponent, kick-off, stadium and tour, all Strings.
 */
public class MatchNext {
    String id;
    String teamName;
    String logo;
    String kickOff;
    String stadium;
    String tourname;
    /**
     * teamId has a setter and no getter, so code outside this package cannot read it back; only
     * package code can reach the package-private field.
     */
    String teamId;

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

    public String getStadium() {
        return stadium;
    }

    public void setStadium(String stadium) {
        this.stadium = stadium;
    }

    public String getTourname() {
        return tourname;
    }

    public void setTourname(String tourname) {
        this.tourname = tourname;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }
}
