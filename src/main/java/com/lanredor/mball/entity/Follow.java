package com.lanredor.mball.entity;

/**
 * A followed team or tour. totalFollower is an int and reads 0 until set.
 */
public class Follow {
    String id;
    String name;
    String logo;
    int totalFollower;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public int getTotalFollower() {
        return totalFollower;
    }

    public void setTotalFollower(int totalFollower) {
        this.totalFollower = totalFollower;
    }
}
