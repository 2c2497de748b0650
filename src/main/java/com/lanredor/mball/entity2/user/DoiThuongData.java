/*
 * Holds the data object of one response as two string fields, card_serial and card_no, which
 * Jackson binds directly to the public fields with no accessors; fields that are null are omitted
 * when written.
 */
package com.lanredor.mball.entity2.user;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "card_serial",
        "card_no"
})
public class DoiThuongData {
    @JsonProperty("card_serial")
    public String cardSerial;
    @JsonProperty("card_no")
    public String cardNo;
}
