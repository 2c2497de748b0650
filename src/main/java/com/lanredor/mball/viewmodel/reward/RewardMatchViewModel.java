/*
 * Flattens a Reward into public fields for a reward-match card. The fields are read after setData
 * runs, and the card shows one of two states. While the reward has no winner, it shows the kickoff
 * time, a date and the player count. Once a winner exists, it shows the score and the winner's
 * name and avatar instead.
 */
package com.lanredor.mball.viewmodel.reward;

import android.text.Html;
import android.text.Spanned;
import android.view.View;

import com.lanredor.mball.entity2.reward.Reward;
import com.lanredor.mball.util.Utils;

public class RewardMatchViewModel {

    public Reward reward;

    public String title;
    public String teamNameHome;
    public String teamNameAway;
    public String imgFlagHome;
    public String imgFlagAway;
    public String money;
    public Spanned timeOrResult;
    public int btnPlayNowVisibility;
    public int tvTotalPlayerVisibility;
    public String numberPlayer;
    public int layoutWinnerVisibility;
    public String winnerName;
    public String winnerImage;
    public int btnViewVisibility;

    /**
     * Until this runs, the String fields are null and the int fields are 0, which equals
     * View.VISIBLE, so every part counts as visible.
     */
    public void setData(Reward data) {
        this.reward = data;

        title = reward.getTitle();
        teamNameHome = reward.getTeamHome();
        teamNameAway = reward.getTeamAway();
        imgFlagHome = reward.getLogoHome();
        imgFlagAway = reward.getLogoAway();
        money = Utils.formatMoneyToShort(reward.getMoney());
        btnPlayNowVisibility = View.GONE;
        btnViewVisibility = View.VISIBLE;
        // A null winner means the not-yet-decided layout: bold kickoff, a line break, then the
        // expiry date shown as month and day.
        if (reward.getUserPros() == null) {
            timeOrResult = Html.fromHtml("<b>" + reward.getKickoff() + "</b><br/>" + Utils.formatDateToMonthDay(reward.getExpired()));
            tvTotalPlayerVisibility = View.VISIBLE;
            layoutWinnerVisibility = View.GONE;
        } else {     // sau khi trận đấu được kết quả
            // The double big tag enlarges the score twice, for example "2 - 1". winnerName and
            // winnerImage are set only in this branch, so reusing the object for an undecided
            // reward keeps the earlier winner values.
            timeOrResult = Html.fromHtml("<b><big><big>" + reward.getGoalHome() + " - " + reward.getGoalAway() + "</big></big></b>");
            tvTotalPlayerVisibility = View.GONE;
            layoutWinnerVisibility = View.VISIBLE;
            winnerName = reward.getUserPros().getUsername();
            winnerImage = reward.getUserPros().getAvatar();
        }
    }

}
