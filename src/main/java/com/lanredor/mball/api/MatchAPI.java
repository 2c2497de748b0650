/*
 * Retrofit endpoint that posts channel, odd choice, odd id, points and the user's session to
 * account/oddmatch as form fields and returns a DuDoanResponse; no nested factory is given, so
 * callers build it from a Retrofit instance.
 */
package com.lanredor.mball.api;

import com.lanredor.mball.entity2.betting.DuDoanResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface MatchAPI {
    @FormUrlEncoded
    @POST("account/oddmatch?")
    Call<DuDoanResponse> duDoan(@Field("channel") String channel, @Field("odd_choose") String oddChoose,
                                @Field("odd_id") String oddId, @Field("points") String points,
                                @Field("session_id") String sessionId, @Field("user_id") String userId);

}
