/*
 * Binds a list of Betting records to rows of the item_betting layout, one row per record. setList
 * replaces the whole list and triggers a redraw. getCount reports zero until a list is set, so
 * getView is only asked for positions inside it. Each row reuses its inflated view and the
 * ViewHolder stored in the view's tag, so every call rewrites each field and sets visibility both
 * ways rather than relying on layout defaults. Team logos load asynchronously through the shared
 * ImageLoader instance.
 */
package com.lanredor.mball.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanredor.football.R;
import com.lanredor.mball.entity.Betting;
import com.lanredor.mball.util.Utils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class BettingAdapter extends BaseAdapter{

	/**
	 * Holds the caller's list by reference. Later changes to it reach the screen only after
	 * setList or another notifyDataSetChanged.
	 */
	ArrayList<Betting> mBettingList;
	Context mContext;

	public BettingAdapter(Context ctx) {
		mContext = ctx;
	}

	/**
	 * Replaces the current list wholesale, unlike the appending methods of the other adapters.
	 * Passing null empties the view, because getCount treats null as zero.
	 */
	public void setList(ArrayList<Betting> forecastList) {
		mBettingList = forecastList;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mBettingList == null ? 0 : mBettingList.size();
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
		// Inflation and findViewById run only for a fresh row. Recycled rows reach the tag lookup
		// below with their holder already attached.
		if(convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_betting, null);
			ViewHolder viewHolder = new ViewHolder(convertView);
			convertView.setTag(viewHolder);
		}

		final ViewHolder viewHolder = (ViewHolder) convertView.getTag();
		Betting forecast = mBettingList.get(position);
		viewHolder.tvOddTime.setText(forecast.getOddTime());
		viewHolder.tvSeasonName.setText(forecast.getSeasonName());
		viewHolder.tvTeamHomeName.setText(forecast.getTeamHomeName());
		viewHolder.tvTeamAwayName.setText(forecast.getTeamAwayName());
		// Match status "0" is the only value that shows kick-off text instead of a score. The
		// kick-off string must hold at least two space-separated parts: for "A B", A goes to
		// tvResultOrTime and B to tvResultHtOrTime. With no space, the index 1 lookup throws.
		if(forecast.getMatchStatus().equals("0")) {
			String time = forecast.getKickOff().split(" ")[0];
			String date = forecast.getKickOff().split(" ")[1];
			viewHolder.tvResultOrTime.setText(time);
			viewHolder.tvResultHtOrTime.setText(date);
		} else {
			// Any other status shows the full-time and half-time scores. For example, goals 2 and
			// 1 with half-time 1 and 0 give "2 - 1" and "(1 - 0)".
			viewHolder.tvResultOrTime.setText(forecast.getGoalHome() + " - " + forecast.getGoalAway());
			viewHolder.tvResultHtOrTime.setText("(" + forecast.getGoalHomeHt() + " - " + forecast.getGoalAwayHt() + ")");
		}

		ImageLoader.getInstance().displayImage(forecast.getTeamHomeLogo(), viewHolder.imgFlagHome);
		ImageLoader.getInstance().displayImage(forecast.getTeamAwayLogo(), viewHolder.imgFlagAway);

		viewHolder.tvOddType.setText(forecast.getOddType());
		viewHolder.tvOddChoose.setText(forecast.getOddChoose() + " " + forecast.getOddName());
		viewHolder.tvOddScore.setText(forecast.getOddScore());
		viewHolder.tvOddPoint.setText(Utils.formatNumber(forecast.getOddPoint()));
		
		//Get odd result
		if(forecast.getOddResult() != null) {//Da co ket qua
			// Both result views are made visible again here because a recycled row may have hidden
			// them for an earlier record. tvResultHtOrTime's visibility follows whether an odd
			// result exists, not the match status. So a record without a result hides that second
			// line whether it holds the second kick-off part or a half-time score.
			viewHolder.llResult.setVisibility(View.VISIBLE);
			viewHolder.tvResultHtOrTime.setVisibility(View.VISIBLE);
			// Only the exact string "loose" counts as a loss. Every other non-null result is shown
			// as a win.
			if(forecast.getOddResult().equals("loose")) {//Lose			
				viewHolder.tvWinLose.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_lose, 0);
				viewHolder.tvWinLose.setText(mContext.getString(R.string.odd_lose));
			} else {//Win
				viewHolder.tvWinLose.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_win, 0);
				viewHolder.tvWinLose.setText(mContext.getString(R.string.odd_win));
			}

			viewHolder.tvOddPointResult.setText(Utils.formatNumber(forecast.getOddPointResult()));

		} else {//Kq null -> kq chua co
			viewHolder.llResult.setVisibility(View.GONE);
			viewHolder.tvResultHtOrTime.setVisibility(View.GONE);
		}		
		
		return convertView;
	}

	/**
	 * Caches the row's child views once per inflated row, so getView avoids repeated findViewById
	 * calls. Each ID must exist in item_betting, or the casts and later setText calls fail.
	 */
	class ViewHolder{		
		TextView tvOddTime, tvSeasonName, tvTeamHomeName, tvTeamAwayName, tvResultOrTime, tvResultHtOrTime;
		ImageView imgFlagHome, imgFlagAway;
		TextView tvOddType, tvOddChoose, tvOddScore, tvOddPoint;
		LinearLayout llResult;
		TextView tvWinLose, tvOddPointResult;

		public ViewHolder(View convertView) {
			tvOddTime = (TextView) convertView.findViewById(R.id.tv_odd_time);
			tvSeasonName = (TextView) convertView.findViewById(R.id.tv_season_name);			
			tvTeamHomeName = (TextView) convertView.findViewById(R.id.tv_team_home_name);
			tvTeamAwayName = (TextView) convertView.findViewById(R.id.tv_team_away_name);
			tvResultOrTime = (TextView) convertView.findViewById(R.id.tv_result_or_time);
			tvResultHtOrTime = (TextView) convertView.findViewById(R.id.tv_result_ht_or_time);
			imgFlagHome = (ImageView) convertView.findViewById(R.id.img_flag_home);
			imgFlagAway = (ImageView) convertView.findViewById(R.id.img_flag_away);

			tvOddType = (TextView) convertView.findViewById(R.id.tv_odd_type);
			tvOddChoose = (TextView) convertView.findViewById(R.id.tv_odd_choose);
			tvOddScore = (TextView) convertView.findViewById(R.id.tv_odd_score);
			tvOddPoint = (TextView) convertView.findViewById(R.id.tv_odd_point);
			llResult = (LinearLayout) convertView.findViewById(R.id.ll_result);
			tvWinLose = (TextView) convertView.findViewById(R.id.tv_win_lose);
			tvOddPointResult = (TextView) convertView.findViewById(R.id.tv_odd_point_result);
		} 
	}
}
