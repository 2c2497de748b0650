/*
 * Fills a list view with one news row per entry: an image, the title, the tour name and the time.
 * A new list replaces the old one as a whole. Each row view is inflated once and then reused, with
 * its child views cached in a ViewHolder kept in the row's tag.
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
import com.lanredor.mball.entity.News;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * Lists news entries in the order given. It shows no rows until setItemList is called.
 */
public class NewsAdapter extends BaseAdapter {
	Context mContext;
	ArrayList<News> itemList;

	public NewsAdapter(Context context) {
		mContext = context;
	}

	public void setItemList(ArrayList<News> itemList) {
		// Holds the given list by reference; notifyDataSetChanged makes the list view call
		// getCount and getView again.
		this.itemList = itemList;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return itemList == null ? 0 : itemList.size();
	}

	@Override
	public Object getItem(int position) {
		// Only positions below getCount are asked for, so this is reached only once a list has
		// been set.
		return itemList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflated with no parent, so root layout params from the XML are not applied, and the
			// view is not attached here.
			convertView = (LayoutInflater.from(mContext)).inflate(R.layout.item_news, null);
			ViewHolder viewHolder = new ViewHolder(convertView);
			convertView.setTag(viewHolder);
		}

		News news = itemList.get(position);
		// The holder is read from the tag on both paths, whether the row is new or recycled.
		ViewHolder viewHolder = (ViewHolder) convertView.getTag();
		// The image loads in the background, so the row can appear before the picture does.
		ImageLoader.getInstance().displayImage(news.getImg(), viewHolder.imgNews);
		viewHolder.tvTitle.setText(news.getTitle());
		viewHolder.tvTourName.setText(news.getTourname());
		viewHolder.tvTime.setText(news.getDateTime());
		return convertView;
	}

	class ViewHolder {
		ImageView imgNews;
		TextView tvTitle;
		TextView tvTourName;
		TextView tvTime;

		public ViewHolder(View convertView) {
			imgNews = (ImageView) convertView.findViewById(R.id.img_news);
			tvTitle = (TextView) convertView.findViewById(R.id.tv_title);
			tvTourName = (TextView) convertView.findViewById(R.id.tv_tourname);
			tvTime = (TextView) convertView.findViewById(R.id.tv_time);
		}
	}

}
