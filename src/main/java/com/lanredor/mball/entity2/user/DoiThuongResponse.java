/*
 * Adds a data object of type DoiThuongData to the base response, read and written through the
 * public field. Unknown keys are ignored, and a null data is omitted.
 */
package com.lanredor.mball.entity2.user;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.lanredor.mball.api.BaseResponse;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class DoiThuongResponse extends BaseResponse {
    @JsonProperty("data")
    public DoiThuongData data;
}
