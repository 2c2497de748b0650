/*
 * Shows a team's schedule as item_vs_match rows with a logo, team name, stadium, tournament name
 * and the kickoff split into date and hour. Once status is not "0", the score takes the place of
 * the hour. Data arrives through setTeamScheduleList, and rows are reused through a ViewHolder.
 * Each row also carries its schedule id under tag_id.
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
import com.lanredor.mball.entity.TeamSchedule;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class TeamScheduleAdapter extends BaseAdapter{
	Context mContext;
	/**
	 * Null until setTeamScheduleList is called; getCount returns 0 then.
	 */
	ArrayList<TeamSchedule> teamScheduleList;	

	public TeamScheduleAdapter(Context context) {
		mContext = context;
	}
	
	public void setTeamScheduleList(ArrayList<TeamSchedule> teamScheduleList) {
		this.teamScheduleList = teamScheduleList;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return teamScheduleList == null ? 0 : teamScheduleList.size();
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
		if (convertView == null) {
			convertView = (LayoutInflater.from(mContext)).inflate(R.layout.item_vs_match, null);
			ViewHolder viewHolder = new ViewHolder(convertView);
			convertView.setTag(viewHolder);
		} 

        TeamSchedule teamSchedule = teamScheduleList.get(position);
        ViewHolder viewHolder = (ViewHolder) convertView.getTag();
        ImageLoader.getInstance().displayImage(teamSchedule.getLogo(), viewHolder.imgLogo);
        viewHolder.tvTeamName.setText(teamSchedule.getTeamName());
        viewHolder.tvStadium.setText(teamSchedule.getStatdium());
        viewHolder.tvTourName.setText("| " + teamSchedule.getTourname());
        // getKickOff is split on spaces: the first part goes to the date view and the second to
        // the hour view, so "A B" gives A and B. If there is no second part, the exception is
        // caught and logged before either view is set, so a reused row keeps its earlier texts.
        try {
        	String timeDate = teamSchedule.getKickOff().split(" ")[0];
			String timeHour = teamSchedule.getKickOff().split(" ")[1];
			viewHolder.tvTimeDate.setText(timeDate);
			if (teamSchedule.getStatus().equals("0")) {
				viewHolder.tvTimeHour.setText(timeHour);
			} else {
				viewHolder.tvTimeHour.setText(teamSchedule.getScore());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
        
        // The schedule id is stored on the row view itself, not on the holder, so code that
        // receives the row can read it under tag_id.
        convertView.setTag(R.id.tag_id, teamSchedule.getId());
		return convertView;
	}
	
	class ViewHolder {
		ImageView imgLogo;
		TextView tvTeamName;
		TextView tvStadium;
		TextView tvTimeHour;
		TextView tvTimeDate;
		TextView tvTourName;
		
		public ViewHolder(View convertView) {
			imgLogo = (ImageView) convertView.findViewById(R.id.img_logo);
			tvTeamName = (TextView) convertView.findViewById(R.id.tv_teamname);
			tvStadium = (TextView) convertView.findViewById(R.id.tv_stadium);
			tvTourName = (TextView) convertView.findViewById(R.id.tv_tourname);
			tvTimeHour = (TextView) convertView.findViewById(R.id.tv_time_hour);
			tvTimeDate = (TextView) convertView.findViewById(R.id.tv_time_date);
			
		}
	}

}
