/*
 * Retrofit endpoint that registers a device's token with a name for a user session, with
 * Factory.create building it from Utils.newRetrofit.
 */
package com.lanredor.mball.api;

import com.lanredor.mball.entity2.firebase.UpdateTokenResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface FirebaseAPI {
    /**
     * Sends the four values as form fields in the POST body, not as URL query parameters.
     */
    @FormUrlEncoded
    @POST("account/addDevice?")
    Call<UpdateTokenResponse> updateToken(@Field("name") String name, @Field("token") String token,
                                          @Field("user_id") String userId, @Field("session_id") String sessionId);

    class Factory {
        public static FirebaseAPI create() {
            return Utils.newRetrofit().create(FirebaseAPI.class);
        }
    }
}
