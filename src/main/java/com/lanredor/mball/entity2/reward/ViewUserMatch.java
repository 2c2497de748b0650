/*
 * Model of one match pick in a user view, bound by Jackson to public fields and read by data
 * binding through its getters. getStatusBig, getStringStatus, getTyLe and getMoney build display
 * values from the raw strings on each call, and loadImage binds image addresses to views.
 */
package com.lanredor.mball.entity2.reward;

import android.databinding.BindingAdapter;
import android.text.Html;
import android.text.Spanned;
import android.widget.ImageView;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.lanredor.mball.util.Utils;
import com.nostra13.universalimageloader.core.ImageLoader;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "team_home",
        "logo_home",
        "goal_home",
        "team_away",
        "logo_away",
        "goal_away",
        "tourname",
        "odd_name",
        "odd_choose",
        "points_order",
        "points",
        "result",
        "odd_score",
        "created"
})
public class ViewUserMatch {
    @JsonProperty("team_home")
    public String teamHome;
    @JsonProperty("logo_home")
    public String logoHome;
    @JsonProperty("goal_home")
    public String goalHome;
    @JsonProperty("team_away")
    public String teamAway;
    @JsonProperty("logo_away")
    public String logoAway;
    @JsonProperty("goal_away")
    public String goalAway;
    @JsonProperty("tourname")
    public String tourname;
    @JsonProperty("odd_name")
    public String oddName;
    @JsonProperty("odd_choose")
    public String oddChoose;
    @JsonProperty("points_order")
    public String pointsOrder;
    @JsonProperty("points")
    public String points;
    @JsonProperty("result")
    public String result;
    @JsonProperty("odd_score")
    public String oddScore;
    @JsonProperty("created")
    public String created;

    // Joins the two goal strings with a dash, so goalHome 2 and goalAway 1 give 2 - 1. A missing
    // goal shows as the text null.
    public String getStatusBig() {
        return goalHome + " - " + goalAway;
    }

    // Needs a non-null result, since equals is called on it. win and loose map to their own
    // labels, and any other value falls through to the third label.
    public String getStringStatus() {
        if (result.equals("win")) {
            return "Thắng";
        } else if (result.equals("loose")) {
            return "Thua";
        } else {
            return "Hòa";
        }
    }

    // Builds HTML so that oddScore renders in bold after the label. For example, oddScore 1.5
    // gives the label followed by a bold 1.5, and a null oddScore shows as null.
    public Spanned getTyLe() {
        return Html.fromHtml("Tỷ lệ ăn: " + "<b>" + oddScore + "</b>");
    }

    // Strips every dot before formatting, so points 1.500.000 becomes 1500000 before
    // Utils.formatMoneyToShort shortens it. points must be non-null.
    public String getMoney() {
        return Utils.formatMoneyToShort(points.replace(".", ""));
    }

    // Static because data binding calls it for any ImageView that sets an imageUrl attribute in a
    // layout. The image is loaded from its web address by the image loader; a null url leaves
    // the view empty.
    @BindingAdapter("bind:imageUrl")
    public static void loadImage(ImageView view, String url) {
        // Relies on the shared ImageLoader instance having been initialised with a configuration
        // before the first bind.
        ImageLoader.getInstance().displayImage(url, view);
    }

}
