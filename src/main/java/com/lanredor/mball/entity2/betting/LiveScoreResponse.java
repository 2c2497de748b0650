/*
 * Jackson target for the livescore reply: the shared fields come from BaseResponse, and the "data"
 * key maps to a LiveScoreData read through getData(). Unknown keys are skipped instead of failing
 * the parse.
 */
package com.lanredor.mball.entity2.betting;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.lanredor.mball.api.BaseResponse;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "data"
})
public class LiveScoreResponse extends BaseResponse {

    // There is no setter; Jackson writes this private field directly because of the annotation.
    @JsonProperty("data")
    private LiveScoreData data;

    @JsonProperty("data")
    public LiveScoreData getData() {
        return data;
    }

    /**
     * The reply's filter block; no screen reads its content.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Filter {
    }

}
