/*
 * Holds one contest entry of the flat reward list as nine Strings, with getters and setters except
 * for matchId, which can only be set. Values are stored as given, so num and kickOff stay text
 * rather than numbers or dates.
 */
package com.lanredor.mball.entity;

/**
 * One reward contest in the flat list. imgReward holds the server's "img".
 */
public class Reward {
    String id;
    String title;
    /**
     * Named imgReward here while Reward2 names its image field img, so code filling both types
     * from one source must route that key to setImgReward here and setImg there.
     */
    String imgReward;
    String type;
    String num;
    /**
     * Without a getter, the match id can be read only through the package-private field, by code
     * in this package.
     */
    String matchId;
    String logoHome;
    String logoAway;
    String kickOff;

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

    public String getImgReward() {
        return imgReward;
    }

    public void setImgReward(String imgReward) {
        this.imgReward = imgReward;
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

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public String getLogoHome() {
        return logoHome;
    }

    public void setLogoHome(String logoHome) {
        this.logoHome = logoHome;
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
}
