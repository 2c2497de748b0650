/*
 * Binds a list of Reward2 entries to item_reward_2 rows in one of two modes fixed when the adapter
 * is built. TYPE_PLAYING shows the time left and a play button; any other type shows the top
 * player, the player count and the final score. Callers hand in data through setItemList, which
 * replaces the list and asks the view to redraw, and getView then fills a new or reused row
 * through a ViewHolder. Both buttons share one click listener, which reads the reward id from the
 * button's tag_id and opens RewardActivity with it.
 */
package com.lanredor.mball.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanredor.football.R;
import com.lanredor.mball.activity.RewardActivity;
import com.lanredor.mball.entity.PlayerReward;
import com.lanredor.mball.entity.Reward2;
import com.lanredor.mball.util.Utils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;

public class RewardAdapter2 extends BaseAdapter {
    
    /**
     * Mode values for the type argument. getView compares mType only against TYPE_PLAYING, so any
     * other string, TYPE_PLAYED included, gets the played layout.
     */
    public static final String TYPE_PLAYING = "TYPE_PLAYING";
    public static final String TYPE_PLAYED = "TYPE_PLAYED";
    
    Context mContext;
    /**
     * Set only in the constructor, so every row of one adapter takes the same branch in getView.
     * The layout hidden for that branch is never shown again, so reused rows need no reset. It
     * must not be null, since getView calls equals on it.
     */
    String mType;
    /**
     * Starts empty so getCount returns 0 before setItemList is called. setItemList must not be
     * given null, as getCount calls size on this list.
     */
    ArrayList<Reward2> mItemList;
    
    public RewardAdapter2(Context context, String type) {
        mContext = context;
        mType = type;
        mItemList = new ArrayList<Reward2>();
    }
    
    /**
     * Replaces the backing list by reference and calls notifyDataSetChanged so the list view asks
     * for its rows again.
     */
    public void setItemList(ArrayList<Reward2> itemList) {
        mItemList = itemList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mItemList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the Reward2 at that position; code that needs the entry
        // reads it from the list passed to setItemList.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated with no parent, so the row is not attached here. The ViewHolder is built
            // once per new row and kept in the view tag for later reuse.
            convertView = (LayoutInflater.from(mContext)).inflate(R.layout.item_reward_2, null);
            convertView.setTag(new ViewHolder(convertView));
        }
        
        final ViewHolder holder = (ViewHolder) convertView.getTag();
        Reward2 reward = mItemList.get(position);
        holder.tvRewardName.setText(reward.getTitle());
        ImageLoader.getInstance().displayImage(reward.getImg(), holder.imgReward);
        ImageLoader.getInstance().displayImage(reward.getLogoHome(), holder.imgFlagHome);
        ImageLoader.getInstance().displayImage(reward.getLogoAway(), holder.imgFlagAway);
        // getNum and getTimePlay are parsed as HTML, so tags in them format the text instead of
        // showing as text.
        holder.tvRewardBonus.setText(Html.fromHtml(reward.getNum()));
        holder.tvTeamNameHome.setText(reward.getTeamHome());
        holder.tvTeamNameAway.setText(reward.getTeamAway());
        holder.tvDate.setText(reward.getD());
        holder.tvMonth.setText(reward.getM());
        // Kickoff and weekday are joined with one space; for example "19:30" and "Sat" give "19:30
        // Sat".
        holder.tvKickoff.setText(reward.getKickOff() + " " +reward.getWeekdays());
        holder.tvStadium.setText(reward.getTxtStadium());
        
        if (mType.equals(TYPE_PLAYING)) { // Playing
            holder.layoutPlayed.setVisibility(View.GONE);
            holder.tvTimeRemain.setText(Html.fromHtml(reward.getTimePlay()));
            // The reward id rides on the button under tag_id, and mOnShowRewardDetail reads it
            // back, so one listener serves every row.
            holder.btnPlayNow.setTag(R.id.tag_id, reward.getId());
            holder.btnPlayNow.setOnClickListener(mOnShowRewardDetail);
        }
        else { // Played
            holder.layoutPlaying.setVisibility(View.GONE);
            
            // PRO Player
            final PlayerReward pro = reward.getPlayerPro();
            // loadImage with a listener is used instead of displayImage so the bitmap can be made
            // circular before it is set. The placeholder avatar is shown while loading. The url is
            // kept in tag_url, so a load that completes after the row was reused is not shown.
            holder.imgAvatarPro.setTag(R.id.tag_url, pro.getAvatar());
            ImageLoader.getInstance().loadImage(pro.getAvatar(), new SimpleImageLoadingListener() {
                
                @Override
                public void onLoadingStarted(String imageUri, View view) {
                    super.onLoadingStarted(imageUri, view);
                    holder.imgAvatarPro.setImageResource(R.drawable.ic_no_avatar_circle);
                }
                
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    super.onLoadingComplete(imageUri, view, loadedImage);
                    if (imageUri.equals(holder.imgAvatarPro.getTag(R.id.tag_url))) {
                        holder.imgAvatarPro.setImageBitmap(Utils.getCircledBitmap(loadedImage));
                    }
                }
            });
            holder.tvNamePro.setText(pro.getUsername());
            holder.tvMedalPro.setText(pro.getTitle());
            holder.tvPlayerNum.setText(reward.getTotalPlayer());
            holder.btnViewDetails.setTag(R.id.tag_id, reward.getId());
            holder.btnViewDetails.setOnClickListener(mOnShowRewardDetail);
            // Goals are joined as "home - away"; for example 2 and 1 give "2 - 1".
            holder.tvResult.setText(reward.getGoalHome() + " - " + reward.getGoalAway());
        }
        
        // Only type "1" shows the date/month block and the match block; every other value hides
        // both. Each branch sets both views, so a reused row never keeps the previous row's state.
        // getType must not be null.
        if (reward.getType().equals("1")) {
            holder.layoutDateMonth.setVisibility(View.VISIBLE);
            holder.layoutMatch.setVisibility(View.VISIBLE);
        } else {
            holder.layoutDateMonth.setVisibility(View.GONE);
            holder.layoutMatch.setVisibility(View.GONE);
        }
        return convertView;
    }
    
    /**
     * Shared by the play and details buttons of every row. The button's tag_id must be set, as
     * toString is called on it, and mContext must be an Activity for the cast below to succeed.
     * The id is sent as the string extra EXTRA_ID.
     */
    View.OnClickListener mOnShowRewardDetail = new View.OnClickListener() {
        
        @Override
        public void onClick(View v) {
            String rewardId = v.getTag(R.id.tag_id).toString();
            Intent it = new Intent(mContext, RewardActivity.class);
            it.putExtra("EXTRA_ID", rewardId);
            mContext.startActivity(it);
            ((Activity) mContext).overridePendingTransition(R.anim.slide_right_to_left_in, R.anim.slide_right_to_left_out);
        }
    };
    
    /**
     * Caches the row's child views so findViewById runs once per inflated row instead of on every
     * bind.
     */
    class ViewHolder {
        TextView tvRewardName;
        ImageView imgReward;
        TextView tvDate;
        TextView tvMonth;
        TextView tvKickoff;
        TextView tvStadium;
        View layoutPlaying;
        View layoutPlayed;
        View layoutMatch;
        View layoutDateMonth;
        TextView tvResult;
        TextView tvRewardBonus;
        ImageView imgFlagHome;
        ImageView imgFlagAway;
        TextView tvTeamNameHome;
        TextView tvTeamNameAway;
        TextView tvTimeRemain;
        TextView btnPlayNow;
        ImageView imgAvatarPro;
        TextView tvNamePro;
        TextView tvMedalPro;
        TextView tvPlayerNum;
        TextView btnViewDetails;
        
        public ViewHolder(View convertView) {
            tvRewardName = (TextView) convertView.findViewById(R.id.tv_reward_name);
            imgReward = (ImageView) convertView.findViewById(R.id.img_reward);
            tvDate = (TextView) convertView.findViewById(R.id.tv_date);
            tvMonth = (TextView) convertView.findViewById(R.id.tv_month);
            tvKickoff = (TextView) convertView.findViewById(R.id.tv_kickoff);
            tvStadium = (TextView) convertView.findViewById(R.id.tv_stadium);
            tvResult = (TextView) convertView.findViewById(R.id.tv_result);
            tvRewardBonus = (TextView) convertView.findViewById(R.id.tv_reward_bonus);
            imgFlagHome = (ImageView) convertView.findViewById(R.id.img_flag_home);
            imgFlagAway = (ImageView) convertView.findViewById(R.id.img_flag_away);
            tvTeamNameHome = (TextView) convertView.findViewById(R.id.tv_teamname_home);
            tvTeamNameAway = (TextView) convertView.findViewById(R.id.tv_teamname_away);
            tvTimeRemain = (TextView) convertView.findViewById(R.id.tv_time_remain);
            btnPlayNow = (TextView) convertView.findViewById(R.id.btn_play_now);
            imgAvatarPro = (ImageView) convertView.findViewById(R.id.img_avatar_pro);
            tvNamePro = (TextView) convertView.findViewById(R.id.tv_name_pro);
            tvMedalPro = (TextView) convertView.findViewById(R.id.tv_medal_pro);
            tvPlayerNum = (TextView) convertView.findViewById(R.id.tv_player_num);
            btnViewDetails = (TextView) convertView.findViewById(R.id.btn_view_details);
            layoutPlaying = convertView.findViewById(R.id.layout_reward_playing);
            layoutPlayed = convertView.findViewById(R.id.layout_reward_played);
            layoutMatch = convertView.findViewById(R.id.layout_reward_match);
            layoutDateMonth = convertView.findViewById(R.id.ll_date_month);
        }
    }
}
