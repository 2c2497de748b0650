/*
 * Shows a list of news items followed by an optional footer row holding a load-more button and a
 * progress spinner. The owner passes in a Handler. Tapping the button puts the adapter into a
 * loading state and sends message 0, and the owner answers by calling addData, which clears that
 * state and appends the next batch. An empty batch removes the footer. Tapping a news row opens
 * its detail fragment over the activity content, with a back-stack entry.
 */
package com.lanredor.mball.adapter2;

import android.databinding.DataBindingUtil;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanredor.football.R;
import com.lanredor.mball.activity.databinding.ItemNews3Binding;
import com.lanredor.mball.activity.databinding.LayoutLoadMoreBinding;
import com.lanredor.mball.entity2.news.News;
import com.lanredor.mball.fragment2.news.FragmentNewsDetails;

import java.util.ArrayList;

public class NewsAdapter3 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The two view-type constants only need to differ so onCreateViewHolder can tell the rows
     * apart.
     */
    private int VIEW_TYPE_ITEM = 17;
    private int VIEW_TYPE_FOOTER = 34;
    /**
     * Added to the row count, so 1 shows the footer and 0 hides it. Once an empty batch sets it to
     * 0, nothing here sets it back.
     */
    int enableFooter = 1;
    /**
     * Decides whether a rebound footer shows the spinner (true) or the button (false).
     */
    boolean isLoadingMore = false;

    /**
     * The row's tag holds its News, set in onBindViewHolder, and the view's context must be a
     * FragmentActivity for the cast to work. The detail fragment is added over
     * android.R.id.content and put on the back stack, so Back removes it.
     */
    View.OnClickListener mOnClickNews = v -> {
        News news = (News) v.getTag();
        FragmentNewsDetails fragmentNewsDetails = FragmentNewsDetails.getInstance(news);
        ((FragmentActivity) v.getContext()).getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragmentNewsDetails)
                .addToBackStack(null)
                .commit();
    };

    public NewsAdapter3(Handler handler) {
        this.loadmoreCallback = handler;
    }

    ArrayList<News> itemList = new ArrayList<>();
    Handler loadmoreCallback;

    /**
     * Clears loading before notifying, so the rebound footer shows its button again. Example: with
     * 20 items, a batch of 0 sets enableFooter to 0, and the count drops from 21 to 20.
     */
    public void addData(ArrayList<News> newsArrayList) {
        isLoadingMore = false;
        itemList.addAll(newsArrayList);
        if (newsArrayList.size() == 0) enableFooter = 0;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (viewType == VIEW_TYPE_ITEM) {
            ItemNews3Binding binding = DataBindingUtil.inflate(
                    LayoutInflater.from(parent.getContext()), R.layout.item_news_3, parent, false);
            holder = new ItemViewHolder(binding);
        }
        if (viewType == VIEW_TYPE_FOOTER) {
            LayoutLoadMoreBinding binding = DataBindingUtil.inflate(
                    LayoutInflater.from(parent.getContext()), R.layout.layout_load_more, parent, false);
            holder = new FooterViewHolder(binding);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Tag and listener are set again on every bind because a recycled holder may have shown
        // another item.
        if (holder instanceof ItemViewHolder) {
            ((ItemViewHolder) holder).binding.setNews(itemList.get(position));
            ((ItemViewHolder) holder).binding.getRoot().setTag(itemList.get(position));
            ((ItemViewHolder) holder).binding.getRoot().setOnClickListener(mOnClickNews);
        }
        if (holder instanceof FooterViewHolder) {
            FooterViewHolder mHolder = (FooterViewHolder) holder;
            if (isLoadingMore) {
                mHolder.binding.btnLoadMore.setVisibility(View.GONE);
                mHolder.binding.pbLoading.setVisibility(View.VISIBLE);
            } else {
                mHolder.binding.btnLoadMore.setVisibility(View.VISIBLE);
                mHolder.binding.pbLoading.setVisibility(View.GONE);
            }
            // The button and spinner are switched here directly, so the change shows at once
            // without a rebind. Message 0 to the handler asks the owner for the next page.
            mHolder.binding.btnLoadMore.setOnClickListener(v -> {
                isLoadingMore = true;
                mHolder.binding.btnLoadMore.setVisibility(View.GONE);
                mHolder.binding.pbLoading.setVisibility(View.VISIBLE);
                loadmoreCallback.sendEmptyMessage(0);
            });
        }
    }

    @Override
    public int getItemCount() {
        // Example: 10 news items with the footer enabled give 11 rows, with positions 0 to 9 as
        // items and 10 as the footer. An empty list gives 0 rows, so no lone footer appears.
        return itemList.size() == 0 ? 0 : itemList.size() + enableFooter;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the position one past the last item is the footer, and that row exists only while
        // enableFooter is 1.
        return position == itemList.size() ? VIEW_TYPE_FOOTER : VIEW_TYPE_ITEM;
    }

    /**
     * Keeps the data binding so onBindViewHolder can set the News and reach the root view.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        ItemNews3Binding binding;

        public ItemViewHolder(ItemNews3Binding itemNews3Binding) {
            super(itemNews3Binding.getRoot());
            this.binding = itemNews3Binding;
        }
    }

    class FooterViewHolder extends RecyclerView.ViewHolder {
        LayoutLoadMoreBinding binding;

        public FooterViewHolder(LayoutLoadMoreBinding layoutLoadMoreBinding) {
            super(layoutLoadMoreBinding.getRoot());
            this.binding = layoutLoadMoreBinding;
        }
    }
}
