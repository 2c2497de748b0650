/*
 * Lists rewards, each with an image and an amount followed by the currency string. getView picks
 * one of two layouts by reward type: type "1" shows the kick-off time and both team logos and
 * hides the title, while any other type shows only the title. setListItem replaces the list and
 * redraws, and until it is called getCount reports zero rows.
 */
package com.lanredor.mball.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanredor.football.R;
import com.lanredor.mball.entity.Reward;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class RewardAdapter extends BaseAdapter {

	Context mContext;
	ArrayList<Reward> mListItem;

	public RewardAdapter(Context context) {
		this.mContext = context;
	}

	public void setListItem(ArrayList<Reward> mListItem) {
		this.mListItem = mListItem;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mListItem == null ? 0 : mListItem.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the Reward itself; the list is read directly, so setListItem must have been
		// called first.
		return mListItem.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int pos, View convertView, ViewGroup parent) {
		// A fresh row stores its holder in the tag; the holder is then read back from the tag on
		// both paths, new or recycled.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.item_reward, null);
			ViewHolder holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}
			Reward reward = mListItem.get(pos);
			ViewHolder holder = (ViewHolder) convertView.getTag();
			
			ImageLoader.getInstance().displayImage(reward.getImgReward(),
					holder.imgReward);
			// The amount and the currency are joined by a space, so a num of 500 gives "500 "
			// followed by the currency_vnd string.
			holder.tvReward.setText(reward.getNum() + " "
					+ mContext.getString(R.string.currency_vnd));
			// Both branches set the visibility of the kick-off block and of the title, so a
			// recycled row never keeps the other type's layout.
			if (reward.getType().equals("1")) {

				holder.layoutKickOff.setVisibility(View.VISIBLE);
				holder.tvTitle.setVisibility(View.GONE);

				holder.tvTime.setText(reward.getKickOff());
				ImageLoader.getInstance().displayImage(reward.getLogoHome(),
						holder.imgFlagHome);
				ImageLoader.getInstance().displayImage(reward.getLogoAway(),
						holder.imgFlagAway);
			} else {
				holder.layoutKickOff.setVisibility(View.GONE);
				holder.tvTitle.setVisibility(View.VISIBLE);
				
				holder.tvTitle.setText(reward.getTitle());
			}

		return convertView;
	}

	/**
	 * Child views looked up once per inflated row.
	 */
	class ViewHolder {
		ImageView imgReward;
		ImageView imgFlagHome;
		ImageView imgFlagAway;
		TextView tvReward;
		TextView tvTime;
		View layoutKickOff;
		TextView tvTitle;

		public ViewHolder(View view) {
			imgReward = (ImageView) view.findViewById(R.id.img_reward);
			imgFlagHome = (ImageView) view.findViewById(R.id.img_flag_home);
			imgFlagAway = (ImageView) view.findViewById(R.id.img_flag_away);
			tvReward = (TextView) view.findViewById(R.id.tv_reward);
			tvTime = (TextView) view.findViewById(R.id.tv_time);
			layoutKickOff = view.findViewById(R.id.rl_kickoff);
			tvTitle = (TextView) view.findViewById(R.id.tv_title);
		}
	}
	
	
}
