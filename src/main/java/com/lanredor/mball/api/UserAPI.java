/*
 * Declares Retrofit endpoints for login, registration by mobile number, profile and info reads,
 * and account updates. Most calls carry the session_id and user_id pair. updateUserInfo is
 * overloaded three ways: a form-encoded version without a file, and two multipart versions that
 * send the same fields plus a file. Builder.build creates the client from Utils.newRetrofit, so
 * all endpoints share its base URL and Jackson conversion.
 */
package com.lanredor.mball.api;

import com.lanredor.mball.entity2.user.GetUserInfoResponse;
import com.lanredor.mball.entity2.user.GetUserProfileResponse;
import com.lanredor.mball.entity2.user.LoginResponse;
import com.lanredor.mball.entity2.user.RegisterResponse;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface UserAPI {

    @GET("account/profile?")
    Call<GetUserProfileResponse> getUserProfile(
        @Query("session_id") String sessionId,
        @Query("user_id") String userId);

    /**
     * rememberMe=1 is fixed in the path, so every login request sends it.
     */
    @POST("account/login?rememberMe=1")
    @FormUrlEncoded
    Call<LoginResponse> login(@Field("username") String username,
                              @Field("password") String password);

    /**
     * Registration sends only the mobile number.
     */
    @POST("account/register?")
    @FormUrlEncoded
    Call<RegisterResponse> register(@Field("mobile") String mobile);

    /**
     * The leading slash makes Retrofit resolve this path from the host root and drop any path in
     * the base URL, unlike the relative paths elsewhere in this interface.
     */
    @POST("/account/update?")
    @FormUrlEncoded
    Call<LoginResponse> updateUserInfo(
        @Field("dob") String dob,
        @Field("email") String email,
        @Field("fullname") String fullName,
        @Field("session_id") String sessionId,
        @Field("user_id") String userId);

    /**
     * Here the file name and the file content are separate named RequestBody parts, file_name and
     * file.
     */
    @Multipart
    @POST("/account/update?")
    Call<LoginResponse> updateUserInfo(
        @Part("user_id") RequestBody userId,
        @Part("session_id") RequestBody sessionId,
        @Part("dob") RequestBody dateOfBirth,
        @Part("email") RequestBody email,
        @Part("fullname") RequestBody fullName,
        @Part("file_name") RequestBody fileName,
        @Part("file") RequestBody file);

    @Multipart
    @POST("/account/update?")
    Call<LoginResponse> updateUserInfo(
        @Part("user_id") RequestBody userId,
        @Part("session_id") RequestBody sessionId,
        @Part("dob") RequestBody dateOfBirth,
        @Part("email") RequestBody email,
        @Part("fullname") RequestBody fullName,
        @Part MultipartBody.Part file,
        @Part MultipartBody.Part fileData
    );

    @GET("account/UserInfo?")
    Call<GetUserInfoResponse> getUserInfo(
        @Query("session_id") String sessionId,
        @Query("user_id") String userId);

    class Builder {
        public static UserAPI build() {
            // A new Retrofit is built on each call, so the server property is read again each
            // time.
            return Utils.newRetrofit().create(UserAPI.class);
        }
    }
}
