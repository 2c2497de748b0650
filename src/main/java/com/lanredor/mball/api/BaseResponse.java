/*
 * Holds the status code and message that Jackson reads from the JSON keys status and mess.
 */
package com.lanredor.mball.api;

import com.fasterxml.jackson.annotation.JsonProperty;

public class BaseResponse {

    @JsonProperty("status")
    public Integer status;

    @JsonProperty("mess")
    public String mess;
}
