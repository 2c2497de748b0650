/*
 * Shows bets, appended batch by batch, in rows of the item_betting_social layout. Each row pairs
 * the bettor's avatar and username with the match, the chosen odd, the kick-off and the staked
 * amount. getView reuses inflated rows through a ViewHolder in the view tag. Team logos go
 * straight to their ImageViews through the shared ImageLoader. The avatar instead loads through a
 * listener that crops the bitmap and checks that the row still expects that url before showing it.
 */
package com.lanredor.mball.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanredor.football.R;
import com.lanredor.mball.entity.BettingSocial;
import com.lanredor.mball.util.Utils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;

public class BettingSocialAdapter extends BaseAdapter{

	ArrayList<BettingSocial> mItemList;
	Context mContext;

	public BettingSocialAdapter(Context ctx) {
		mContext = ctx;
		mItemList = new ArrayList<BettingSocial>();
	}

	/**
	 * Appends the batch to the list created in the constructor, so getCount never sees a null
	 * list. Earlier items stay in place.
	 */
	public void addItem(ArrayList<BettingSocial> list) {
		mItemList.addAll(list);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mItemList.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_betting_social, null);
			ViewHolder holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}

		final ViewHolder holder = (ViewHolder) convertView.getTag();
		BettingSocial betting = mItemList.get(position);

		// The avatar is fetched with loadImage rather than displayImage so the bitmap can be
		// cropped before it is shown. A reused row drops the previous bitmap, and keeps the url it
		// now waits for in tag_url, so a load that completes after the row was reused is not shown.
		holder.imgAvatar.setImageDrawable(null);
		holder.imgAvatar.setTag(R.id.tag_url, betting.getAvatar());
		ImageLoader.getInstance().loadImage(betting.getAvatar(), new SimpleImageLoadingListener() {
			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
				super.onLoadingComplete(imageUri, view, loadedImage);
				// The final holder belongs to the recycled view, not to a position. The url stored
				// in tag_url is therefore the only link to the record the row currently shows.
				if(imageUri.equals(holder.imgAvatar.getTag(R.id.tag_url))) {
					holder.imgAvatar.setImageBitmap(Utils.getCroppedBitmap(loadedImage));
				}
			}
		});
		holder.tvUsername.setText(betting.getUsername());
		holder.tvOddTime.setText(betting.getOddTime());

		holder.tvTeamHomeName.setText(betting.getTeamHomeName());
		ImageLoader.getInstance().displayImage(betting.getTeamHomeLogo(), holder.imgFlagHome);
		holder.tvTeamAwayName.setText(betting.getTeamAwayName());
		ImageLoader.getInstance().displayImage(betting.getTeamAwayLogo(), holder.imgFlagAway);

		//VS or result
		if(betting.getMatchStatus().equals("0")) {
			holder.tvResult.setText("VS");
			holder.tvResultHt.setVisibility(View.GONE);
		} else {
			holder.tvResult.setText(betting.getGoalHome() + " - " + betting.getGoalAway());
			holder.tvResultHt.setVisibility(View.VISIBLE);
			holder.tvResultHt.setText("(" + betting.getGoalHomeHt() + " - " + betting.getGoalAwayHt() + ")");
		}

		holder.tvOddType.setText(betting.getOddType());
		holder.tvOddChoose.setText(betting.getOddChoose());
		holder.tvOddScore.setText(betting.getOddScore());
		// Shows the kick-off text whole, whereas BettingAdapter splits it on spaces.
		holder.tvKickOff.setText(betting.getKickOff());
		// The label is the bet_amount string, a space, the odd point as formatted by
		// Utils.formatNumber, then " Gold".
		holder.tvBetAmount.setText(mContext.getString(R.string.bet_amount) + " " + Utils.formatNumber(betting.getOddPoint()) + " Gold");
		return convertView;
	}

	class ViewHolder{
		ImageView imgAvatar;
		TextView tvUsername, tvOddTime;
		TextView tvTeamHomeName;
		ImageView imgFlagHome;
		TextView tvResult, tvResultHt;
		TextView tvTeamAwayName;
		ImageView imgFlagAway;
		TextView tvOddType, tvOddChoose, tvOddScore, tvKickOff;
		TextView tvBetAmount;

		public ViewHolder(View convertView) {
			imgAvatar = (ImageView) convertView.findViewById(R.id.img_avatar);
			tvUsername = (TextView) convertView.findViewById(R.id.tv_username);
			tvOddTime = (TextView) convertView.findViewById(R.id.tv_odd_time);
			tvTeamHomeName = (TextView) convertView.findViewById(R.id.tv_team_home_name);
			imgFlagHome = (ImageView) convertView.findViewById(R.id.img_flag_home);
			tvResult = (TextView) convertView.findViewById(R.id.tv_result);
			tvResultHt = (TextView) convertView.findViewById(R.id.tv_result_ht);
			tvTeamAwayName = (TextView) convertView.findViewById(R.id.tv_team_away_name);
			imgFlagAway = (ImageView) convertView.findViewById(R.id.img_flag_away);
			tvOddType = (TextView) convertView.findViewById(R.id.tv_odd_type);
			tvOddChoose = (TextView) convertView.findViewById(R.id.tv_odd_choose);
			tvOddScore = (TextView) convertView.findViewById(R.id.tv_odd_score);
			tvKickOff = (TextView) convertView.findViewById(R.id.tv_kickoff);
			// tvBetAmount reads the tv_odd_point view, the ID the other betting rows use for the
			// odd point.
			tvBetAmount = (TextView) convertView.findViewById(R.id.tv_odd_point);
		} 
	}
}
