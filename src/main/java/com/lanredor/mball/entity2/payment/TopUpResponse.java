/*
 * Maps a top-up reply for Jackson. The base response supplies the shared status fields, and the
 * data object carries the resulting money value as text.
 */
package com.lanredor.mball.entity2.payment;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.lanredor.mball.api.BaseResponse;

/**
 * Unknown keys in the reply are skipped instead of failing the read, and null fields are left out
 * when writing. The order also names status and mess, which this class does not declare itself.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "data",
        "status",
        "mess"
})
public class TopUpResponse extends BaseResponse {

    @JsonProperty("data")
    private TopUpData data;

    /**
     * No args constructor for use in serialization
     */
    public TopUpResponse() {
    }

    /**
     * @return The data
     */
    @JsonProperty("data")
    public TopUpData getData() {
        return data;
    }

    /**
     * @param data The data
     */
    @JsonProperty("data")
    public void setData(TopUpData data) {
        this.data = data;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    @JsonInclude(JsonInclude.Include.NON_NULL)
    public static class TopUpData {
        /**
         * Kept as a String, so whatever number formatting the reply uses is passed through
         * unparsed.
         */
        @JsonProperty("money")
        public String money;

    }

}
