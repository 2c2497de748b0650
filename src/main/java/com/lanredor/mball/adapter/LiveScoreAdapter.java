/*
 * Shows live football matches grouped by tournament in a list. setListMatchTour flattens the
 * tournaments into one row list and marks the first match of each group with the group's title and
 * size; getView binds each row and shows a header only on those marked rows. A match's status code
 * decides whether the row shows the kick-off time, FT, HT or the current minute, and what the
 * action link under it leads to. Two shared click listeners read the Match stored in the clicked
 * view's tag and start either the match details screen or the video screen, so the Context passed
 * in must be an Activity.
 */
package com.lanredor.mball.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanredor.football.R;
import com.lanredor.mball.activity.MatchDetailsActivity;
import com.lanredor.mball.activity.VideoDetailsActivity2;
import com.lanredor.mball.entity.Match;
import com.lanredor.mball.entity.MatchTour;
import com.lanredor.mball.util.Utils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class LiveScoreAdapter extends BaseAdapter {
	
	Context mContext;
	/**
	 * Flat list of every match in display order, rebuilt by setListMatchTour; it stays null until
	 * that method is first called, and getCount treats null as zero rows.
	 */
	ArrayList<Match> listMatch;
	/**
	 * Tournament list last passed in, kept as given; rows are read from listMatch instead.
	 */
	ArrayList<MatchTour> listMatchTour;
	public LiveScoreAdapter(Context context){
		this.mContext =context;
	}
	
	/**
	 * Replaces the whole list: the first match of every tour receives the tour's title and match
	 * count, which getView uses as the cue to show a header. For example, tour A with 3 matches
	 * and tour B with 2 give 5 rows, where row 0 carries A and 3 and row 3 carries B and 2. Each
	 * tour must hold at least one match, since get(0) on an empty list throws.
	 */
	public void setListMatchTour(ArrayList<MatchTour> listMatchtour){
		this.listMatchTour = listMatchtour;
		listMatch = new ArrayList<Match>();
		for (int i = 0; i < listMatchtour.size(); i++) {
			MatchTour matchTour = listMatchtour.get(i);
			matchTour.getMatchList().get(0).setTitle(matchTour
					.getTitle());
			matchTour.getMatchList().get(0).setNumber(matchTour
					.getMatchList().size());
			listMatch.addAll(matchTour.getMatchList());
			
		}
		notifyDataSetChanged();
	}
	@Override
	public int getCount() {
		return listMatch == null ? 0 : listMatch.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the Match at that position.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// Inflates and looks up child views only for a new row; a recycled row already carries its
		// ViewHolder in its default tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_livescore, null);
			viewHolder = new ViewHolder(convertView);
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolder) convertView.getTag();
			
		}
		Match match = listMatch.get(position);
		// The keyed tag holds the match id alongside the ViewHolder, which sits in the unkeyed tag
		// slot.
		convertView.setTag(R.id.tag_id, match.getId());
		// Only the first match of each tour has a title, so only that row shows the header with
		// the tour name and match count.
		if (match.getTitle() == null) {
			viewHolder.rlTop.setVisibility(View.GONE);
		}else{
			viewHolder.rlTop.setVisibility(View.VISIBLE);
			viewHolder.tvTitle.setText(match.getTitle());
			viewHolder.tvNumber.setText(""+match.getNumber());
		}
		
		// True for every row but the last; the divider is hidden when the next row starts a new
		// tour, so no dotted line appears just above a header.
		if((position + 1) <= (getCount() - 1)){
			if(listMatch.get(position + 1).getTitle() != null){
				viewHolder.dotLineBottom.setVisibility(View.GONE);
			}else{
				viewHolder.dotLineBottom.setVisibility(View.VISIBLE);
			}
		}
		
		ImageLoader.getInstance().displayImage(match.getLogoHome(), viewHolder.imgFlagHome);
		viewHolder.tvTeamNameHome.setText(match.getTeamHomeName());
		viewHolder.tvGoalHome.setText(match.getGoalHome());
		
		ImageLoader.getInstance().displayImage(match.getLogoAway(), viewHolder.imgFlagAway);
		viewHolder.tvTeamNameAway.setText(match.getTeamAwayName());
		viewHolder.tvGoalAway.setText(match.getGoalAway());
		
		// Status 7 shows FT, 2 shows HT, 0 shows the kick-off time, and any other code shows the
		// current minute in green.
		if(match.getStatus().equals("7")){
			viewHolder.tvMatchStatus.setText("FT");
		}else if (match.getStatus().equals("2")) {
			viewHolder.tvMatchStatus.setText("HT");
		}else if (match.getStatus().equals("0")) {//chuan bi
			// Every space becomes "</b> " and "<b>" is added in front, so a kick-off value "X Y"
			// renders as bold X followed by plain Y.
			String date = match.getKickOff().replace(" ", "</b> ");
			String dateHtml = "<b>" + date;
			viewHolder.tvMatchTime.setText(Html.fromHtml(dateHtml));
		}else{
			// Current minute in bold with an apostrophe appended, so a minute of 67 renders as
			// 67'.
			viewHolder.tvMatchStatus.setText(Html.fromHtml("<b>"+match.getCurrentMinute()+"\'</b>"));
			viewHolder.tvMatchStatus.setTextColor(Color.parseColor("#a0b751"));
		}
		
		// For status 0 the time view replaces the status view and both goal views are hidden;
		// every other status shows the status and the goals instead.
		if(match.getStatus().equals("0")){
			viewHolder.tvMatchStatus.setVisibility(View.GONE);
			viewHolder.tvMatchTime.setVisibility(View.VISIBLE);
		}else{
			viewHolder.tvMatchStatus.setVisibility(View.VISIBLE);
			viewHolder.tvMatchTime.setVisibility(View.GONE);
		}
		
		if(match.getStatus().equals("0")){
			viewHolder.tvGoalHome.setVisibility(View.GONE);
			viewHolder.tvGoalAway.setVisibility(View.GONE);
		}else{
			viewHolder.tvGoalHome.setVisibility(View.VISIBLE);
			viewHolder.tvGoalAway.setVisibility(View.VISIBLE);
		}
		
		// Sets the action link's icon and its tag_flag marker; a non-null flag later makes the
		// click listener save the pending-report value before opening the match.
		if(match.getStatus().equals("0")){//Chuẩn bị
			// Upcoming match: the link and its icon appear only when total odds are non-zero.
			if(match.getTotal_odds() == 0){
				viewHolder.tvViewRateReportClip.setVisibility(View.GONE);
				viewHolder.imgLiveScore.setVisibility(View.GONE);
			}else{
				viewHolder.tvViewRateReportClip.setVisibility(View.VISIBLE);
				viewHolder.imgLiveScore.setVisibility(View.VISIBLE);
			}
			
			viewHolder.tvViewRateReportClip.setText(mContext.getString(R.string.view_rate));
			viewHolder.tvViewRateReportClip.setTag(R.id.tag_flag, null);
			viewHolder.imgLiveScore.setImageResource(R.drawable.ic_du_doan);
		}else if(match.getStatus().equals("7")){//Kết thúc
			//tiêu đề Đoạn video nếu có hoặc tiêu đề Tường thuật
			viewHolder.tvViewRateReportClip.setVisibility(View.VISIBLE);
			// Finished match: with no video id the link leads to the report, otherwise to the
			// video.
			if(match.getIdVideo().equals("")){
				viewHolder.tvViewRateReportClip.setTag(R.id.tag_flag, "PENDING_OPEN_REPORT");
				viewHolder.imgLiveScore.setImageResource(R.drawable.ic_tuong_thuat);
			}else{
				viewHolder.tvViewRateReportClip.setTag(R.id.tag_flag, null);
				viewHolder.imgLiveScore.setImageResource(R.drawable.ic_xem_video);
			}
		}else{//Live
			viewHolder.tvViewRateReportClip.setVisibility(View.VISIBLE);
			viewHolder.tvViewRateReportClip.setTag(R.id.tag_flag, "PENDING_OPEN_REPORT");
			viewHolder.imgLiveScore.setImageResource(R.drawable.ic_tuong_thuat);
		}
		// Overwrites any text set above, including the view_rate string for status 0, with the
		// match's own txtRight value.
		viewHolder.tvViewRateReportClip.setText(match.getTxtRight());
		viewHolder.tvViewRateReportClip.setTag(R.id.tag_object, match);
		viewHolder.tvViewRateReportClip.setOnClickListener(mOnClickViewRateReportClip);
		
		// The frame gets the same flag and match as the text view, so a tap on either one behaves
		// the same.
		viewHolder.flViewRateReportClip.setTag(R.id.tag_flag, viewHolder.tvViewRateReportClip.getTag(R.id.tag_flag));
		viewHolder.flViewRateReportClip.setTag(R.id.tag_object, match);
		viewHolder.flViewRateReportClip.setOnClickListener(mOnClickViewRateReportClip);
		
		// A tap anywhere else on the row opens match details.
		viewHolder.rlItemLivescore.setTag(R.id.tag_object, match);
		viewHolder.rlItemLivescore.setOnClickListener(mOnClickMatch);

		return convertView;
	}
	
	/**
	 * Holds the row's child views, found once when the row is inflated so recycled rows skip the
	 * lookups.
	 */
	class ViewHolder{
		View rlTop;
		TextView tvTitle;
		TextView tvNumber;
		ImageView imgFlagHome;
		TextView tvTeamNameHome;
		TextView tvGoalHome;
		ImageView imgFlagAway;
		TextView tvTeamNameAway;
		TextView tvGoalAway;
		TextView tvMatchStatus;
		TextView tvMatchTime;
		TextView tvViewRateReportClip;
		View flViewRateReportClip;
		View rlItemLivescore;
		View dotLineBottom;
		ImageView imgLiveScore;
		
		public ViewHolder(View view) {
			rlTop = view.findViewById(R.id.layout_top);
			tvTitle = (TextView) view.findViewById(R.id.tv_title);
			tvNumber = (TextView) view.findViewById(R.id.tv_number);
			imgFlagHome = (ImageView) view.findViewById(R.id.img_flag_home);
			tvTeamNameHome = (TextView) view.findViewById(R.id.tv_teamname_home);
			tvGoalHome = (TextView) view.findViewById(R.id.tv_goal_home);
			imgFlagAway= (ImageView) view.findViewById(R.id.img_flag_away);
			tvTeamNameAway= (TextView) view.findViewById(R.id.tv_teamname_away);
			tvGoalAway= (TextView) view.findViewById(R.id.tv_goal_away);
			tvMatchStatus= (TextView) view.findViewById(R.id.tv_match_status);
			tvMatchTime= (TextView) view.findViewById(R.id.tv_match_time);
			tvViewRateReportClip = (TextView) view.findViewById(R.id.tv_view_rate_report_clip);
			flViewRateReportClip = view.findViewById(R.id.fl_view_rate_report_clip);
			imgLiveScore = (ImageView) view.findViewById(R.id.img_live_score);
			rlItemLivescore = view.findViewById(R.id.rl_item_livescore);
			dotLineBottom = view.findViewById(R.id.dot_line_bottom);
		}
	
	}
	/**
	 * Shared by the action link and its frame. A non-empty video id opens the video screen
	 * whatever the flag says; otherwise a set flag makes it call Utils.saveString with key
	 * PENDING_OPEN_REPORT and value 1 before the match details screen is started.
	 */
	View.OnClickListener mOnClickViewRateReportClip = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			Match match = (Match) v.getTag(R.id.tag_object);
			if(!match.getIdVideo().equals("")){
				openVideo(match);
			}else{
				if (v.getTag(R.id.tag_flag) != null) {
					Utils.saveString(mContext, "PENDING_OPEN_REPORT", "1");
				}
				openMatch(match);
			}
		}
	};
	
	View.OnClickListener mOnClickMatch = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			Match match = (Match) v.getTag(R.id.tag_object);
			openMatch(match);
		}
	};
	
	/**
	 * Starts the details screen with the match id; the cast needs mContext to be an Activity,
	 * otherwise a ClassCastException is thrown after the activity has already been started.
	 */
	public void openMatch(Match match){
		Intent intent = new Intent(mContext, MatchDetailsActivity.class);
		intent.putExtra("EXTRA_INTENT_MATCH_ID", match.getId());
		mContext.startActivity(intent);
		((Activity)mContext).overridePendingTransition(R.anim.slide_right_to_left_in, R.anim.slide_right_to_left_out);
		
	}
	
	/**
	 * Same flow as openMatch, but passes the video id under INTENT_EXTRA_ID to the video screen.
	 */
	public void openVideo(Match match){
		Intent intent = new Intent(mContext,
				VideoDetailsActivity2.class);
		intent.putExtra("INTENT_EXTRA_ID",
				match.getIdVideo());
		mContext.startActivity(intent);
		((Activity) mContext).overridePendingTransition(
				R.anim.slide_right_to_left_in,
				R.anim.slide_right_to_left_out);
	}
}
