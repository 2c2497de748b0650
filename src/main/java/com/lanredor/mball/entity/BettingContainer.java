/*
 * Groups a user's two point values with two lists of Betting entries, one named for ongoing
 * forecasts and one for finished ones. Both point values are Strings. The list setters keep the
 * caller's list itself, not a copy, so later changes to it show through the getters.
 */
package com.lanredor.mball.entity;

import java.util.ArrayList;

public class BettingContainer {
    String points;
    String pointsLock;
    ArrayList<Betting> doingForecast;
    ArrayList<Betting> doneForecast;

    public String getPoints() {
        return points;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    public String getPointsLock() {
        return pointsLock;
    }

    public void setPointsLock(String pointsLock) {
        this.pointsLock = pointsLock;
    }

    public ArrayList<Betting> getDoingForecast() {
        return doingForecast;
    }

    public void setDoingForecast(ArrayList<Betting> doingForecast) {
        this.doingForecast = doingForecast;
    }

    public ArrayList<Betting> getDoneForecast() {
        return doneForecast;
    }

    public void setDoneForecast(ArrayList<Betting> doneForecast) {
        this.doneForecast = doneForecast;
    }
}
