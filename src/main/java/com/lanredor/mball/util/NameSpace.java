/*
 * Central table of string and number constants: preference keys, pending-action flags, static page
 * addresses and server endpoint URLs. Most API constants are built by joining DOMAIN to a path,
 * and many end in "?", "&" or "name=" so callers can append query text directly. Because every
 * field is static final and built only from constants, each value is a compile-time constant that
 * Java copies into the classes that use it, so changing one needs those classes recompiled.
 */
package com.lanredor.mball.util;

public class NameSpace {

    /**
     * Base of every API_ constant below, joined without a separator, so it must not end in a
     * slash; the paths supply the leading one.
     */
    public static final String DOMAIN = "https://api.sportsapp.example";

    /**
     * Fixed delay value for the splash screen; no unit is fixed here.
     */
    public static final int SPLASH_TIME = 2000;
    /**
     * Key names whose text equals the constant name, so each key is unique only while the names
     * differ.
     */
    public static final String SAVED_SESSION_ID = "SAVED_SESSION_ID";
    public static final String SAVED_USER_ID = "SAVED_USER_ID";
    public static final String SAVED_USER_DATA = "SAVED_USER_DATA";
    public static final String SAVED_WITHDRAW_RATE = "SAVED_WITHDRAW_RATE";
    public static final String SAVED_CHARGE_RATE = "SAVED_CHARGE_RATE";

    /**
     * Preference file name, distinct from the key constants that are stored inside it.
     */
    public static final String SHARED_PREF_CONFIG = "SHARED_PREF_CONFIG";
    public static final String IS_FIRST_TIME_USE_APP = "IS_FIRST_TIME_USE_APP";
    public static final String SAVED_USER_INFO_LOGIN = "SAVED_USER_INFO_LOGIN";

    /**
     * Flag keys, one per screen or tab action.
     */
    public static final String PENDING_OPEN_LIVESCORE = "PENDING_OPEN_LIVESCORE";
    public static final String PENDING_OPEN_REGISTER = "PENDING_OPEN_REGISTER";
    public static final String PENDING_OPEN_REPORT = "PENDING_OPEN_REPORT";

    public static final String PENDING_REFRESH_TAB_ACCOUNT = "PENDING_REFRESH_TAB_ACCOUNT";
    public static final String PENDING_REFRESH_TAB_BETTING = "PENDING_REFRESH_TAB_BETTING";

    /**
     * Full addresses on a separate host over plain http, not built from DOMAIN, so changing DOMAIN
     * leaves these pages where they are.
     */
    public static final String URL_ABOUT = "http://m.sportsapp.example/ve-chung-toi-aboutid1.html";
    public static final String URL_LICENSE_INFO = "http://m.sportsapp.example/thong-tin-ban-quyen-aboutid2.html";
    public static final String URL_BETTING_GUIDE = "http://m.sportsapp.example/huong-dan-du-doan-aboutid3.html";
    public static final String URL_GET_REWARD_CONDITIONS = "http://m.sportsapp.example/dieu-kien-trung-thuong-aboutid4.html";
    public static final String URL_CONTACT = "http://m.sportsapp.example/lien-he-aboutid5.html";
    public static final String URL_GET_REWARD = "http://m.sportsapp.example/nhan-thuong-aboutid6.html";

    /**
     * Ends after "is_app=1" with no trailing separator, unlike most entries, so any appended
     * parameter must bring its own "&".
     */
    public static final String API_CONFIG = DOMAIN + "/site/startconfig.html?is_app=1";
    /**
     * The trailing "?" lets callers append "key=value" pairs directly, for example
     * API_ACCOUNT_PROFILE + "id=5" gives ".../account/profile?id=5".
     */
    public static final String API_ACCOUNT_PROFILE = DOMAIN + "/account/profile?";
    public static final String API_ACCOUNT_SETTINGS = DOMAIN + "/account/setting?";
    public static final String API_ACCOUNT_UPDATE = DOMAIN + "/account/update?";
    /**
     * Already carries "type=gold", so the trailing "&" is where the caller's next parameter goes.
     */
    public static final String API_ADD_GOLD = DOMAIN + "/account/GetPacket?type=gold&";
    public static final String API_ADD_GOLD_2 = DOMAIN + "/account/golds?";
    public static final String API_REGISTER_PACKAGE = DOMAIN + "/account/registerPacket?";


    public static final String API_ACTIVE_OTP = DOMAIN + "/account/AjaxActiveConfirmOtp?";

    public static final String API_VERIFY_OTP = DOMAIN + "/account/ConfirmOtp?";
    /**
     * Ends in "otp=", so the caller must append the OTP value itself, followed by "&" before any
     * further parameter.
     */
    public static final String API_FORGET_PASSWORD = DOMAIN + "/account/ForgotPass?otp=";
    public static final String API_LIVESCORE = DOMAIN + "/match/livescore.html?is_app=1&";
    /**
     * Path prefixes with no separator: whatever the caller appends joins the last path segment
     * directly.
     */
    public static final String API_MATCH_DETAILS = DOMAIN + "/match-m";
    public static final String API_TOUR_DETAILS = DOMAIN + "/xxx-t";
    public static final String API_TEAM_DETAILS = DOMAIN + "/xxx-teid";

    public static final String API_NEWS = DOMAIN + "/article/index.html?is_app=1&";
    public static final String API_NEWS_DETAILS = DOMAIN + "/article/view.html?is_app=1&";

    public static final String API_VIDEO = DOMAIN + "/video/index.html?is_app=1&";
    public static final String API_VIDEO_DETAILS = DOMAIN + "/video/view.html?is_app=1&";

    /**
     * Ends at ".html" with no "?", so a query needs its own "?".
     */
    public static final String API_REWARD = DOMAIN + "/reward/index.html";
    public static final String API_REWARD_DETAILS = DOMAIN + "/view-rvid";

    /**
     * Ends in "mobile=", expecting the number to be appended next.
     */
    public static final String API_REGISTER_MOBILE = DOMAIN + "/account/register?mobile=";
    public static final String API_BET = DOMAIN + "/account/oddmatch.html?";
    public static final String API_BETTING = DOMAIN + "/account/betting?";
    public static final String API_BETTING_HISTORY = DOMAIN + "/reward/infoodds.html?";
    /**
     * Ends in "page=", expecting the page number to be appended.
     */
    public static final String API_BETTING_SOCIAL = DOMAIN + "/account/SocialBetting?page=";
    public static final String API_LOGIN = DOMAIN + "/account/login.html?is_app=1&";
    public static final String API_LOGOUT = DOMAIN + "/account/logout.html?is_app=1&";

    public static final String API_CHECK_PERMISSION = DOMAIN + "/account/CheckPermission?";
    public static final String API_FOLLOW = DOMAIN + "/account/follow?";
    public static final String API_UNFOLLOW = DOMAIN + "/account/unfollow?";
    public static final String API_GETFOLLOW = DOMAIN + "/account/getfollow?";
}
