/*
 * Holds the account settings form as seven Strings. Every field but username has a getter, and
 * setters store values unchanged with no checks on mobile, email or avatar.
 */
package com.lanredor.mball.entity;

/**
 * The editable account settings. dob and sex are raw text.
 */
public class UserSettings {
    /**
     * username can only be set, so code outside this package cannot read it back.
     */
    String username;
    String fullname;
    /**
     * No format check is made here: an empty mobile or email is kept as empty text, distinct from
     * null.
     */
    String mobile;
    String email;
    String dob;
    String sex;
    String avatar;

    public void setUsername(String username) {
        this.username = username;
    }

    public String getFullname() {
        return fullname;
    }

    public void setFullname(String fullname) {
        this.fullname = fullname;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getDob() {
        return dob;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
