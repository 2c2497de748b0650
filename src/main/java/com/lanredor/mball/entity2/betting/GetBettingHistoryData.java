/*
 * Holds the data part of a GetBettingHistoryResponse: the account's point values plus two lists of
 * BettingHistoryMatch entries, one under done and one under doing. Jackson fills it from JSON and
 * writes it back in that key order.
 */
package com.lanredor.mball.entity2.betting;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "account",
        "done",
        "doing"
})
public class GetBettingHistoryData {

    // account uses the type nested in GetBettingHistoryResponse, so the two classes depend on each
    // other and must move together.
    @JsonProperty("account")
    private GetBettingHistoryResponse.AccountBettingHistory account;
    // Both lists start empty, so the getters return a list even when the payload omits the key. A
    // JSON null passes null to the setter and replaces the list. The setters store the given list
    // without copying it.
    @JsonProperty("done")
    private List<BettingHistoryMatch> done = new ArrayList<BettingHistoryMatch>();
    @JsonProperty("doing")
    private List<BettingHistoryMatch> doing = new ArrayList<BettingHistoryMatch>();

    @JsonProperty("account")
    public GetBettingHistoryResponse.AccountBettingHistory getAccount() {
        return account;
    }

    @JsonProperty("account")
    public void setAccount(GetBettingHistoryResponse.AccountBettingHistory account) {
        this.account = account;
    }

    @JsonProperty("done")
    public List<BettingHistoryMatch> getDone() {
        return done;
    }

    @JsonProperty("done")
    public void setDone(List<BettingHistoryMatch> done) {
        this.done = done;
    }

    @JsonProperty("doing")
    public List<BettingHistoryMatch> getDoing() {
        return doing;
    }

    @JsonProperty("doing")
    public void setDoing(List<BettingHistoryMatch> doing) {
        this.doing = doing;
    }

}
