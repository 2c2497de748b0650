/*
 * Lists a tournament's matches in item_tour_schedule rows, grouped under kickoff dates. A row
 * shows its date header only when its date differs from the row above, so each date appears once
 * only if the list is ordered by kickoff. setItemList hands in the data. getView fills new or
 * reused rows through a ViewHolder with the time, the team names and both logos.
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
import com.lanredor.mball.entity.TourSchedule;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class TourScheduleAdapter extends BaseAdapter{

    Context mContext;
    /**
     * Null until setItemList is called; getCount returns 0 then.
     */
    ArrayList<TourSchedule> mItemList;
    
    public TourScheduleAdapter(Context context) {
        mContext = context;
    }
    
    public void setItemList(ArrayList<TourSchedule> itemList) {
        mItemList = itemList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mItemList == null ? 0 : mItemList.size();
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_tour_schedule, null);
            ViewHolder holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        
        final ViewHolder holder = (ViewHolder) convertView.getTag();
        TourSchedule tourSchedule = mItemList.get(position);
        
        // This split is not inside a try, so every kickoff must be non-null. The date part is
        // whatever comes before the first space.
        String timeTop = tourSchedule.getKickOff().split(" ")[0];
        holder.tvTimeTop.setText(timeTop);
        // Clears any click listener the date header holds.
        holder.tvTimeTop.setOnClickListener(null);
        // The first row always shows its date. Later rows hide it when their date equals the
        // previous entry's, so dates X, X, Y give visible, gone, visible.
        if (position == 0) {
            holder.tvTimeTop.setVisibility(View.VISIBLE);
        }
        else {
            String previousTimeTop = mItemList.get(position - 1).getKickOff().split(" ")[0];
            if (timeTop.equals(previousTimeTop))
                holder.tvTimeTop.setVisibility(View.GONE);
            else
                holder.tvTimeTop.setVisibility(View.VISIBLE);
        }
        
        try {
            // Takes the first five characters of the part after the space, so "19:30:00" shows
            // "19:30". A missing time part, or one shorter than five characters, throws; the
            // exception is logged and the view keeps its earlier text.
            String time = tourSchedule.getKickOff().split(" ")[1].substring(0, 5);  // 00:00
            holder.tvTime.setText(time);
        } catch (Exception e) {
            e.printStackTrace();
        }
        holder.tvTeamHomeName.setText(tourSchedule.getTeamHomeName());
        ImageLoader.getInstance().displayImage(tourSchedule.getLogoHome(), holder.imgFlagHome);
        holder.tvTeamAwayName.setText(tourSchedule.getTeamAwayName());
        ImageLoader.getInstance().displayImage(tourSchedule.getLogoAway(), holder.imgFlagAway);
        
        return convertView;
    }
    
    class ViewHolder {
        TextView tvTimeTop;
        TextView tvTime;
        TextView tvTeamHomeName;
        TextView tvTeamAwayName;
        ImageView imgFlagHome;
        ImageView imgFlagAway;
        
        
        public ViewHolder(View convertView) {
            tvTimeTop = (TextView) convertView.findViewById(R.id.tv_time_top);
            tvTime = (TextView) convertView.findViewById(R.id.tv_time);
            tvTeamHomeName = (TextView) convertView.findViewById(R.id.tv_team_home_name);
            tvTeamAwayName = (TextView) convertView.findViewById(R.id.tv_team_away_name);
            imgFlagHome = (ImageView) convertView.findViewById(R.id.img_flag_home);
            imgFlagAway = (ImageView) convertView.findViewById(R.id.img_flag_away);
        }
    }
}
