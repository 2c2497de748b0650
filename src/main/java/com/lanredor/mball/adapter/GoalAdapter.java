/*
 * Fills a list view with one row per top scorer: the rank, avatar, name, team logo and goal total.
 * The list is held by reference and swapped in as a whole. Rows are reused through a ViewHolder
 * stored in each row's tag, and images load through the shared ImageLoader.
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
import com.lanredor.mball.entity.Goal;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * Lists a tour's top scorers in the order given. It shows no rows until setItemList is called.
 */
public class GoalAdapter extends BaseAdapter {
	Context mContext;
	ArrayList<Goal> itemList;

	public GoalAdapter(Context context) {
		mContext = context;
	}

	public void setItemList(ArrayList<Goal> itemList) {
		// Keeps the caller's list itself, not a copy, so later changes to it appear after the next
		// notifyDataSetChanged.
		this.itemList = itemList;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the list view calls neither getItem nor getView before
		// data arrives.
		return itemList == null ? 0 : itemList.size();
	}

	@Override
	public Object getItem(int position) {
		return itemList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position is used as the id, so ids are not stable when the list is replaced or
		// reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = (LayoutInflater.from(mContext)).inflate(R.layout.item_goal, null);
			ViewHolder viewHolder = new ViewHolder(convertView);
			// Caching the looked-up views in the tag lets a recycled row skip findViewById on
			// every later bind.
			convertView.setTag(viewHolder);
		}

		Goal goal = itemList.get(position);
		ViewHolder viewHolder = (ViewHolder) convertView.getTag();
		// String.valueOf turns the number into text, for example 3 becomes "3".
		viewHolder.tvOrdering.setText(String.valueOf(goal.getOrdering()));
		// Called on every bind, so a recycled row is pointed at the new URL rather than keeping
		// the old image.
		ImageLoader.getInstance().displayImage(goal.getAvatar(), viewHolder.imgAvatar);
		viewHolder.tvPlayerName.setText(goal.getPlayerName());
		ImageLoader.getInstance().displayImage(goal.getTeamLogo(), viewHolder.imgTeamLogo);
		viewHolder.tvGoalTotal.setText(goal.getGoalTotal());
		return convertView;
	}

	class ViewHolder {
		TextView tvOrdering;
		ImageView imgAvatar;
		TextView tvPlayerName;
		ImageView imgTeamLogo;
		TextView tvGoalTotal;

		public ViewHolder(View convertView) {
			tvOrdering = (TextView) convertView.findViewById(R.id.tv_ordering);
			imgAvatar = (ImageView) convertView.findViewById(R.id.img_avatar);
			tvPlayerName = (TextView) convertView.findViewById(R.id.tv_playername);
			imgTeamLogo = (ImageView) convertView.findViewById(R.id.img_team_logo);
			tvGoalTotal = (TextView) convertView.findViewById(R.id.tv_goal_total);
		}
	}

}
