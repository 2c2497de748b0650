/*
 * Carries the UserInfoLogin passed to its constructor, exposed through a getter and a setter that
 * can replace it later; the object is held as given.
 */
package com.lanredor.mball.eventbus;

import com.lanredor.mball.entity2.user.UserInfoLogin;

public class LoginSuccessEvent {
    UserInfoLogin userInfoLogin;

    public LoginSuccessEvent(UserInfoLogin userInfoLogin) {
        this.userInfoLogin = userInfoLogin;
    }

    public UserInfoLogin getUserInfoLogin() {
        return userInfoLogin;
    }

    public void setUserInfoLogin(UserInfoLogin userInfoLogin) {
        this.userInfoLogin = userInfoLogin;
    }
}
