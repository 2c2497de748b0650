package com.lanredor.mball.entity;

/**
 * The winner shown on a finished reward: prize title, username and avatar.
 */
public class PlayerReward {
    String title;
    String username;
    String avatar;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
