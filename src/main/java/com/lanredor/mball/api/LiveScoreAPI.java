/*
 * Retrofit endpoints for a user's paged betting history and for live scores filtered by day and
 * status; no nested factory is given, so callers build it from a Retrofit instance themselves.
 */
package com.lanredor.mball.api;

import com.lanredor.mball.entity2.betting.GetBettingHistoryResponse;
import com.lanredor.mball.entity2.betting.LiveScoreResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface LiveScoreAPI {
    @GET("/account/betting?")
    Call<GetBettingHistoryResponse> getBettingHistory(@Query("page") int page, @Query("session_id") String sessionId,
                                                      @Query("user_id") String userId);

    @GET("v2Match/livescore?")
    Call<LiveScoreResponse> getLiveScoreMatch(@Query("filterday") String filterDay, @Query("filterstatus") String filterStatus);
}
