/*
 * Holds one reward contest of the playing or played lists: identity and image, both teams with
 * their logos, kick-off and stadium, date parts, and the playing or the played result fields.
 * Every field is a String except playerPro, which nests a PlayerReward for the winner. Setters
 * store arguments unchanged and run no checks, so which result group is filled depends only on
 * which setters the caller runs.
 */
package com.lanredor.mball.entity;

/**
 * One reward contest in the playing/played lists. A playing contest has timePlay; a played one has
 * totalPlayer, playerPro and the goals instead, and the other group stays null.
 */
public class Reward2 {
    String id;
    String title;
    String img;
    String type;
    String num;
    String matchId;
    String logoHome;
    String teamHome;
    String logoAway;
    String teamAway;
    /**
     * kickOff, weekdays and the date parts are separate raw Strings, and nothing here keeps them
     * consistent with each other.
     */
    String kickOff;
    String txtStadium;
    String weekdays;
    String m;
    String d;
    /**
     * A caller can tell the two kinds apart by whether timePlay or totalPlayer is non-null, but
     * nothing here stops both, or neither, from being set.
     */
    String timePlay;
    String totalPlayer;
    /**
     * Holds the PlayerReward object as passed, not a copy, so changes made to that object later
     * show through getPlayerPro.
     */
    PlayerReward playerPro;
    /**
     * Goals are text, so "10" sorts before "9" in a string comparison; parse them before comparing
     * scores.
     */
    String goalHome;
    String goalAway;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    /**
     * matchId has no getter, so code outside this package cannot read it back.
     */
    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public String getLogoHome() {
        return logoHome;
    }

    public void setLogoHome(String logoHome) {
        this.logoHome = logoHome;
    }

    public String getTeamHome() {
        return teamHome;
    }

    public void setTeamHome(String teamHome) {
        this.teamHome = teamHome;
    }

    public String getLogoAway() {
        return logoAway;
    }

    public void setLogoAway(String logoAway) {
        this.logoAway = logoAway;
    }

    public String getTeamAway() {
        return teamAway;
    }

    public void setTeamAway(String teamAway) {
        this.teamAway = teamAway;
    }

    public String getKickOff() {
        return kickOff;
    }

    public void setKickOff(String kickOff) {
        this.kickOff = kickOff;
    }

    public String getTxtStadium() {
        return txtStadium;
    }

    public void setTxtStadium(String txtStadium) {
        this.txtStadium = txtStadium;
    }

    public String getWeekdays() {
        return weekdays;
    }

    public void setWeekdays(String weekdays) {
        this.weekdays = weekdays;
    }

    public String getM() {
        return m;
    }

    public void setM(String m) {
        this.m = m;
    }

    public String getD() {
        return d;
    }

    public void setD(String d) {
        this.d = d;
    }

    public String getTimePlay() {
        return timePlay;
    }

    public void setTimePlay(String timePlay) {
        this.timePlay = timePlay;
    }

    public String getTotalPlayer() {
        return totalPlayer;
    }

    public void setTotalPlayer(String totalPlayer) {
        this.totalPlayer = totalPlayer;
    }

    public PlayerReward getPlayerPro() {
        return playerPro;
    }

    public void setPlayerPro(PlayerReward playerPro) {
        this.playerPro = playerPro;
    }

    public String getGoalHome() {
        return goalHome;
    }

    public void setGoalHome(String goalHome) {
        this.goalHome = goalHome;
    }

    public String getGoalAway() {
        return goalAway;
    }

    public void setGoalAway(String goalAway) {
        this.goalAway = goalAway;
    }
}
