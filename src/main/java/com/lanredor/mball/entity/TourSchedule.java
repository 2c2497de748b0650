/*
 * Holds one tour-schedule fixture as seven Strings: id, the home and away names with their logos,
 * kick-off and status, each stored unchanged by its setter.
 */
package com.lanredor.mball.entity;

/**
 * One match in a tour's schedule.
 */
public class TourSchedule {
    String id;
    String teamHomeName;
    String logoHome;
    String teamAwayName;
    String logoAway;
    /**
     * kickOff is raw text with no parsing, so its format is whatever the setter was given.
     */
    String kickOff;
    /**
     * status has a setter but no getter, so code outside this package cannot read it back.
     */
    String status;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getKickOff() {
        return kickOff;
    }

    public void setKickOff(String kickOff) {
        this.kickOff = kickOff;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
