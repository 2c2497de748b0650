/*
 * Retrofit endpoints for a user's paged notifications, paged live notifications, and a showCard
 * request tied to one notification; Builder.build creates them from Utils.newRetrofit.
 */
package com.lanredor.mball.api;

import com.lanredor.mball.entity2.notify.NotifyResponse;
import com.lanredor.mball.entity2.notify.NotifyRewardResponse;
import com.lanredor.mball.entity2.notify.TakeRewardResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface NotifyAPI {
    /**
     * Both list calls carry session_id and user_id as query parameters alongside the page number.
     */
    @GET("account/getNotify?")
    Call<NotifyRewardResponse> getNotify(@Query("page") int page, @Query("session_id") String sessionId,
                                   @Query("user_id") String userId);

    @GET("account/getNotifyLive?")
    Call<NotifyResponse> getNotifyLive(@Query("page") int page, @Query("session_id") String sessionId,
                                       @Query("user_id") String userId);


    /**
     * Unlike the two list calls it takes no page; it sends notify_id and telco with the session
     * values.
     */
    @GET("account/showCard?")
    Call<TakeRewardResponse> takeReward(@Query("notify_id") String notifyId,
                                        @Query("telco") String telco,
                                        @Query("session_id") String sessionId,
                                        @Query("user_id") String userId);

    class Builder {
        public static NotifyAPI build() {
            return Utils.newRetrofit().create(NotifyAPI.class);
        }
    }
}
