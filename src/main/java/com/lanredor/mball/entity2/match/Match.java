/*
 * Groups the data for one match into a single object: its MatchInfo and lists of TyLe, TinTuc,
 * ViTriXepHang, LichSuDoiDau, TuongThuat and home and away Performance rows. It has no Jackson
 * annotations, so it is filled by calling the setters with objects obtained elsewhere.
 */
package com.lanredor.mball.entity2.match;

import java.util.ArrayList;

/**
 * Class này không parse trực tiếp từ JSON
 * */
public class Match {
    /**
     * Fields are package-private and start as null; each list stays null until its setter runs, so
     * readers must null-check instead of expecting an empty list.
     */
    MatchInfo matchInfo;
    ArrayList<TyLe> tyLeList;
    ArrayList<TinTuc> tintucList;
    ArrayList<ViTriXepHang> viTriXepHangList;
    ArrayList<LichSuDoiDau> lichSuDoiDauList;
    ArrayList<TuongThuat> tuongThuatList;
    ArrayList<Performance> performanceHome;
    ArrayList<Performance> performanceAway;

    public MatchInfo getMatchInfo() {
        return matchInfo;
    }

    public void setMatchInfo(MatchInfo matchInfo) {
        this.matchInfo = matchInfo;
    }

    /**
     * Getters return the stored reference itself, so changes a caller makes to a returned list are
     * seen by this Match and by anyone else holding the same list.
     */
    public ArrayList<TyLe> getTyLeList() {
        return tyLeList;
    }

    public void setTyLeList(ArrayList<TyLe> tyLeList) {
        this.tyLeList = tyLeList;
    }

    public ArrayList<TinTuc> getTintucList() {
        return tintucList;
    }

    public void setTintucList(ArrayList<TinTuc> tintucList) {
        this.tintucList = tintucList;
    }

    public ArrayList<ViTriXepHang> getViTriXepHangList() {
        return viTriXepHangList;
    }

    public void setViTriXepHangList(ArrayList<ViTriXepHang> viTriXepHangList) {
        this.viTriXepHangList = viTriXepHangList;
    }

    public ArrayList<LichSuDoiDau> getLichSuDoiDauList() {
        return lichSuDoiDauList;
    }

    public void setLichSuDoiDauList(ArrayList<LichSuDoiDau> lichSuDoiDauList) {
        this.lichSuDoiDauList = lichSuDoiDauList;
    }

    public ArrayList<TuongThuat> getTuongThuatList() {
        return tuongThuatList;
    }

    public void setTuongThuatList(ArrayList<TuongThuat> tuongThuatList) {
        this.tuongThuatList = tuongThuatList;
    }

    public ArrayList<Performance> getPerformanceHome() {
        return performanceHome;
    }

    public void setPerformanceHome(ArrayList<Performance> performanceHome) {
        this.performanceHome = performanceHome;
    }

    public ArrayList<Performance> getPerformanceAway() {
        return performanceAway;
    }

    public void setPerformanceAway(ArrayList<Performance> performanceAway) {
        this.performanceAway = performanceAway;
    }
}
