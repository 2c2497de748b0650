/*
 * Lists notifications, each drawn as either a betting notice or a match-result notice, with a
 * load-more footer after the last one. The adapter appends into the list it was given. The owner's
 * Handler gets message 0 when the footer button is tapped and answers with addData. addData ends
 * the loading state and, on an empty batch, removes the footer for good. Result rows compare the
 * notification's accountId with the current user from UserManager to pick their wording and icons.
 */
package com.lanredor.mball.adapter2;

import android.net.Uri;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanredor.football.R;
import com.lanredor.mball.entity2.notify.Notify;
import com.lanredor.mball.entity2.user.UserManager;
import com.lanredor.mball.util.Utils;

import java.util.ArrayList;

public class NotifyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * This is the caller's own list, not a copy, so appends made by addData show up for anyone
     * else holding it.
     */
    ArrayList<Notify> itemList;
    /**
     * The two type constants only need to differ.
     */
    int TYPE_LOAD_MORE = 17;
    int TYPE_ITEM = 34;
    /**
     * Added to the row count: 1 while more pages may exist, 0 after an empty batch.
     */
    int enableLoadMore = 1;
    Handler loadmoreCallback;

    public NotifyAdapter(ArrayList<Notify> notifyArrayList, Handler loadmoreCallback) {
        this.itemList = notifyArrayList;
        this.loadmoreCallback = loadmoreCallback;
    }

    /**
     * A non-empty batch is appended and an empty one hides the footer. Either way loading is
     * cleared and every row rebinds, so a remaining footer goes back to its button.
     */
    public void addData(ArrayList<Notify> notifyList) {
        if (notifyList.size() > 0)
            this.itemList.addAll(notifyList);
        else
            enableLoadMore = 0;
        isLoading = false;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == TYPE_ITEM) {
            View vItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notify, parent, false);
            holder = new ItemViewHolder(vItem);
        } else {
            View vItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_load_more, parent, false);
            holder = new LoadMoreViewHolder(vItem);
        }
        return holder;
    }

    /**
     * Set by the footer click, cleared by addData, and read when the footer is bound.
     */
    boolean isLoading = false;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder xholder, int position) {
        if (xholder instanceof ItemViewHolder) {
            ItemViewHolder holder = (ItemViewHolder) xholder;
            Notify notify = itemList.get(position);
            // The app name is the default title; betting rows overwrite it with the account name.
            holder.tvNotifyTitle.setText(holder.tvNotifyTitle.getContext().getText(R.string.app_name));
            String time = Utils.formatDateToShort(notify.time.intValue());
            holder.tvNotifyTime.setText(time);
            String money = Utils.formatMoneyFloatToShort(notify.oddPoints);
            holder.tvNotifyMoney.setText(money);
            String content;
            // A null type falls through to the result branch.
            if (notify.type != null && notify.type.equals("betting")) {
                holder.imgNotifyIcon.setVisibility(View.VISIBLE);
                holder.imgNotifyStatus.setImageURI(Uri.parse(notify.accountLogo));
                holder.tvNotifyTitle.setText(notify.accountName);
                //Notify betting
                try {
                    // The resource text holds the placeholders xxx1, xxx2 and xxx3, filled with
                    // oddTxt, oddScore and "home vs away". If oddTxt or oddScore is null,
                    // String.replace throws and the catch hides the content view.
                    content = holder.itemView.getContext().getString(R.string.notify_betting).replace("xxx1", notify.oddTxt).replace("xxx2", notify.oddScore).replace("xxx3", notify.teamHome + " vs " + notify.teamAway);
                    holder.tvNotifyContent.setText(Html.fromHtml(content));
                    holder.tvNotifyContent.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    e.printStackTrace();
                    holder.tvNotifyContent.setVisibility(View.GONE);
                }
            } else {
                holder.imgNotifyIcon.setVisibility(View.GONE);
                //Notify end game
                String win = "";
                // Status 4 shows the same word and icon to both sides. Statuses 5 and 6 depend on
                // whether the current user is the notification's account.
                if (notify.status == 4) {
                    win = "Hòa";
                    holder.imgNotifyStatus.setImageResource(R.drawable.ic_deuce);
                } else if (notify.status == 5) {
                    // Under status 5 the account's own user sees "Thắng" and anyone else sees
                    // "Thua"; status 6 swaps them.
                    if (notify.accountId.equals(UserManager.getInstance().getUserId())) {
                        win = "Thắng";
                        holder.imgNotifyStatus.setImageResource(R.drawable.ic_winner_2);
                    } else {
                        win = "Thua";
                        holder.imgNotifyStatus.setImageResource(R.drawable.ic_loser_2);
                    }
                } else if (notify.status == 6) {
                    if (notify.accountId.equals(UserManager.getInstance().getUserId())) {
                        win = "Thua";
                        holder.imgNotifyStatus.setImageResource(R.drawable.ic_loser_2);
                    } else {
                        win = "Thắng";
                        holder.imgNotifyStatus.setImageResource(R.drawable.ic_winner_2);
                    }
                }
                String player;
                // Names the other party: the receiver when the current user is the account,
                // otherwise the account itself.
                if (notify.accountId.equals(UserManager.getInstance().getUserId()))
                    player = notify.receivedName;
                else player = notify.accountName;
                // Example: teams A and B with goals 2 and 1 give "A 2 - 1 B".
                String match = notify.teamHome + " " + notify.goalHome + " - " + notify.goalAway + " " + notify.teamAway;
                try {
                    // Uses the same placeholder scheme: xxx1 takes the result word, xxx2 the
                    // player and xxx3 the match line. When status is not 4, 5 or 6, xxx1 becomes
                    // an empty string.
                    content = holder.itemView.getContext().getString(R.string.notify_inform).replace("xxx1", win).replace("xxx2", player).replace("xxx3", match);
                    holder.tvNotifyContent.setText(Html.fromHtml(content));
                    holder.tvNotifyContent.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    e.printStackTrace();
                    holder.tvNotifyContent.setVisibility(View.GONE);
                }
            }
        } else if (xholder instanceof LoadMoreViewHolder) {
            LoadMoreViewHolder loadMoreViewHolder = (LoadMoreViewHolder) xholder;
            // notifyDataSetChanged makes this footer rebind with isLoading true, so the spinner
            // replaces the button before the handler is told to fetch more.
            loadMoreViewHolder.btnLoadMore.setOnClickListener(v -> {
                isLoading = true;
                notifyDataSetChanged();
                loadmoreCallback.sendEmptyMessage(0);
            });
            if (isLoading) {
                loadMoreViewHolder.pbLoading.setVisibility(View.VISIBLE);
                loadMoreViewHolder.btnLoadMore.setVisibility(View.GONE);
            } else {
                loadMoreViewHolder.pbLoading.setVisibility(View.GONE);
                loadMoreViewHolder.btnLoadMore.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Example: 5 notifications with load-more enabled give 6 rows, the sixth being the footer.
        // An empty list shows no rows, not even the footer.
        return itemList.size() > 0 ? itemList.size() + enableLoadMore : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Position itemList.size() exists only while enableLoadMore is 1.
        return position == itemList.size() ? TYPE_LOAD_MORE : TYPE_ITEM;
    }

    /**
     * ButterKnife.bind in the constructor fills these fields through the matching view binder.
     * They must stay non-private so it can assign them.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_notify_status)
        ImageView imgNotifyStatus;
        @BindView(R.id.tv_notify_title)
        TextView tvNotifyTitle;
        @BindView(R.id.tv_notify_money)
        TextView tvNotifyMoney;
        @BindView(R.id.tv_notify_time)
        TextView tvNotifyTime;
        @BindView(R.id.tv_notify_content)
        TextView tvNotifyContent;
        @BindView(R.id.img_notify_icon)
        ImageView imgNotifyIcon;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class LoadMoreViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.btn_load_more)
        TextView btnLoadMore;
        @BindView(R.id.pb_loading)
        ProgressBar pbLoading;


        public LoadMoreViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
