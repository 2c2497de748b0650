/*
 * Retrofit endpoints that list rewards, fetch one reward by rvid and page through odds info for an
 * account, match and reward; Builder.build creates them from Utils.newRetrofit.
 */
package com.lanredor.mball.api;

import com.lanredor.mball.entity2.reward.GetRewardDetailsResponse;
import com.lanredor.mball.entity2.reward.GetRewardResponse;
import com.lanredor.mball.entity2.reward.ViewUserResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface RewardAPI {
    /**
     * limit=-1 is fixed in the path and is the only query this call sends.
     */
    @GET("v2Reward/index?limit=-1")
    Call<GetRewardResponse> getReward();

    @GET("v2Reward/view?")
    Call<GetRewardDetailsResponse> getRewardDetails(@Query("rvid") String rvid);

    @GET("v2Reward/infoOdds?")
    Call<ViewUserResponse> viewUser(@Query("account_id") String accountId,
                                    @Query("match_id") String matchId,
                                    @Query("reward_id") String rewardId,
                                    @Query("page") int currentPage);

    class Builder {
        public static RewardAPI build() {
            return Utils.newRetrofit().create(RewardAPI.class);
        }
    }
}
