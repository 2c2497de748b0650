/*
 * Supplies display values for a reward pop-up. The text comes from the card number and serial of
 * the given reward data, and from a money string that is shortened and inserted into an HTML
 * string resource.
 */
package com.lanredor.mball.viewmodel.notify;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;

import com.lanredor.football.R;
import com.lanredor.mball.entity2.notify.TakeRewardData;
import com.lanredor.mball.util.Utils;

public class TakeRewardViewModel {

    Context context;
    TakeRewardData data;
    String money;

    public TakeRewardViewModel(Context context, TakeRewardData data, String money) {
        this.context = context;
        this.data = data;
        this.money = money;
    }

    /**
     * Shortens the amount, replaces every "xxx" in the take_reward_money resource with it, and
     * parses the result as HTML so that tags in the resource render as styling.
     */
    public Spanned getMoney() {
        String moneyShort = Utils.formatMoneyToShort(this.money);
        Spanned spanned = Html.fromHtml(context.getString(R.string.take_reward_money).replace("xxx", moneyShort));
        return spanned;
    }

    public String getCodeNumber() {
        return data.cardNo;
    }

    public String getSerial() {
        return data.cardSerial;
    }
}
