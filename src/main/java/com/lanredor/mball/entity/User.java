package com.lanredor.mball.entity;

/**
 * The logged-in user of the older screens. getInstance returns null while nobody is logged in;
 * login stores the parsed user with setInstance and logout clears it with setInstance(null).
 * points and pointsLock are Strings, as the server sends them.
 */
public class User {
    static User instance;

    String userId;
    String username;
    String session;
    String points;
    String pointsLock;

    public static User getInstance() {
        return instance;
    }

    public static void setInstance(User user) {
        instance = user;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getSession() {
        return session;
    }

    public void setSession(String session) {
        this.session = session;
    }

    public String getPoints() {
        return points;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    public String getPointsLock() {
        return pointsLock;
    }

    public void setPointsLock(String pointsLock) {
        this.pointsLock = pointsLock;
    }
}
