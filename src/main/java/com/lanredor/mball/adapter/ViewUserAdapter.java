/*
 * Shows a list of ViewUserMatch rows followed by one extra load-more row, which displays either a
 * button or a progress indicator. addData appends a page of rows and clears the loading flag, and
 * an empty page removes the load-more row for good. Clicking the button switches the row to its
 * loading look and sends an empty message with what 0 to the Handler given to the constructor. The
 * loading look is cleared only by addData or setIsLoadingMore.
 */
package com.lanredor.mball.adapter;

import android.databinding.DataBindingUtil;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanredor.football.R;
import com.lanredor.mball.activity.databinding.ItemViewUserBinding;
import com.lanredor.mball.activity.databinding.LayoutLoadMoreBinding;
import com.lanredor.mball.entity2.reward.ViewUserMatch;

import java.util.ArrayList;

public class ViewUserAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The two view type values are only compared with each other, so they just need to differ.
     */
    private static final int VIEW_TYPE_ITEM = 17;
    private static final int VIEW_TYPE_LOAD_MORE = 34;
    ArrayList<ViewUserMatch> itemList;
    int enableLoadMore = 1; // Nếu getItemCount == 0 thì sẽ không có item load more
    /**
     * Gets one empty message per click on the load-more button.
     */
    Handler loadMoreCallback;
    /**
     * Read at bind time to choose between the button and the progress bar, so a rebind keeps
     * whichever state was last set.
     */
    boolean isLoadingMore = false;

    public ViewUserAdapter(Handler loadMoreCallback) {
        this.loadMoreCallback = loadMoreCallback;
        itemList = new ArrayList<>();
    }

    /**
     * For example, after a page of 10 rows and then an empty page, enableLoadMore becomes 0 and
     * the count drops from 11 to 10. Nothing shown here sets it back to 1.
     */
    public void addData(ArrayList<ViewUserMatch> itemList) {
        this.isLoadingMore = false;
        this.itemList.addAll(itemList);
        if (itemList.size() == 0) { //false => ko load dc nữa => ẩn nút load more
            enableLoadMore = 0;
        }
        // A full refresh is used because both the new rows and the footer's loading state change.
        notifyDataSetChanged();
    }

    public void setIsLoadingMore(boolean value) {
        this.isLoadingMore = value;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Any view type other than VIEW_TYPE_ITEM gets the load-more layout.
        if(viewType == VIEW_TYPE_ITEM) {
            ItemViewUserBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_view_user, parent, false);
            holder = new ItemViewHolder(binding);
        } else {
            LayoutLoadMoreBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.layout_load_more, parent, false);
            holder = new LoadMoreViewHolder(binding);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            ((ItemViewHolder)holder).binding.setMatch(itemList.get(position));
            ItemViewHolder mHolder = (ItemViewHolder) holder;
            ViewUserMatch match = itemList.get(position);
            // Any result other than "win" or "draw" gets the loser icon.
            if (match.result.equals("win")) {
                mHolder.binding.tvStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_winner_2, 0, 0, 0);
            } else if (match.result.equals("draw")) {
                mHolder.binding.tvStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_deuce, 0, 0, 0);
            } else {
                mHolder.binding.tvStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_loser_2, 0, 0, 0);
            }
        } else if (holder instanceof LoadMoreViewHolder) {
            LoadMoreViewHolder mHolder = ((LoadMoreViewHolder) holder);
            if (isLoadingMore) {
                mHolder.binding.btnLoadMore.setVisibility(View.GONE);
                mHolder.binding.pbLoading.setVisibility(View.VISIBLE);
            } else {
                mHolder.binding.btnLoadMore.setVisibility(View.VISIBLE);
                mHolder.binding.pbLoading.setVisibility(View.GONE);
            }
            // The listener is set again on every bind. A click updates the views directly instead
            // of notifying the adapter, and it also sets isLoadingMore so that a later rebind
            // shows the progress bar.
            mHolder.binding.btnLoadMore.setOnClickListener(view -> {
                isLoadingMore = true;
                mHolder.binding.btnLoadMore.setVisibility(View.GONE);
                mHolder.binding.pbLoading.setVisibility(View.VISIBLE);
                loadMoreCallback.sendEmptyMessage(0);
            });
        }
    }

    @Override
    public int getItemCount() {
        // An empty list gives 0, so no lone load-more row appears. With 5 rows and enableLoadMore
        // 1 the count is 6, and the footer sits at position 5.
        return itemList.size() == 0 ? 0 : itemList.size() + enableLoadMore;
    }

    @Override
    public int getItemViewType(int position) {
        // The slot just past the last row is the footer, and it exists only while enableLoadMore
        // is 1.
        return position == itemList.size() ? VIEW_TYPE_LOAD_MORE : VIEW_TYPE_ITEM;
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        ItemViewUserBinding binding;

        public ItemViewHolder(ItemViewUserBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

    }

    class LoadMoreViewHolder extends RecyclerView.ViewHolder {

        LayoutLoadMoreBinding binding;

        public LoadMoreViewHolder(LayoutLoadMoreBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

    }


}
