/*
 * Pairs a MatchFilter with a list of MatchTour entries. Both are stored by reference and stay null
 * until their setters are called.
 */
package com.lanredor.mball.entity;

import java.util.ArrayList;

public class LiveScoreContainer {
    MatchFilter matchFilter;
    ArrayList<MatchTour> matchTourList;

    public ArrayList<MatchTour> getMatchTourList() {
        return matchTourList;
    }

    public void setMatchTourList(ArrayList<MatchTour> matchTourList) {
        this.matchTourList = matchTourList;
    }

    public MatchFilter getMatchFilter() {
        return matchFilter;
    }

    public void setMatchFilter(MatchFilter matchFilter) {
        this.matchFilter = matchFilter;
    }
}
