/*
 * Carries three Strings, mobile, apId and otp, with plain accessors and no checks. Each is null
 * until it is set.
 */
package com.lanredor.mball.entity;

public class RegisterResult {
    String mobile;
    String apId;
    String otp;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getApId() {
        return apId;
    }

    public void setApId(String apId) {
        this.apId = apId;
    }

    public String getOtp() {
        return otp;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }
}
