/*
 * Retrofit endpoints that exchange a Google or Facebook access token for a LoginResponse;
 * Factory.create builds them on the Retrofit from Utils.newRetrofit.
 */
package com.lanredor.mball.api;

import com.lanredor.mball.entity2.user.LoginResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface AuthenAPI {
    @GET("/account/loginGoogle?v=v3&")
    Call<LoginResponse> loginByGoogle(@Query("access_token") String accessToken);

    /**
     * The token parameter name differs from the Google call.
     */
    @GET("/account/loginFB?")
    Call<LoginResponse> loginByFacebook(@Query("accessToken") String accessToken);

    class Factory {
        public static AuthenAPI create() {
            return Utils.newRetrofit().create(AuthenAPI.class);
        }
    }
}
