/*
 * Collects the ten String fields of one gold package through setters only. With no getters, only
 * code in this package can read the values, through the package-private fields.
 */
package com.lanredor.mball.entity;

/**
 * A gold package offer. All fields are Strings; money and points are not parsed here.
 */
public class PaymentPackage {
    String id;
    String name;
    String code;
    /**
     * Both money and points stay exactly as set, so "10000" and "10,000" count as different values
     * here; any numeric comparison needs parsing outside this class.
     */
    String money;
    String points;
    String syntax;
    String sendTo;
    String totalDate;
    String note;
    String banner;

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    public void setSyntax(String syntax) {
        this.syntax = syntax;
    }

    public void setSendTo(String sendTo) {
        this.sendTo = sendTo;
    }

    public void setTotalDate(String totalDate) {
        this.totalDate = totalDate;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }
}
