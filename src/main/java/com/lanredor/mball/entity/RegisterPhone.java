package com.lanredor.mball.entity;

/**
 * Reply to a phone registration with password: the ids for OTP confirmation and the SMS syntax,
 * code and number that activate the account.
 */
public class RegisterPhone implements java.io.Serializable {
    String type;
    String appId;
    String mobile;
    String otp;
    String syntax;
    String code;
    String send_to;

    public void setType(String type) {
        this.type = type;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getOtp() {
        return otp;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }

    public String getSyntax() {
        return syntax;
    }

    public void setSyntax(String syntax) {
        this.syntax = syntax;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getSend_to() {
        return send_to;
    }

    public void setSend_to(String send_to) {
        this.send_to = send_to;
    }
}
