/*
 * Declares Retrofit HTTP endpoints under the account path. Three form-encoded POSTs send a points
 * amount together with an odd id or match and score fields, plus the session_id and user_id pair.
 * Three GETs read a paged list, a user's paged history, or records for a pair of users.
 * Builder.build turns the interface into a working client through Utils.newRetrofit, so every
 * endpoint shares that base URL and Jackson JSON conversion. Each method only returns a Call,
 * which the caller must execute or enqueue.
 */
package com.lanredor.mball.api;

import com.lanredor.mball.entity2.thachdau.AcceptThachDauResponse;
import com.lanredor.mball.entity2.thachdau.CreateKeoTySoResponse;
import com.lanredor.mball.entity2.thachdau.CreateThachDauResponse;
import com.lanredor.mball.entity2.thachdau.DoiDauResponse;
import com.lanredor.mball.entity2.thachdau.GetThachDauHistoryResponse;
import com.lanredor.mball.entity2.thachdau.GetThachDauResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ThachDauAPI {

    @POST("account/addVipOdd?")
    @FormUrlEncoded
    Call<CreateThachDauResponse> createThachDau(
        @Field("bettingdes") String bettingDes,
        @Field("odd_choose") String oddChoose,
        @Field("odd_id") String oddId,
        @Field("points") String points,
        @Field("session_id") String sessionId,
        @Field("user_id") String userId);

    /**
     * The page and count values go into the query string, and no session or user id is sent.
     */
    @GET("account/lastestVipOdd?")
    Call<GetThachDauResponse> getThachDau(
        @Query("page") int page,
        @Query("count") int count);

    @POST("account/bettingVip?")
    @FormUrlEncoded
    Call<AcceptThachDauResponse> acceptThachDau(
        @Field("oddmatch_id") String oddMatchId,
        @Field("session_id") String sessionId,
        @Field("user_id") String userId);

    @GET("account/historyVipAccount?")
    Call<GetThachDauHistoryResponse> getThachDauHistory(
        @Query("page") int page,
        @Query("session_id") String sessionId,
        @Query("user_id") String userId);

    /**
     * Needs only the two user ids, with no session_id, unlike the other account reads here.
     */
    @GET("account/historyVipOdd?")
    Call<DoiDauResponse> getDoiDau(
        @Query("user1_id") String user1Id,
        @Query("user2_id") String user2Id);

    /**
     * The score and both goal counts travel as strings, so any numeric check happens on the
     * server.
     */
    @POST("account/addVipOddScore?")
    @FormUrlEncoded
    Call<CreateKeoTySoResponse> createKeoTySo(
        @Field("bettingdes") String bettingDes,
        @Field("goal_home") String goalHome,
        @Field("goal_away") String goalAway,
        @Field("match_id") String matchId,
        @Field("points") String points,
        @Field("score") String score,
        @Field("session_id") String sessionId,
        @Field("user_id") String userId);

    class Builder {
        /**
         * Each call builds a new Retrofit through Utils.newRetrofit, so the base URL system
         * property is read again every time.
         */
        public static ThachDauAPI build() {
            return Utils.newRetrofit()
                .create(ThachDauAPI.class);
        }
    }
}
