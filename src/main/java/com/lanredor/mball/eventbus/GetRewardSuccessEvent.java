/*
 * Carries one GetRewardResponse, passed in through the constructor and afterwards readable or
 * replaceable through its getter and setter; nothing here copies or checks the response.
 */
package com.lanredor.mball.eventbus;

import com.lanredor.mball.entity2.reward.GetRewardResponse;

public class GetRewardSuccessEvent {
    GetRewardResponse getRewardResponse;

    public GetRewardSuccessEvent(GetRewardResponse getRewardResponse) {
        this.getRewardResponse = getRewardResponse;
    }

    public GetRewardResponse getGetRewardResponse() {
        return getRewardResponse;
    }

    public void setGetRewardResponse(GetRewardResponse getRewardResponse) {
        this.getRewardResponse = getRewardResponse;
    }
}
