/*
 * Wraps the account endpoints: login, logout, profile, settings, profile update, follow state,
 * permission and OTP activation. Each public request method starts its own thread, builds a GET
 * URL (update posts a body built by the caller instead), passes the reply to Utils.checkResponse,
 * and reports to the caller's Handler when that returns true. login and logout also manage shared
 * state: the User singleton and the "SAVED_USER_DATA" string saved through the util Utils class.
 * logout reads the singleton, so it needs a non-null User instance. The parse methods turn JSON
 * into User and Follow objects and throw on missing keys.
 */
package com.lanredor.mball.datacontrollers;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import com.lanredor.mball.entity.Follow;
import com.lanredor.mball.entity.User;
import com.lanredor.mball.entity.UserProfile;
import com.lanredor.mball.entity.UserSettings;
import com.lanredor.mball.network.RequestHelper;

import java.util.ArrayList;

import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lớp thao tác dữ liệu người dùng
 */

public class UserController {

    /**
     * Values for the followType argument of follow, unFollow and checkFollow, sent to the server
     * as the type query parameter.
     */
    public static final String FOLLOW_TYPE_MEMBER = "member";
    public static final String FOLLOW_TYPE_TEAM = "team";
    public static final String FOLLOW_TYPE_TOUR = "tour";

    /*
    Đăng nhập
     */
    public static void login(final Context context, final Handler handler, final String username, final String password) {
        // The request runs on its own thread, and the result comes back through the Handler, never
        // as a return value.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Username and password go through Uri.encode, so characters such as & or spaces
                // cannot break the query string.
                String strUrl = "https://api.example/account/login.html?is_app=1&username="
                        + Uri.encode(username) + "&password=" + Uri.encode(password);
                String strResponse = RequestHelper.get(strUrl);
                boolean success = Utils.checkResponse(handler, strResponse);
                // If the check fails, neither the singleton nor the saved data is touched, and no
                // message is sent from here.
                if (success) {
                    try {
                        JSONObject data = new JSONObject(strResponse).getJSONObject("data");
                        User user = parseUser(data);
                        // The in-memory singleton is set first. Then the same data object that
                        // parseUser just read is saved as JSON text under the shared key.
                        User.setInstance(user);

                        com.lanredor.mball.util.Utils.saveString(context, "SAVED_USER_DATA", data.toString());

                        // back dang nhap thanh cong
                        Message msg = new Message();
                        msg.what = ErrorCode.SUCCESS;
                        // obj is the same User instance that was just installed as the singleton.
                        msg.obj = user;
                        handler.sendMessage(msg);

                    } catch (Exception e) {
                        // A parse or save failure turns into FAIL with MSG_JSON_ERROR. If
                        // parseUser threw, the singleton was never replaced.
                        e.printStackTrace();
                        Message msg = new Message();
                        msg.what = ErrorCode.FAIL;
                        msg.obj = ErrorCode.MSG_JSON_ERROR;
                        handler.sendMessage(msg);
                    }
                }
            }
        }).start();
    }

    /*
    Phân tích JSONObject thành Object User
     */
    public static User parseUser(JSONObject data) throws JSONException {
        User user = new User();
        // All five keys are required, and the session token comes from session_id. Points stay
        // strings here, while getUserProfile reads the points fields as ints.
        user.setUserId(data.getString("user_id"));
        user.setUsername(data.getString("username"));
        user.setSession(data.getString("session_id"));
        user.setPoints(data.getString("points"));
        user.setPointsLock(data.getString("points_lock"));
        return user;
    }

    /*
    Đăng xuất
     */
    public static void logout(final Handler handler, final Context context) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Reads the session and user id from the User singleton on the worker thread, so a
                // call with no instance set throws before any request is made.
                String strUrl = "https://api.example/account/logout.html?is_app=1"
                        + "&session_id=" + User.getInstance().getSession()
                        + "&user_id=" + User.getInstance().getUserId();
                String strResponse = RequestHelper.get(strUrl);
                // Dang xuat
                User.setInstance(null);

                // Local state is cleared before the reply is checked, so the user is logged out on
                // this device even when the request fails. SUCCESS is sent only if the check
                // passes.
                com.lanredor.mball.util.Utils.saveString(context, "SAVED_USER_DATA", null);

                boolean success = Utils.checkResponse(handler, strResponse);
                if (success) {
                    handler.sendEmptyMessage(ErrorCode.SUCCESS);
                }
            }
        }).start();
    }

    /*
    Lấy thông tin người dùng
     */
    public static void getUserProfile(final Handler handler, final String userId, final String sessionId) {
        new Thread(new Runnable() {

            @Override
            public void run() {
                // userId and sessionId are appended without encoding and must already be fit for a
                // URL.
                String url = "https://api.example/"
                        + "account/profile?user_id=" + userId
                        + "&session_id=" + sessionId;
                String strResponse = RequestHelper.get(url);
                boolean success = Utils.checkResponse(handler, strResponse);
                if (success) {
                    try {
                        // data must hold the account object plus the team and tour follow arrays.
                        // All three are required, so a missing one turns the whole profile into
                        // FAIL.
                        JSONObject data = new JSONObject(strResponse).getJSONObject("data");

                        JSONObject account = data.getJSONObject("account");

                        UserProfile userProfile = new UserProfile();
                        userProfile.setFullname(account.getString("fullname"));
                        userProfile.setAvatar(account.getString("avatar"));
                        // From here the counters are read with getInt, which accepts a number or a
                        // numeric string and throws otherwise.
                        userProfile.setPoints(account.getInt("points"));
                        userProfile.setPointsLock(account.getInt("points_lock"));
                        userProfile.setPredictTotal(account.getInt("predict_total"));
                        userProfile.setPredictWin(account.getInt("predict_winner"));
                        userProfile.setPredictLoose(account.getInt("predict_loose"));
                        userProfile.setPredictDoing(account.getInt("predict_doing"));
                        // Danh sach doi bong dang theo doi
                        JSONArray followingTeam = data.getJSONArray("team");
                        // Followed teams and tournaments share the Follow shape, so both arrays go
                        // through parseFollowList.
                        userProfile.setFollowingTeam(parseFollowList(followingTeam));
                        // Danh sach giai dau dang theo doi
                        JSONArray followingTour = data.getJSONArray("tour");
                        userProfile.setFollowingTour(parseFollowList(followingTour));

                        Message msg = new Message();
                        msg.what = ErrorCode.SUCCESS;
                        msg.obj = userProfile;
                        handler.sendMessage(msg);

                    } catch (Exception e) {
                        e.printStackTrace();
                        Message msg = new Message();
                        msg.what = ErrorCode.FAIL;
                        msg.obj = ErrorCode.MSG_JSON_ERROR;
                        handler.sendMessage(msg);
                    }
                }
            }
        }).start();
    }

    /*
    Phân tích JSONArray thành ArrayList<Follow>
     */
    public static ArrayList<Follow> parseFollowList(JSONArray data) throws JSONException {
        ArrayList<Follow> followList = new ArrayList<Follow>();
        // Entries keep the array's order. An empty array gives an empty list, and one bad entry
        // aborts the list and with it the whole profile.
        for (int i = 0; i < data.length(); i++) {
            followList.add(parseFollow(data.getJSONObject(i)));
        }
        return followList;
    }

    /*
    Phân tích JSONObject thành Object Follow
     */
    public static Follow parseFollow(JSONObject data) throws JSONException {
        Follow follow = new Follow();
        follow.setName(data.getString("name"));
        follow.setLogo(data.getString("logo"));
        // total_follower must be numeric, while id is read as a string.
        follow.setTotalFollower(data.getInt("total_follower"));
        follow.setId(data.getString("id"));
        return follow;
    }

    /*
    Lấy thông tin cá nhân
     */
    public static void getUserSettings(final Handler handler, final String userId, final String sessionId) {
        new Thread(new Runnable() {

            @Override
            public void run() {
                String url = "https://api.example/"
                        + "account/setting?user_id=" + userId
                        + "&session_id=" + sessionId;
                String strResponse = RequestHelper.get(url);
                boolean success = Utils.checkResponse(handler, strResponse);
                if (success) {
                    try {
                        // Only data.account is read. All seven of its fields are required strings,
                        // dob and sex included.
                        JSONObject account = new JSONObject(strResponse).getJSONObject("data").getJSONObject("account");

                        UserSettings userSettings = new UserSettings();
                        userSettings.setUsername(account.getString("username"));
                        userSettings.setFullname(account.getString("fullname"));
                        userSettings.setMobile(account.getString("mobile"));
                        userSettings.setEmail(account.getString("email"));
                        userSettings.setDob(account.getString("dob"));
                        userSettings.setSex(account.getString("sex"));
                        userSettings.setAvatar(account.getString("avatar"));

                        Message msg = new Message();
                        msg.what = ErrorCode.SUCCESS;
                        msg.obj = userSettings;
                        handler.sendMessage(msg);

                    } catch (Exception e) {
                        e.printStackTrace();
                        Message msg = new Message();
                        msg.what = ErrorCode.FAIL;
                        msg.obj = ErrorCode.MSG_JSON_ERROR;
                        handler.sendMessage(msg);
                    }
                }
            }
        }).start();
    }

    /*
    Cập nhật thông tin cá nhân
     */
    public static void update(final Handler handler, final RequestBody requestBody) {
        new Thread(new Runnable() {
            @Override
            public void run() {

                // The URL carries no query parameters. Every field comes from the caller-built
                // requestBody, which is passed straight to RequestHelper.post.
                String url = "https://api.example/account/update?";

                String strResponse = RequestHelper.post(url, requestBody);
                boolean success = Utils.checkResponse(handler, strResponse);
                if (success) {
                    // Success comes as an empty message with no payload, so the caller gets no
                    // updated settings back.
                    handler.sendEmptyMessage(ErrorCode.SUCCESS);
                }
            }
        }).start();
    }

    /*
    Theo dõi
     */
    public static void follow(final Handler handler, final String userId, final String sessionId, final String followId, final String followType) {
        new Thread(new Runnable() {
            @Override
            public void run() {

                // Values are joined without encoding, so ids and session must already be fit for a
                // URL. followType should be one of the FOLLOW_TYPE constants.
                String url = "https://api.example/"
                        + "account/follow?user_id=" + userId
                        + "&session_id=" + sessionId
                        + "&follow_id=" + followId
                        + "&type=" + followType;

                String strResponse = RequestHelper.get(url);
                boolean success = Utils.checkResponse(handler, strResponse);
                if (success) {
                    // Only success is reported from here, as an empty message. The reply's body is
                    // not read.
                    handler.sendEmptyMessage(ErrorCode.SUCCESS);
                }
            }
        }).start();
    }

    /*
    Bỏ theo dõi
     */
    public static void unFollow(final Handler handler, final String userId, final String sessionId, final String followId, final String followType) {
        new Thread(new Runnable() {
            @Override
            public void run() {

                // Same parameters and reporting as follow; only the path differs.
                String url = "https://api.example/"
                        + "account/unfollow?user_id=" + userId
                        + "&session_id=" + sessionId
                        + "&follow_id=" + followId
                        + "&type=" + followType;

                String strResponse = RequestHelper.get(url);
                boolean success = Utils.checkResponse(handler, strResponse);
                if (success) {
                    handler.sendEmptyMessage(ErrorCode.SUCCESS);
                }
            }
        }).start();
    }

    /*
    Kiểm tra có đang theo dõi không
     */
    public static void checkFollow(final Handler handler, final String userId, final String sessionId, final String followId, final String followType) {
        new Thread(new Runnable() {
            @Override
            public void run() {

                // follow_id is not sent. The membership test against it is done locally below, on
                // whatever data the reply contains.
                String url = "https://api.example/"
                        + "account/getfollow?user_id=" + userId
                        + "&session_id=" + sessionId
                        + "&type=" + followType;

                String strResponse = RequestHelper.get(url);
                boolean success = Utils.checkResponse(handler, strResponse);
                try {
                    if (success) {
                        Message msg = new Message();
                        msg.what = ErrorCode.SUCCESS;
                        // getString returns the data value as text even when it is an array or
                        // object, so the check below is a plain substring search.
                        String data = new JSONObject(strResponse).getString("data");
                        // The id is wrapped in double quotes, so it matches only a whole quoted
                        // string. For followId 12, the text ["12","34"] gives true, while ["123"]
                        // gives false because "12" with its quotes does not appear. An id written
                        // as a bare number, such as [12], also gives false.
                        if (data.contains("\"" + followId + "\"")) {
                            msg.obj = true;
                        } else {
                            msg.obj = false;
                        }
                        handler.sendMessage(msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Message msg = new Message();
                    // This FAIL message carries no obj, unlike the JSON error path in the other
                    // methods.
                    msg.what = ErrorCode.FAIL;
                    handler.sendMessage(msg);
                }
            }
        }).start();
    }

    /*
    Kiểm tra quyền
     */
    public static void checkPermission(final Handler handler, final String userId, final String sessionId, final String type) {
        new Thread(new Runnable() {
            @Override
            public void run() {

                // The permission answer lies only in whether checkResponse accepts the reply. No
                // field of the reply is read.
                String url = "http://api.example/"
                        + "account/CheckPermission?user_id=" + userId
                        + "&session_id=" + sessionId
                        + "&type=" + type;

                String strResponse = RequestHelper.get(url);
                boolean success = Utils.checkResponse(handler, strResponse);
                if (success) {
                    handler.sendEmptyMessage(ErrorCode.SUCCESS);
                }
            }
        }).start();
    }

    /*
    Kích hoạt tài khoản bằng mã OTP
     */
    public static void activeOTP(final Handler handler, final String phoneNumber, final String activeCode) {
        new Thread(new Runnable() {
            @Override
            public void run() {

                // phoneNumber and activeCode go into the query unencoded, unlike login's
                // credentials, so both must already be fit for a URL.
                String url = "https://api.example/"
                        + "account/AjaxActiveConfirmOtp?phoneid=" + phoneNumber
                        + "&otpact=" + activeCode;

                String strResponse = RequestHelper.get(url);
                boolean success = Utils.checkResponse(handler, strResponse);
                if (success) {
                    // The success message sets only what and carries no obj, so it acts the same
                    // as an empty message.
                    Message msg = new Message();
                    msg.what = ErrorCode.SUCCESS;
                    handler.sendMessage(msg);
                }
            }
        }).start();
    }

}
