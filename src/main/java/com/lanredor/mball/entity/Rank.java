/*
 * Stores one standings row as ten fields, each with a getter and a setter that copies the argument
 * in unchanged. Only ordering is a primitive, so it can never be null, while every String column
 * can.
 */
package com.lanredor.mball.entity;

/**
 * One standings row. ordering is an int and reads 0 when the server omits it; team_id stays null
 * when omitted. The other columns are Strings.
 */
public class Rank {
    /**
     * No range check is made: any int, including a negative or duplicated position, is kept as
     * given, and a row whose position was omitted cannot be told apart from one that was sent as
     * 0.
     */
    int ordering;
    String logo;
    String teamname;
    String pt;
    String w;
    String d;
    String l;
    String gd;
    String pts;
    String team_id;

    public int getOrdering() {
        return ordering;
    }

    public void setOrdering(int ordering) {
        this.ordering = ordering;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getTeamname() {
        return teamname;
    }

    public void setTeamname(String teamname) {
        this.teamname = teamname;
    }

    public String getPt() {
        return pt;
    }

    public void setPt(String pt) {
        this.pt = pt;
    }

    public String getW() {
        return w;
    }

    public void setW(String w) {
        this.w = w;
    }

    public String getD() {
        return d;
    }

    public void setD(String d) {
        this.d = d;
    }

    public String getL() {
        return l;
    }

    public void setL(String l) {
        this.l = l;
    }

    public String getGd() {
        return gd;
    }

    public void setGd(String gd) {
        this.gd = gd;
    }

    public String getPts() {
        return pts;
    }

    public void setPts(String pts) {
        this.pts = pts;
    }

    public String getTeam_id() {
        return team_id;
    }

    public void setTeam_id(String team_id) {
        this.team_id = team_id;
    }
}
