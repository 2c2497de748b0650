/*
 * Three package-private string fields, each filled through its own setter; the class declares no
 * getters.
 */
package com.lanredor.mball.entity;

/**
 * Package details returned after an OTP check.
 */
public class VerifyOTPResult {
    String totalDate;
    String name;
    String money;

    public void setTotalDate(String totalDate) {
        this.totalDate = totalDate;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setMoney(String money) {
        this.money = money;
    }
}
