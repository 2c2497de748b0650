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

    public void setName(String name) {
        this.name = name;
    }
}
