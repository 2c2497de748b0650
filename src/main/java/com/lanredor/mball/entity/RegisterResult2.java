/*
 * Holds a password-less phone registration reply in seven Strings; type and otp can only be set,
 * and unlike RegisterPhone the class does not implement Serializable.
 */
package com.lanredor.mball.entity;

/**
 * Reply to a phone registration without password. Same content as RegisterPhone, with sendTo in
 * camel case.
 */
public class RegisterResult2 {
    String type;
    String appId;
    String mobile;
    String otp;
    String syntax;
    String code;
    /**
     * Named sendTo where RegisterPhone uses send_to, so code moving values between the two types
     * must call getSendTo here and getSend_to there.
     */
    String sendTo;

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

    public String getSendTo() {
        return sendTo;
    }

    public void setSendTo(String sendTo) {
        this.sendTo = sendTo;
    }
}
