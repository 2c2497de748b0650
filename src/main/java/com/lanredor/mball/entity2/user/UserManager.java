/*
 * Keeps the signed-in user's login data in one shared instance and answers identity and balance
 * questions from it. Each answer is an empty string when nobody is stored.
 */
package com.lanredor.mball.entity2.user;

import com.lanredor.mball.util.Utils;

public class UserManager {
    static UserManager userManager;
    private UserInfoLogin userInfoLogin;

    /**
     * Builds the instance on the first call and returns that same instance on every later call.
     */
    public static UserManager getInstance() {
        if (userManager == null) {
            userManager = new UserManager();
        }
        return userManager;
    }

    public void setUserInfoLogin(UserInfoLogin userInfoLogin) {
        this.userInfoLogin = userInfoLogin;
    }

    public UserInfoLogin getUserInfoLogin() {
        return this.userInfoLogin;
    }

    public String getUserId() {
        // When logged in, returns the stored userId as it is, which can itself be null.
        return userInfoLogin == null ? "" : userInfoLogin.userId;
    }

    public String getSessionId() {
        return userInfoLogin == null ? "" : userInfoLogin.sessionId;
    }

    public String getGoldRemain() {
        return userInfoLogin == null ? "" : Utils.formatNumber(userInfoLogin.points);
    }

    public String getGoldLock() {
        return userInfoLogin == null ? "" : Utils.formatNumber(userInfoLogin.pointsLock);
    }

    /**
     * Being logged in means only that a non-null UserInfoLogin was set; passing null to the setter
     * counts as logged out for these checks.
     */
    public boolean isLogin() {
        return userInfoLogin != null;
    }
}
