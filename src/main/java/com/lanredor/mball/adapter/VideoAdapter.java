/*
 * Shows Video entries as item_video rows with a thumbnail, title, tournament name, time and an
 * optional power-by image. Unlike the other adapters, it keeps no ViewHolder and looks up each
 * child view on every bind.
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
import com.lanredor.mball.entity.Video;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class VideoAdapter extends BaseAdapter{

    Context mContext;
    /**
     * Null until setItemList is called; getCount returns 0 then.
     */
    ArrayList<Video> mItemList;
    
    public VideoAdapter(Context context) {
        mContext = context;
    }
    
    public void setItemList(ArrayList<Video> itemList) {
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_video, null);
        }
        
        Video video = mItemList.get(position);
        // Child views are found with findViewById on every call, since the row carries no holder.
        ImageLoader.getInstance().displayImage(video.getImg(), (ImageView) convertView.findViewById(R.id.img_video));
        ((TextView) convertView.findViewById(R.id.tv_title)).setText(video.getTitle());
        ((TextView) convertView.findViewById(R.id.tv_tourname)).setText(video.getTourname());
        ((TextView) convertView.findViewById(R.id.tv_time)).setText(video.getDateTime());
        
        ImageView imgPowerBy = (ImageView) convertView.findViewById(R.id.img_power_by);
        // A null or empty getPowerBy hides the image with GONE, which frees its space. Both
        // branches set visibility, so a reused row does not keep the previous row's image shown.
        if (video.getPowerBy() != null && !video.getPowerBy().equals("")) {
            imgPowerBy.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(video.getPowerBy(), imgPowerBy);
        }
        else
            imgPowerBy.setVisibility(View.GONE);
        
        return convertView;
    }
}
