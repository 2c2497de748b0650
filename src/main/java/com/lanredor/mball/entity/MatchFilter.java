/*
 * Holds two lists of Filter entries, one for status and one for day. LiveScoreContainer carries
 * one of these beside its match list.
 */
package com.lanredor.mball.entity;

import java.util.ArrayList;

public class MatchFilter {
    ArrayList<Filter> filterStatus;
    ArrayList<Filter> filterDay;

    public ArrayList<Filter> getFilterStatus() {
        return filterStatus;
    }

    public void setFilterStatus(ArrayList<Filter> filterStatus) {
        this.filterStatus = filterStatus;
    }

    public ArrayList<Filter> getFilterDay() {
        return filterDay;
    }

    public void setFilterDay(ArrayList<Filter> filterDay) {
        this.filterDay = filterDay;
    }
}
