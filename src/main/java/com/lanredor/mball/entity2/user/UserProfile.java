/*
 * Maps a profile reply onto four parts: an account object, a link object declared inside
 * GetUserProfileResponse, and lists of followed teams and tours. Jackson accesses all of them
 * through annotated getters and setters.
 */
package com.lanredor.mball.entity2.user;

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
        "link",
        "team",
        "tour"
})
public class UserProfile {
    @JsonProperty("account")
    private UserInfoProfile account;
    @JsonProperty("link")
    private GetUserProfileResponse.Link link;
    // Both lists start empty, so a reply without team or tour still gives callers an empty list.
    // The NON_NULL rule does not drop empty lists, so they are written out as [].
    @JsonProperty("team")
    private List<TeamFollowing> team = new ArrayList<>();
    @JsonProperty("tour")
    private List<TourFollowing> tour = new ArrayList<>();

    @JsonProperty("account")
    public UserInfoProfile getAccount() {
        return account;
    }

    @JsonProperty("account")
    public void setAccount(UserInfoProfile account) {
        this.account = account;
    }

    @JsonProperty("link")
    public GetUserProfileResponse.Link getLink() {
        return link;
    }

    @JsonProperty("link")
    public void setLink(GetUserProfileResponse.Link link) {
        this.link = link;
    }

    @JsonProperty("team")
    public List<TeamFollowing> getTeam() {
        return team;
    }

    // Replaces the list object itself. A JSON null for team reaches this setter and leaves the
    // field null, so the empty default no longer protects callers.
    @JsonProperty("team")
    public void setTeam(List<TeamFollowing> team) {
        this.team = team;
    }

    @JsonProperty("tour")
    public List<TourFollowing> getTour() {
        return tour;
    }

    @JsonProperty("tour")
    public void setTour(List<TourFollowing> tour) {
        this.tour = tour;
    }

}
