/*
 * Extends the base response with a data field parsed straight into UserInfoLogin, the same type
 * that UserManager keeps as its login state.
 */
package com.lanredor.mball.entity2.user;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.lanredor.mball.api.BaseResponse;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class LoginResponse extends BaseResponse {
    @JsonProperty("data")
    public UserInfoLogin data;
}
