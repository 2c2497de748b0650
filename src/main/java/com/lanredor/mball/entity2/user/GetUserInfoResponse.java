/*
 * Extends the base response with a data field holding GetUserInfoData, so the account sits two
 * levels down, at data.account.
 */
package com.lanredor.mball.entity2.user;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.lanredor.mball.api.BaseResponse;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class GetUserInfoResponse extends BaseResponse {
    @JsonProperty("data")
    public GetUserInfoData data;
}
