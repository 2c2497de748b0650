/*
 * Holds one featured player as five Strings (avatar, player name, title, icon and total), each
 * with a getter and a setter that store the value unchanged.
 */
package com.lanredor.mball.entity;

/**
 * A featured player of a team. total is text.
 */
public class TopPlayer {
    String avatar;
    String playername;
    String title;
    String icon;
    /**
     * Ranking players by total needs a numeric parse, because comparing the Strings would put "10"
     * before "9".
     */
    String total;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getPlayername() {
        return playername;
    }

    public void setPlayername(String playername) {
        this.playername = playername;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }
}
