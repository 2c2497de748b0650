/*
 * Jackson-bound record of seven string properties, each with a getter and no setter, so an
 * instance is filled by deserialisation. Keys outside the seven listed are dropped, and null
 * properties are left out when an instance is written back.
 */
package com.lanredor.mball.entity2.reward;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "account_id",
        "username",
        "avatar",
        "total_score",
        "total_gold",
        "created",
        "img"
})
public class Expert {

    @JsonProperty("account_id")
    private String accountId;
    @JsonProperty("username")
    private String username;
    @JsonProperty("avatar")
    private String avatar;
    // total_score and total_gold arrive as strings, so any sum or ranking needs parsing first, and
    // Integer.parseInt throws NumberFormatException on text that is not a number.
    @JsonProperty("total_score")
    private String totalScore;
    @JsonProperty("total_gold")
    private String totalGold;
    // Kept as the raw text of the reply; no date parsing is done.
    @JsonProperty("created")
    private String created;
    // img is bound separately from avatar; either one can be null on its own.
    @JsonProperty("img")
    private String img;

    @JsonProperty("account_id")
    public String getAccountId() {
        return accountId;
    }

    @JsonProperty("username")
    public String getUsername() {
        return username;
    }

    @JsonProperty("avatar")
    public String getAvatar() {
        return avatar;
    }

    @JsonProperty("total_score")
    public String getTotalScore() {
        return totalScore;
    }

    @JsonProperty("total_gold")
    public String getTotalGold() {
        return totalGold;
    }

    @JsonProperty("created")
    public String getCreated() {
        return created;
    }

    @JsonProperty("img")
    public String getImg() {
        return img;
    }

}
