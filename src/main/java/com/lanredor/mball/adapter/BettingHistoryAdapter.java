/*
 * Shows a growing list of BettingHistory records in rows built from the same item_betting layout
 * and view IDs as BettingAdapter. The list starts empty, and addItemList appends each new batch,
 * so repeated calls accumulate records in order rather than replacing them. getView fills each
 * recycled row through a ViewHolder kept in the view tag. It always shows a full-time score and
 * hides the second score line, then shows or hides the result block based on the record's result
 * text.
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
import com.lanredor.mball.entity.BettingHistory;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class BettingHistoryAdapter extends BaseAdapter{

	ArrayList<BettingHistory> mItemList;
	Context mContext;

	public BettingHistoryAdapter(Context ctx) {
		mContext = ctx;
		mItemList = new ArrayList<BettingHistory>();
	}

	/**
	 * Appends rather than replaces, and nothing removes duplicates, so adding the same batch twice
	 * shows its records twice.
	 */
	public void addItemList(ArrayList<BettingHistory> itemList) {
		mItemList.addAll(itemList);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mItemList.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_betting, null);
			ViewHolder holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}

		ViewHolder holder = (ViewHolder) convertView.getTag();
		BettingHistory forecast = mItemList.get(position);
		holder.tvOddTime.setText(forecast.getCreated());
		holder.tvTourname.setText(forecast.getTourname());
		holder.tvTeamHomeName.setText(forecast.getTeam_home());		
		holder.tvTeamAwayName.setText(forecast.getTeam_away());

		ImageLoader.getInstance().displayImage(forecast.getLogo_home(), holder.imgFlagHome);
		ImageLoader.getInstance().displayImage(forecast.getLogo_away(), holder.imgFlagAway);

		// The score is shown for every record, with no match-status check, e.g. goals 3 and 0 give
		// "3 - 0". The half-time line is hidden on every row.
		holder.tvResultOrTime.setText(forecast.getGoal_home() + " - " + forecast.getGoal_away());
		holder.tvResultHtOrTime.setVisibility(View.GONE);

		holder.tvOddType.setText(forecast.getOdd_name());
		holder.tvOddChoose.setText(forecast.getOdd_choose());
		holder.tvOddScore.setText(forecast.getOdd_score());
		holder.tvOddPoints.setText(forecast.getPoints_order());

		String result = forecast.getResult();
		// An empty result string hides the whole result block. The equals call needs a non-null
		// result.
		if(result.equals("")) {
			holder.llResult.setVisibility(View.GONE);

		} else {
			holder.llResult.setVisibility(View.VISIBLE);
			// Points and the label are written only in this branch, so rows with a result
			// overwrite whatever the recycled view showed before.
			holder.tvOddPoinstResult.setText(forecast.getPoints());
			if(result.equals("win")) {
				holder.tvWinLose.setText(mContext.getString(R.string.odd_win));				
				holder.tvWinLose.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_win, 0);

			} else if(result.equals("loose")) {
				holder.tvWinLose.setText(mContext.getString(R.string.odd_lose));
				holder.tvWinLose.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_lose, 0);

			} else if(result.equals("draw")) {
				holder.tvWinLose.setText(mContext.getString(R.string.odd_draw));
				holder.tvWinLose.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			}
		}		
		return convertView;
	}

	class ViewHolder{		
		TextView tvOddTime, tvTourname, tvTeamHomeName, tvTeamAwayName, tvResultOrTime, tvResultHtOrTime;
		ImageView imgFlagHome, imgFlagAway;
		TextView tvOddType, tvOddChoose, tvOddScore, tvOddPoints;
		View  llResult;
		TextView tvWinLose, tvOddPoinstResult;

		public ViewHolder(View convertView) {
			tvOddTime = (TextView) convertView.findViewById(R.id.tv_odd_time);
			// tvTourname is bound to the same view ID that BettingAdapter uses for the season
			// name.
			tvTourname = (TextView) convertView.findViewById(R.id.tv_season_name);			
			tvTeamHomeName = (TextView) convertView.findViewById(R.id.tv_team_home_name);
			tvTeamAwayName = (TextView) convertView.findViewById(R.id.tv_team_away_name);
			imgFlagHome = (ImageView) convertView.findViewById(R.id.img_flag_home);
			imgFlagAway = (ImageView) convertView.findViewById(R.id.img_flag_away);
			tvResultOrTime = (TextView) convertView.findViewById(R.id.tv_result_or_time);
			tvResultHtOrTime = (TextView) convertView.findViewById(R.id.tv_result_ht_or_time);
			tvOddType = (TextView) convertView.findViewById(R.id.tv_odd_type);
			tvOddChoose = (TextView) convertView.findViewById(R.id.tv_odd_choose);
			tvOddScore = (TextView) convertView.findViewById(R.id.tv_odd_score);
			tvOddPoints = (TextView) convertView.findViewById(R.id.tv_odd_point);
			// Kept as a plain View because only its visibility is changed.
			llResult = convertView.findViewById(R.id.ll_result);
			tvWinLose = (TextView) convertView.findViewById(R.id.tv_win_lose);
			tvOddPoinstResult = (TextView) convertView.findViewById(R.id.tv_odd_point_result);

		} 
	}
}
