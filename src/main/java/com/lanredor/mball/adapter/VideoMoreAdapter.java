/*
 * Binds a fixed list of Video entries, given at construction, to the same item_video layout. Child
 * views are cached in a static ViewHolder set on each new row. There is no setter, so showing new
 * data needs a new adapter, or changes to the passed list followed by notifyDataSetChanged.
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

import java.util.List;

public class VideoMoreAdapter extends BaseAdapter {
	/**
	 * Kept by reference and must be non-null, since getCount and getItem use it directly.
	 */
	private List<Video> mData;
	private Context mContext;

	public VideoMoreAdapter(Context context, List<Video> videos) {
		mContext = context;
		mData = videos;
	}

	@Override
	public int getCount() {
		return mData.size();
	}

	@Override
	public Object getItem(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so ids cannot tell rows apart.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		ViewHolder holder;
		if(row == null){
			// Inflating with the parent and attachToRoot false applies the parent's layout params
			// without adding the row; the list view attaches it.
			row = LayoutInflater.from(mContext).inflate(R.layout.item_video, parent, false);
			holder =  new ViewHolder();
			holder.mTime = (TextView) row.findViewById(R.id.tv_time);
			holder.mTourName = (TextView) row.findViewById(R.id.tv_tourname);
			holder.mTitle = (TextView) row.findViewById(R.id.tv_title);
			holder.mVideoThumbnail = (ImageView) row.findViewById(R.id.img_video);
			holder.mImgPowerBy = (ImageView) row.findViewById(R.id.img_power_by);
			row.setTag(holder);
		}else{
			holder = (ViewHolder) row.getTag();
		}
		Video video = mData.get(position);
		ImageLoader.getInstance().displayImage(video.getImg(), holder.mVideoThumbnail);
		holder.mTime.setText(video.getDateTime());
		holder.mTitle.setText(video.getTitle());
		holder.mTourName.setText(video.getTourname());
		// A null or empty getPowerBy hides the image; otherwise it is shown and loaded. Visibility
		// is set in both branches so reused rows stay correct.
		if(video.getPowerBy() != null && !video.getPowerBy().equals("")){
			holder.mImgPowerBy.setVisibility(View.VISIBLE);
			ImageLoader.getInstance().displayImage(video.getPowerBy(), holder.mImgPowerBy);
		}else{
			holder.mImgPowerBy.setVisibility(View.GONE);
		}
		return row;
	}
	
	private static class ViewHolder{
		TextView mTime;
		TextView mTitle;
		TextView mTourName;
		ImageView mVideoThumbnail;
		ImageView mImgPowerBy;
	}

}
