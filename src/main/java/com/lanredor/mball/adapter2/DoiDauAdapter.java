/*
 * Renders one row per DoiDau match in a list the caller supplies. Each row shows the team names
 * and logos. Finished statuses 4, 5 and 6 also get the score and kickoff time, and every row gets
 * result icons and a label chosen from status and homeType, plus the stake scaled to thousands.
 * Views are found once per holder by Butter Knife in ItemViewHolder and then filled in
 * onBindViewHolder.
 */
package com.lanredor.mball.adapter2;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanredor.football.R;
import com.lanredor.mball.entity2.thachdau.DoiDau;

import java.util.ArrayList;

public class DoiDauAdapter extends RecyclerView.Adapter<DoiDauAdapter.ItemViewHolder>{

    /**
     * This holds the caller's list by reference, so changes the caller makes show up only after
     * the adapter is notified.
     */
    ArrayList<DoiDau> itemList;

    public DoiDauAdapter(ArrayList<DoiDau> itemList) {
        this.itemList = itemList;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemViewHolder holder;

        // There is a single row layout, and viewType is ignored.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_doi_dau, parent, false);
        holder = new ItemViewHolder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        DoiDau item = itemList.get(position);
        String status = item.status;

        holder.tvNameHome.setText(item.teamHome);
        holder.tvNameAway.setText(item.teamAway);
        // The logo fields are parsed as URIs and handed to the ImageView as they are.
        holder.imgFlagHome.setImageURI(Uri.parse(item.logoHome));
        holder.imgFlagAway.setImageURI(Uri.parse(item.logoAway));

        // For example, goalHome 2 and goalAway 1 give "2 - 1".
        String goal = item.goalHome + " - " + item.goalAway;
        String time = item.kickoff;

        // Only statuses 4, 5 and 6 get the bold score above the kickoff time. For any other status
        // tvTime is emptied, as holders are reused.
        if (status.equals("4") || status.equals("5") || status.equals("6")) {
            holder.tvTime.setText(Html.fromHtml("<big>" + "<b>" + goal + "</b>" + "</big>" + "<br/>" + time));
        } else {
            holder.tvTime.setText("");
        }

        // An exception while setting icons or the label is only printed, and the stake and odd
        // name are still bound afterwards.
        try {
            // Status 4 shows the draw icon on both sides.
            if (status.equals("4")) {
                holder.imgStatus1.setImageResource(R.drawable.ic_deuce);
                holder.imgStatus2.setImageResource(R.drawable.ic_deuce);
                holder.tvStatus1.setText("Hòa");
            } else if (status.equals("5")) {
                // For status 5 with homeType 1, the first side gets the winner icon and the label
                // "Thắng". Any other homeType swaps the icons and shows "Thua".
                if (item.homeType == 1) {
                    holder.imgStatus1.setImageResource(R.drawable.ic_winner_2);
                    holder.imgStatus2.setImageResource(R.drawable.ic_loser_2);
                    holder.tvStatus1.setText("Thắng");
                } else {
                    holder.imgStatus1.setImageResource(R.drawable.ic_loser_2);
                    holder.imgStatus2.setImageResource(R.drawable.ic_winner_2);
                    holder.tvStatus1.setText("Thua");
                }
            } else if (status.equals("6")) {
                if (item.homeType == 1) {
                    holder.imgStatus1.setImageResource(R.drawable.ic_loser_2);
                    holder.imgStatus2.setImageResource(R.drawable.ic_winner_2);
                    holder.tvStatus1.setText("Thua");
                } else {
                    holder.imgStatus1.setImageResource(R.drawable.ic_winner_2);
                    holder.imgStatus2.setImageResource(R.drawable.ic_loser_2);
                    holder.tvStatus1.setText("Thắng");
                }
            } else {
                // Every other status shows the time icon on both sides and clears the label, which
                // also resets a reused holder.
                holder.imgStatus1.setImageResource(R.drawable.ic_time);
                holder.imgStatus2.setImageResource(R.drawable.ic_time);
                holder.tvStatus1.setText("");
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        // For example, oddPoints 5000 gives 5.0f, so "5.0k" becomes "5k", while 2500 gives "2.5k"
        // unchanged.
        String money = item.oddPoints * 1.0f / 1000 + "k";
        money = money.replace(".0k", "k");
        holder.tvMoney.setText(money);
        holder.tvOddName.setText(item.bettingTXT);
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    /**
     * The fields stay non-private so that the Butter Knife binder can assign them.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name_home)
        TextView tvNameHome;
        @BindView(R.id.img_flag_home)
        ImageView imgFlagHome;
        @BindView(R.id.tv_name_away)
        TextView tvNameAway;
        @BindView(R.id.img_flag_away)
        ImageView imgFlagAway;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.img_status_1)
        ImageView imgStatus1;
        @BindView(R.id.img_status_2)
        ImageView imgStatus2;
        @BindView(R.id.tv_status_1)
        TextView tvStatus1;
        @BindView(R.id.tv_money)
        TextView tvMoney;
        @BindView(R.id.tv_odd_name)
        TextView tvOddName;

        public ItemViewHolder(View itemView) {
            super(itemView);
            // Views are looked up once here and then reused on every rebind of this holder.
            ButterKnife.bind(this, itemView);
        }
    }
}
