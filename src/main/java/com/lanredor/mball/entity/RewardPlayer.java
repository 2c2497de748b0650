/*
 * One entry in a reward list, holding account and match ids, a username with avatar and image,
 * win, odd, score and points totals, a creation value and an isMe flag. Every value except the
 * flag is a String, and none is checked or converted.
 */
package com.lanredor.mball.entity;

public class RewardPlayer {
    String tt;
    String matchId;
    String accountId;
    String username;
    String avatar;
    String img;
    /**
     * The totals are Strings, so "12" and "9" compare as text, with "12" first.
     */
    String totalWin;
    String totalOdd;
    /**
     * totalScore and points are independent fields, and neither is computed from the totals above.
     */
    String totalScore;
    String points;
    String created;
    /**
     * The field is named isMe, with an isMe() getter and a setMe setter, so JavaBeans-style tools
     * see the property as "me". It defaults to false.
     */
    boolean isMe;

    public boolean isMe() {
        return isMe;
    }

    public void setMe(boolean me) {
        isMe = me;
    }

    public String getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(String totalScore) {
        this.totalScore = totalScore;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getTt() {
        return tt;
    }

    public void setTt(String tt) {
        this.tt = tt;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getMatchId() {
        return matchId;
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public String getTotalWin() {
        return totalWin;
    }

    public void setTotalWin(String totalWin) {
        this.totalWin = totalWin;
    }

    public String getTotalOdd() {
        return totalOdd;
    }

    public void setTotalOdd(String totalOdd) {
        this.totalOdd = totalOdd;
    }

    public String getPoints() {
        return points;
    }

    public void setPoints(String points) {
        this.points = points;
    }
}
