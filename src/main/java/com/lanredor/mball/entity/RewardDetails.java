/*
 * Bundles a RewardInfo with two parallel groups, expert and richman. Each group is made of a
 * RewardPlayer list and a RewardRule list.
 */
package com.lanredor.mball.entity;

import java.util.ArrayList;

public class RewardDetails {
    RewardInfo rewardInfo;
    /**
     * Both player lists use the RewardPlayer type, and nothing here stops one object from
     * appearing in both.
     */
    ArrayList<RewardPlayer> expertList;
    ArrayList<RewardPlayer> richmanList;
    /**
     * The rule lists are held by reference and stay null until set, so a missing group reads as
     * null, not as empty.
     */
    ArrayList<RewardRule> expertRules;
    ArrayList<RewardRule> richmanRules;

    public RewardInfo getRewardInfo() {
        return rewardInfo;
    }

    public void setRewardInfo(RewardInfo rewardInfo) {
        this.rewardInfo = rewardInfo;
    }

    public ArrayList<RewardPlayer> getExpertList() {
        return expertList;
    }

    public void setExpertList(ArrayList<RewardPlayer> expertList) {
        this.expertList = expertList;
    }

    public ArrayList<RewardPlayer> getRichmanList() {
        return richmanList;
    }

    public void setRichmanList(ArrayList<RewardPlayer> richmanList) {
        this.richmanList = richmanList;
    }

    public ArrayList<RewardRule> getExpertRules() {
        return expertRules;
    }

    public void setExpertRules(ArrayList<RewardRule> expertRules) {
        this.expertRules = expertRules;
    }

    public ArrayList<RewardRule> getRichmanRules() {
        return richmanRules;
    }

    public void setRichmanRules(ArrayList<RewardRule> richmanRules) {
        this.richmanRules = richmanRules;
    }
}
