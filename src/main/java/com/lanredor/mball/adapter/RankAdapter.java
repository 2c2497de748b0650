/*
 * Shows a league standings table: setItemList swaps in a new list of Rank rows, and getView binds
 * one row per team with a colored bar chosen by the team's position. The list starts empty rather
 * than null, so getCount works before any data arrives.
 */
package com.lanredor.mball.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanredor.football.R;
import com.lanredor.mball.entity.Rank;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class RankAdapter extends BaseAdapter {

	Context mContext;
	/**
	 * Starts as an empty list; setItemList replaces the reference without copying, so later
	 * changes to the caller's list appear on the next redraw.
	 */
	ArrayList<Rank> mItemList;
	public RankAdapter(Context context) {
		this.mContext = context;
		mItemList = new ArrayList<Rank>();
	}

	public void setItemList(ArrayList<Rank> itemList){
		this.mItemList = itemList;
		notifyDataSetChanged();
	}
	@Override
	public int getCount() {
		return mItemList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position, not the Rank.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_rank, null);
			viewHolder = new ViewHolder(convertView);
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		Rank rank = mItemList.get(position);

		// Color bands by ordering: 1, then 2 to 3, then 4 to 8, then everything else, including 0
		// and values above 8. For example, ordering 5 fails the first two tests and gets the third
		// color.
		if (rank.getOrdering() == 1) {
			viewHolder.vLine.setBackgroundColor(Color.parseColor("#1db000"));
		} else if (2 <= rank.getOrdering() && rank.getOrdering() <= 3) {
			viewHolder.vLine.setBackgroundColor(Color.parseColor("#ffe200"));
		} else if (4 <= rank.getOrdering() && rank.getOrdering() <= 8) {
			viewHolder.vLine.setBackgroundColor(Color.parseColor("#ff0000"));
		} else {
			viewHolder.vLine.setBackgroundColor(Color.parseColor("#4f4704"));
		}
		// Concatenating with an empty string turns the int ordering into text; passing the int
		// straight to setText would be read as a resource id.
		viewHolder.tvPosition.setText(""+rank.getOrdering());
		ImageLoader.getInstance().displayImage(rank.getLogo(), viewHolder.imgFlag);
		viewHolder.tvTeamName.setText(rank.getTeamname());
		viewHolder.tvPt.setText(rank.getPt());
		viewHolder.tvW.setText(rank.getW());
		viewHolder.tvD.setText(rank.getD());
		viewHolder.tvL.setText(rank.getL());
		viewHolder.tvGD.setText(rank.getGd());
		viewHolder.tvPts.setText(rank.getPts());
		
		return convertView;
	}
	
	/**
	 * Caches the row's child views so recycled rows skip findViewById.
	 */
	class ViewHolder{
		View vLine;
		TextView tvPosition;
		ImageView imgFlag;
		TextView tvTeamName;
		TextView tvPt;
		TextView tvW;
		TextView tvD;
		TextView tvL;
		TextView tvGD;
		TextView tvPts;
		
		public ViewHolder(View view) {
			vLine = view.findViewById(R.id.view_line);
			tvPosition = (TextView) view.findViewById(R.id.tv_position);
			imgFlag = (ImageView) view.findViewById(R.id.img_flag);
			tvTeamName = (TextView) view.findViewById(R.id.tv_teamname);
			tvPt = (TextView) view.findViewById(R.id.tv_rank_pt);
			tvW = (TextView) view.findViewById(R.id.tv_rank_w);
			tvD = (TextView) view.findViewById(R.id.tv_rank_d);
			tvL = (TextView) view.findViewById(R.id.tv_rank_l);
			tvGD= (TextView) view.findViewById(R.id.tv_rank_gd);
			tvPts = (TextView) view.findViewById(R.id.tv_rank_pts);
		}
	}

}
