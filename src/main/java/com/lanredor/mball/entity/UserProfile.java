/*
 * Holds one user's profile: a name and avatar string, six int counters and two lists of Follow
 * entries. Each value is read and written through a plain getter and setter pair that does no
 * checks. Callers store whatever values they have and get them back unchanged.
 */
package com.lanredor.mball.entity;

import java.util.ArrayList;

public class UserProfile {
    /**
     * These fields have package access, so other classes in this package can bypass the setters.
     */
    String fullname, avatar;
    /**
     * On a fresh instance every counter is 0, so an unset count cannot be told apart from a real
     * zero.
     */
    int points, pointsLock, predictTotal, predictWin, predictLoose, predictDoing;
    /**
     * Both lists stay null until their setters run. Afterwards the getters hand out the stored
     * list itself, so adding to it changes this profile.
     */
    ArrayList<Follow> followingTeam, followingTour;

    public String getFullname() {
        return fullname;
    }

    public void setFullname(String fullname) {
        this.fullname = fullname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getPoints() {
        return points;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public int getPointsLock() {
        return pointsLock;
    }

    public void setPointsLock(int pointsLock) {
        this.pointsLock = pointsLock;
    }

    public int getPredictTotal() {
        return predictTotal;
    }

    public void setPredictTotal(int predictTotal) {
        this.predictTotal = predictTotal;
    }

    public int getPredictWin() {
        return predictWin;
    }

    public void setPredictWin(int predictWin) {
        this.predictWin = predictWin;
    }

    public int getPredictLoose() {
        return predictLoose;
    }

    public void setPredictLoose(int predictLoose) {
        this.predictLoose = predictLoose;
    }

    public int getPredictDoing() {
        return predictDoing;
    }

    public void setPredictDoing(int predictDoing) {
        this.predictDoing = predictDoing;
    }

    public ArrayList<Follow> getFollowingTeam() {
        return followingTeam;
    }

    public void setFollowingTeam(ArrayList<Follow> followingTeam) {
        this.followingTeam = followingTeam;
    }

    public ArrayList<Follow> getFollowingTour() {
        return followingTour;
    }

    public void setFollowingTour(ArrayList<Follow> followingTour) {
        this.followingTour = followingTour;
    }
}
