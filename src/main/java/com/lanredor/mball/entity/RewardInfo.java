/*
 * Holds the header of one reward contest in ten Strings: title, type, both teams with their logos,
 * start and end, a url and the match id. Each has a getter and a setter except url, which can only
 * be set.
 */
package com.lanredor.mball.entity;

/**
 * Header of a reward contest. start and end are raw text with no format check here.
 */
public class RewardInfo {
    String title;
    String type;
    /**
     * Snake-case names such as team_home carry into the accessors, as in getTeam_home, unlike the
     * camel-case fields of Reward2.
     */
    String team_home;
    String logo_home;
    String team_away;
    String logo_away;
    /**
     * Kept as the given text, so a string comparison of start and end follows time order only if
     * both share one fixed-width format; otherwise parse them first.
     */
    String start;
    String end;
    String url;
    String matchId;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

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

    public String getStart() {
        return start;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public String getEnd() {
        return end;
    }

    public void setEnd(String end) {
        this.end = end;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getMatchId() {
        return matchId;
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }
}
