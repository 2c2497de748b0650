/*
 * Shows notifications in a RecyclerView, with one item_notify_reward row for each NotifyReward in
 * the list passed to the constructor. onBindViewHolder picks the status icon and the button style
 * from the item's type and status. It also stores the item's id and money as tags on the button.
 * The shared click listener reads those tags back and starts the take-reward screen with them. The
 * adapter keeps a reference to the caller's list, so changes to that list appear only after the
 * caller notifies the adapter.
 */
package com.lanredor.mball.adapter2;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanredor.football.R;
import com.lanredor.mball.activity2.ActivityIntent;
import com.lanredor.mball.entity2.notify.NotifyReward;
import com.lanredor.mball.util.Utils;

import java.util.ArrayList;

public class NotifyRewardAdapter extends RecyclerView.Adapter<NotifyRewardAdapter.ItemViewHolder>{
    FragmentActivity fragmentActivity;
    ArrayList<NotifyReward> itemList;

    public NotifyRewardAdapter(FragmentActivity fragmentActivity, ArrayList<NotifyReward> notifyList) {
        this.fragmentActivity = fragmentActivity;
        this.itemList = notifyList;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.item_notify_reward, parent, false);
        return new ItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        NotifyReward notify = itemList.get(position);

        holder.tvTime.setText(notify.remain + " trước");

        // Only type "message" gets the status icon; every other type, including "reward", gets the
        // winner icon.
        if(notify.type.equals("message")) {
            holder.imgStatus.setImageResource(R.drawable.ic_notify_reward_status);
        } else {
            holder.imgStatus.setImageResource(R.drawable.ic_winner_2);
        }

        // The message is parsed as HTML, then trimmed over its whole length by Utils.trim before
        // it is shown.
        Spanned htmString = Html.fromHtml(notify.message);
        holder.tvNotifyReward.setText(Utils.trim(htmString, 0, htmString.length()));

        // The button shows only for type "reward". Status "1" draws it red with white text, and
        // any other status draws it gray. Rows of other types hide it with GONE, so it takes no
        // space.
        if (notify.type.equals("reward")) {
            holder.btnGetReward.setVisibility(View.VISIBLE);

            if (notify.status.equals("1")) {
                holder.btnGetReward.setBackgroundResource(R.drawable.bg_btn_red);
                holder.btnGetReward.setTextColor(Color.WHITE);
            } else {
                holder.btnGetReward.setBackgroundResource(R.drawable.bg_btn_gray_2);
                holder.btnGetReward.setTextColor(Color.parseColor("#95acbc"));
            }
        } else {
            holder.btnGetReward.setVisibility(View.GONE);
        }

        // The tags are set on every row, even when the button is hidden, so a recycled view always
        // carries the current item's id and money rather than a previous row's.
        holder.btnGetReward.setTag(R.id.tag_id, notify.id);
        holder.btnGetReward.setTag(R.id.tag_money, notify.money);
        holder.btnGetReward.setOnClickListener(mOnClickTakeRewardBtn);
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_time)
        TextView tvTime;

        @BindView(R.id.tv_notify_reward)
        TextView tvNotifyReward;

        @BindView(R.id.btn_get_reward)
        Button btnGetReward;

        @BindView(R.id.img_status)
        ImageView imgStatus;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * One listener serves all rows. It reads the id and money tags set in onBindViewHolder and
     * passes them as extras to the take-reward screen, which it starts from the button's context.
     */
    View.OnClickListener mOnClickTakeRewardBtn = v -> {
        String notifyId = v.getTag(R.id.tag_id).toString();
        String money = v.getTag(R.id.tag_money).toString();

        Intent intent = ActivityIntent.createIntent(v.getContext(), ActivityIntent.FRAGMENT_TAKE_REWARD);
        intent.putExtra(ActivityIntent.EXTRA_NOTIFY_ID, notifyId);
        intent.putExtra(ActivityIntent.EXTRA_MONEY, money);
        v.getContext().startActivity(intent);
    };
}
