/*
 * Ranks experts for one reward in a RecyclerView, numbering rows from 1 and marking the first row
 * as the winner. The reward and match ids given to the constructor are used only when a row is
 * tapped. A tap adds a FragmentViewUser for that expert over the content container. The context is
 * captured when view holders are created and used later, while binding, to load the score string.
 */
package com.lanredor.mball.adapter2;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanredor.football.R;
import com.lanredor.mball.entity2.reward.Expert;
import com.lanredor.mball.fragment2.reward.FragmentViewUser;

import java.util.ArrayList;

public class RewardPlayerAdapter extends RecyclerView.Adapter<RewardPlayerAdapter.ItemViewHolder>{
    ArrayList<Expert> mDatalist;
    Context mContext;

    String rewardId;
    String rewardMatchId;

    public RewardPlayerAdapter(ArrayList<Expert> expertList, String rewardId, String rewardMatchId) {
        this.mDatalist = expertList;
        this.rewardId = rewardId;
        this.rewardMatchId = rewardMatchId;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // RecyclerView creates a holder before it binds any row, so mContext is set before
        // onBindViewHolder reads it.
        mContext = parent.getContext();
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_reward_player_2, parent, false);
        return new ItemViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        Expert expert = mDatalist.get(position);

        // Position 0 shows as "1", so the list order is the ranking.
        holder.tvPosition.setText("" + (position + 1));
        holder.tvFullname.setText(expert.getUsername());
        // The score_player_pro string holds the placeholder xxx. It is replaced with the expert's
        // total score, and the result is parsed as HTML.
        holder.tvScore.setText(Html.fromHtml(mContext.getString(R.string.score_player_pro).replace("xxx", "" + expert.getTotalScore())));
        holder.tvGold.setText(expert.getTotalGold());
        // Each space in created becomes a closing bold tag and a line break. A value "D T" becomes
        // "<b>D</b><br/>T", so D renders in bold with T on the next line.
        holder.tvTime.setText(Html.fromHtml("<b>" + expert.getCreated().replace(" ", "</b><br/>")));
        holder.imgAvatar.setImageURI(Uri.parse(expert.getAvatar()));
        // Only the first row gets the reward money text, the winner line and the highlight colour.
        // Other rows reset all three, because a recycled holder may have shown the winner styling.
        if(position == 0) {
            holder.tvRewardMoney.setVisibility(View.VISIBLE);
            holder.tvPosition.setTextColor(Color.parseColor("#a0b751"));
            holder.lineNormal.setVisibility(View.GONE);
            holder.lineWinner.setVisibility(View.VISIBLE);
        } else {
            holder.tvRewardMoney.setVisibility(View.GONE);
            holder.tvPosition.setTextColor(Color.parseColor("#38638e"));
            holder.lineNormal.setVisibility(View.VISIBLE);
            holder.lineWinner.setVisibility(View.GONE);
        }

        holder.itemView.setTag(expert);
        holder.itemView.setOnClickListener(mOnClickUser);

        // An empty img hides the reward image; any other value is loaded as a URI.
        if(expert.getImg().equals("")) {
            holder.imgReward.setVisibility(View.GONE);
        } else {
            holder.imgReward.setVisibility(View.VISIBLE);
            holder.imgReward.setImageURI(Uri.parse(expert.getImg()));
        }
    }

    @Override
    public int getItemCount() {
        return mDatalist.size();
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView tvPosition,
            tvFullname,
            tvScore,
            tvGold,
            tvTime,
            tvRewardMoney;

        ImageView imgReward,
                imgAvatar;

        View lineNormal,
            lineWinner;

        public ItemViewHolder(View itemView) {
            super(itemView);
            tvPosition = (TextView) itemView.findViewById(R.id.tv_position);
            tvFullname = (TextView) itemView.findViewById(R.id.tv_fullname);
            tvScore = (TextView) itemView.findViewById(R.id.tv_score);
            tvGold = (TextView) itemView.findViewById(R.id.tv_gold);
            tvTime = (TextView) itemView.findViewById(R.id.tv_time);
            imgAvatar = (ImageView) itemView.findViewById(R.id.img_avatar);
            tvRewardMoney = (TextView) itemView.findViewById(R.id.tv_reward_money);

            lineNormal = itemView.findViewById(R.id.line_normal);
            lineWinner = itemView.findViewById(R.id.line_winner);

            imgReward = (ImageView) itemView.findViewById(R.id.img_reward);
        }
    }

    /**
     * Expects the tapped view's context to be a FragmentActivity. It adds the user view for the
     * tagged Expert and puts the transaction on the back stack, so Back returns to this list.
     */
    View.OnClickListener mOnClickUser = v -> {
        ((FragmentActivity)v.getContext()).getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.content_container, FragmentViewUser.getInstance((Expert) v.getTag(), rewardId, rewardMatchId))
                .addToBackStack(null)
                .commit();
    };

}
