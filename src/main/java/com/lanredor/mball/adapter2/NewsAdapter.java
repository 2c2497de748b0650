/*
 * Shows TinTuc news items, one item_news_2 row each, with image, title, tournament name and time.
 * The list passed to the constructor is kept by reference, so the caller's later changes appear
 * once the adapter is notified. Each bind stores the item's URL as a view tag and sets onClickNews
 * as the row's click listener.
 */
package com.lanredor.mball.adapter2;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanredor.football.R;
import com.lanredor.mball.entity2.match.TinTuc;

import java.util.ArrayList;

public class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.ItemViewHolder> {
    ArrayList<TinTuc> mNewsList;

    public NewsAdapter(ArrayList<TinTuc> newsList) {
        mNewsList = newsList;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_news_2, parent, false);
        ItemViewHolder holder = new ItemViewHolder(itemView);
        return holder;
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        TinTuc tinTuc = mNewsList.get(position);
        holder.imgNews.setImageURI(Uri.parse(tinTuc.getImg()));
        holder.tvTitle.setText(tinTuc.getTitle());
        holder.tvTour.setText(tinTuc.getTourname());
        holder.tvTime.setText(tinTuc.getDateTime());
        // The URL tag is rewritten on every bind, so a recycled row always carries the URL of the
        // item it currently shows.
        holder.itemView.setTag(R.id.tag_url, tinTuc.getUrl());
        holder.itemView.setOnClickListener(onClickNews);
    }

    @Override
    public int getItemCount() {
        return mNewsList.size();
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        ImageView imgNews;
        TextView tvTitle;
        TextView tvTour;
        TextView tvTime;

        public ItemViewHolder(View itemView) {
            super(itemView);
            imgNews = (ImageView) itemView.findViewById(R.id.img_news);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            tvTour = (TextView) itemView.findViewById(R.id.tv_tour);
            tvTime = (TextView) itemView.findViewById(R.id.tv_time);
        }
    }

    //When click news
    View.OnClickListener onClickNews = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

        }
    };
}
