package com.lanredor.mball.entity;

/**
 * One rule line of a reward contest.
 */
public class RewardRule {
    String id;
    String name;

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
