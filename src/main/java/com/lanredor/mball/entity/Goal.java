/*
 * One row of a goal table, holding a player's avatar, name, team logo and goal total.
 */
package com.lanredor.mball.entity;

public class Goal {
    /**
     * This is the only int field, so it reads 0 rather than null when never set.
     */
    int ordering;
    String avatar;
    String playerName;
    String teamLogo;
    /**
     * goalTotal is a String, so sorting by it compares text, and "10" sorts before "9".
     */
    String goalTotal;

    public int getOrdering() {
        return ordering;
    }

    public void setOrdering(int ordering) {
        this.ordering = ordering;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getPlayerName() {
        return playerName;
    }

    public void setPlayerName(String playerName) {
        this.playerName = playerName;
    }

    public String getTeamLogo() {
        return teamLogo;
    }

    public void setTeamLogo(String teamLogo) {
        this.teamLogo = teamLogo;
    }

    public String getGoalTotal() {
        return goalTotal;
    }

    public void setGoalTotal(String goalTotal) {
        this.goalTotal = goalTotal;
    }
}
