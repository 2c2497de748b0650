/*
 * Fills item_reward_player rows from a list of RewardPlayer entries given through setListItem.
 * Each row shows a position, a cropped avatar loaded in the background, the name, a time, either a
 * gold line or a score line, a marker for the current user and an optional reward image. Rows are
 * reused through a ViewHolder kept in the view tag. Every visibility is set in both branches, so a
 * reused row carries nothing over from the row it showed before.
 */
package com.lanredor.mball.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanredor.football.R;
import com.lanredor.mball.entity.RewardPlayer;
import com.lanredor.mball.util.Utils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;

public class RewardPlayerAdapter extends BaseAdapter {
    
    Context mContext;
    /**
     * Null until setListItem is called. getCount reports 0 in that case, so the list shows nothing
     * and getView is not asked for rows.
     */
    ArrayList<RewardPlayer> mListItem;
    
    public RewardPlayerAdapter(Context context) {
        mContext = context;
    }
    
    public void setListItem(ArrayList<RewardPlayer> listItem) {
        mListItem = listItem;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mListItem == null ? 0 : mListItem.size();
    }

    @Override
    public Object getItem(int position) {
        // Unlike getCount, this reads the list directly, so setListItem must have run first.
        return mListItem.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_reward_player, null);
            // This local holder only feeds the tag. The final holder below is read back from the
            // tag for both new and reused rows, and the avatar listener closes over that one.
            final ViewHolder holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        final ViewHolder holder = (ViewHolder) convertView.getTag();
        RewardPlayer rewardPlayer = mListItem.get(position);
        holder.tvPosition.setText(rewardPlayer.getTt());
        // The avatar goes through a listener so it can be cropped with Utils.getCroppedBitmap
        // before display. A reused row drops the previous avatar, and keeps the url it now waits
        // for in tag_url, so a load that completes after the row was reused is not shown.
        holder.imgAvatar.setImageDrawable(null);
        holder.imgAvatar.setTag(R.id.tag_url, rewardPlayer.getAvatar());
        ImageLoader.getInstance().loadImage(rewardPlayer.getAvatar(), new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                super.onLoadingComplete(imageUri, view, loadedImage);
                if (imageUri.equals(holder.imgAvatar.getTag(R.id.tag_url))) {
                    holder.imgAvatar.setImageBitmap(Utils.getCroppedBitmap(loadedImage));
                }
            }
        });
        holder.tvUsername.setText(rewardPlayer.getUsername());
        holder.tvTime.setText(rewardPlayer.getCreated());
        // A null total odd picks the gold line. Otherwise the score line is shown, filled from
        // getTotalScore. Only one of the two views is visible at a time.
        if (rewardPlayer.getTotalOdd() == null) {
            holder.tvWinRate.setVisibility(View.GONE);
            holder.tvWinGold.setVisibility(View.VISIBLE);
            String winGold = mContext.getString(R.string.win_gold);
            // The xxx marker in the string resource is replaced with the value, and the result is
            // parsed as HTML; for example a template "<b>xxx</b>" with points "50" shows a bold
            // 50.
            winGold = winGold.replace("xxx", rewardPlayer.getPoints());
            holder.tvWinGold.setText(Html.fromHtml(winGold));
        } else {
            holder.tvWinRate.setVisibility(View.VISIBLE);
            holder.tvWinGold.setVisibility(View.GONE);
            String winScore = mContext.getString(R.string.win_score);
            winScore = winScore.replace("xxx", rewardPlayer.getTotalScore());
            holder.tvWinRate.setText(Html.fromHtml(winScore));
        }
        // For the current user, the username set above is overwritten with the is_me string
        // appended after a space. INVISIBLE rather than GONE keeps the marker's space in the
        // layout for other rows.
        if (rewardPlayer.isMe()) {  // is me
            holder.viewMe.setVisibility(View.VISIBLE);
            holder.tvUsername.setText(rewardPlayer.getUsername() + " " + mContext.getString(R.string.is_me));
        } else {
            holder.viewMe.setVisibility(View.INVISIBLE);
        }
        // getImg must not be null. An empty string means no reward image is loaded for this row,
        // and the image view is made invisible, so a reused row does not show the previous one.
        if (!rewardPlayer.getImg().equals("")) {    // Player is reward
            holder.imgReward.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(rewardPlayer.getImg(), holder.imgReward);
        } else {
            holder.imgReward.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }
    
    /**
     * Holds the row's child views, found once when the row is inflated.
     */
    class ViewHolder {
        TextView tvPosition;
        ImageView imgAvatar;
        TextView tvUsername;
        TextView tvWinRate;
        TextView tvWinGold;
        TextView tvTime;
        ImageView imgReward;
        View viewMe;
        
        public ViewHolder(View convertView) {
            tvPosition = (TextView) convertView.findViewById(R.id.tv_position);
            imgAvatar = (ImageView) convertView.findViewById(R.id.img_avatar);
            tvUsername = (TextView) convertView.findViewById(R.id.tv_username);
            tvWinRate = (TextView) convertView.findViewById(R.id.tv_win_score);
            tvWinGold = (TextView) convertView.findViewById(R.id.tv_win_gold);
            tvTime = (TextView) convertView.findViewById(R.id.tv_time);
            imgReward = (ImageView) convertView.findViewById(R.id.img_reward);
            viewMe = convertView.findViewById(R.id.view_me);
        }
    }
}
