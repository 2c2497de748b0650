/*
 * Holds the card number and card serial returned when a reward is taken. It implements
 * Serializable, so it can be passed by Java serialization.
 */
package com.lanredor.mball.entity2.notify;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({"card_no", "card_serial"})
public class TakeRewardData implements Serializable {
    // Both values stay as raw strings; null fields are left out when the object is written back.
    @JsonProperty("card_no")
    public String cardNo;
    @JsonProperty("card_serial")
    public String cardSerial;


}
