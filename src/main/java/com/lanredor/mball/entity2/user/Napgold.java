/*
 * Binds a nested JSON object with two string keys, number and systax, to public fields. It is read
 * as the napgold member of UserInfoLogin, and null fields are left out when written.
 */
package com.lanredor.mball.entity2.user;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "number",
        "systax"
})
public class Napgold {
    @JsonProperty("number")
    public String number;
    @JsonProperty("systax")
    public String systax;
}
