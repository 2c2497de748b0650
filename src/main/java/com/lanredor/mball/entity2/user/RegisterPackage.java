/*
 * Three strings bound from "syntax", "code" and "send_to", readable through getters. The class is
 * Serializable, so an instance can be put into a Bundle or an Intent extra.
 */
package com.lanredor.mball.entity2.user;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "syntax",
        "code",
        "send_to"
})
public class RegisterPackage implements Serializable {

    @JsonProperty("syntax")
    private String syntax;
    @JsonProperty("code")
    private String code;
    // send_to maps to sendTo; since all three fields are Strings, default Java serialisation works
    // without custom code.
    @JsonProperty("send_to")
    private String sendTo;

    @JsonProperty("syntax")
    public String getSyntax() {
        return syntax;
    }

    @JsonProperty("code")
    public String getCode() {
        return code;
    }

    @JsonProperty("send_to")
    public String getSendTo() {
        return sendTo;
    }

}
