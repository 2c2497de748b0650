/*
 * Holds one reward entry as read from JSON, with its id, status, message, type, amount, date and
 * remaining value. Every field is a String, so numeric text is not checked during parsing.
 */
package com.lanredor.mball.entity2.notify;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({"id", "status", "message", "type", "money", "date", "remain"})
public class NotifyReward {
    @JsonProperty("id")
    public String id;
    @JsonProperty("status")
    public String status;
    @JsonProperty("message")
    public String message;
    @JsonProperty("type")
    public String type;
    // The amount is kept as text; callers convert it themselves and must handle input that is
    // empty or not a number.
    @JsonProperty("money")
    public String money;
    @JsonProperty("date")
    public String date;
    @JsonProperty("remain")
    public String remain;
}
