/*
 * Lays out a match's event timeline in a RecyclerView with four row kinds: a header, event rows,
 * separators and a closing row. The constructor changes the caller's list in place, inserting
 * empty TuongThuat entries as the header and as a separator, and addFinishItem appends one at the
 * end. getItemViewType picks the row kind from the position and from whether the entry has a
 * player name, and onCreateViewHolder inflates the matching layout. onBindViewHolder fills only
 * event rows, placing text and icon on the left for the home side and on the right otherwise.
 */
package com.lanredor.mball.adapter2;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanredor.football.R;
import com.lanredor.mball.entity2.match.TuongThuat;

import java.util.ArrayList;

public class TuongThuatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Arbitrary distinct codes: getItemViewType returns them and onCreateViewHolder compares
     * against them, so the two must stay in step.
     */
    public static int VIEW_TYPE_TOP = 17, VIEW_TYPE_ITEM = 34, VIEW_TYPE_MID = 51, VIEW_TYPE_BOTTOM = 68;

    ArrayList<TuongThuat> itemList;

    public TuongThuatAdapter(ArrayList<TuongThuat> itemList) {
        // Insert an empty separator before the first event after minute 45, then a header at the top
        for (int i =0; i< itemList.size(); i ++) {
            TuongThuat tuongThuat = itemList.get(i);
            try {
                // For action times 10, 30, 50 the separator goes in at index 2, ahead of 50, and
                // the header later shifts everything by one. A time that does not parse as an
                // integer throws, is printed and skipped, and the loop goes on.
                if (Integer.parseInt(tuongThuat.getActionTime()) > 45) {
                    itemList.add(i, new TuongThuat());
                    // Without the break, the next pass would reach the same 50 entry, now one
                    // index later, and insert again without end.
                    break;
                }
            } catch (Exception ex) {ex.printStackTrace();}
        }
        itemList.add(0, new TuongThuat());
        this.itemList = itemList;
    }

    /**
     * Does not notify the RecyclerView, so a caller that adds the entry after the list is shown
     * must refresh it.
     */
    public void addFinishItem() {
        itemList.add(new TuongThuat());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Stays null, and is returned as null, for a view type other than the four constants.
        RecyclerView.ViewHolder viewHolder = null;

        if (viewType == VIEW_TYPE_TOP) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tuong_thuat_top, parent, false);
            viewHolder = new TopViewHolder(view);
        } else if (viewType == VIEW_TYPE_ITEM) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tuong_thuat, parent, false);
            viewHolder = new ItemViewHolder(view);
        } else if (viewType == VIEW_TYPE_MID) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tuong_thuat_middle, parent, false);
            viewHolder = new MidViewHolder(view);
        } else if (viewType == VIEW_TYPE_BOTTOM) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tuong_thuat_bottom, parent, false);
            viewHolder = new BottomViewHolder(view);
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header, separator and bottom rows have nothing to bind; their layouts are used as
        // inflated.
        if (holder instanceof ItemViewHolder) {
            ItemViewHolder itemHolder = (ItemViewHolder) holder;
            TuongThuat tuongThuat = itemList.get(position);

            // Both branches set the visibility of both sides because recycled holders keep
            // whatever the previous row left.
            if (tuongThuat.getHome().equals("1")) {
                itemHolder.tvLeft.setVisibility(View.VISIBLE);
                itemHolder.tvLeftBelow.setVisibility(View.VISIBLE);
                itemHolder.tvLeft.setText(tuongThuat.getPlayerName());
                itemHolder.tvLeftBelow.setText(tuongThuat.getPlayerName2());
                itemHolder.tvRight.setVisibility(View.GONE);
                itemHolder.tvRightBelow.setVisibility(View.GONE);
            } else {
                itemHolder.tvLeft.setVisibility(View.GONE);
                itemHolder.tvLeftBelow.setVisibility(View.GONE);
                itemHolder.tvRight.setVisibility(View.VISIBLE);
                itemHolder.tvRightBelow.setVisibility(View.VISIBLE);
                itemHolder.tvRight.setText(tuongThuat.getPlayerName());
                itemHolder.tvRightBelow.setText(tuongThuat.getPlayerName2());
            }
            // An action time of 67 shows as 67'.
            itemHolder.tvTime.setText(tuongThuat.getActionTime() + "'");

            ImageView actionImage;

            if (tuongThuat.getHome().equals("1")) {
                itemHolder.imgLeft.setVisibility(View.VISIBLE);
                itemHolder.imgRight.setVisibility(View.GONE);
                actionImage = itemHolder.imgLeft;
            } else {
                itemHolder.imgLeft.setVisibility(View.GONE);
                itemHolder.imgRight.setVisibility(View.VISIBLE);
                actionImage = itemHolder.imgRight;
            }
            // The last row hides its divider; INVISIBLE rather than GONE keeps the row's layout
            // size.
            if (position == itemList.size() - 1) {
                itemHolder.lineBottom.setVisibility(View.INVISIBLE);
            } else {
                itemHolder.lineBottom.setVisibility(View.VISIBLE);
            }

            String type = tuongThuat.getType();
            // An unknown type hides the icon; the chosen side was set VISIBLE earlier in this
            // call, so a recycled row shows its icon again for a known type.
            if (type.equals("goal")) {
                actionImage.setImageResource(R.drawable.ic_goal);
            } else if (type.equals("yellowcard")) {
                actionImage.setImageResource(R.drawable.ic_yeallow_card);
            } else if (type.equals("yellowred")) {
                actionImage.setImageResource(R.drawable.ic_yeallowed_card);
            } else if (type.equals("redcard")) {
                actionImage.setImageResource(R.drawable.ic_red_card);
            } else if (type.equals("assist")) {
                actionImage.setImageResource(R.drawable.ic_assist);
            } else actionImage.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return VIEW_TYPE_TOP;
        }
        // Entries without a player name are the inserted separators
        if (position != 0 && itemList.get(position).getPlayerName() == null) {
            if (position == itemList.size() - 1) return VIEW_TYPE_BOTTOM;
            return VIEW_TYPE_MID;
        }
        return VIEW_TYPE_ITEM;
    }

    class TopViewHolder extends RecyclerView.ViewHolder {

        public TopViewHolder(View itemView) {
            super(itemView);
        }
    }

    class MidViewHolder extends RecyclerView.ViewHolder {

        public MidViewHolder(View itemView) {
            super(itemView);
        }
    }

    class BottomViewHolder extends RecyclerView.ViewHolder {

        public BottomViewHolder(View itemView) {
            super(itemView);
        }
    }

    class ItemViewHolder extends GeneralAdapter.GeneralViewHolder {

        @BindView(R.id.tv_left) TextView tvLeft;
        @BindView(R.id.tv_left_below) TextView tvLeftBelow;
        @BindView(R.id.ic_left) ImageView imgLeft;
        @BindView(R.id.tv_right) TextView tvRight;
        @BindView(R.id.tv_right_below) TextView tvRightBelow;
        @BindView(R.id.ic_right) ImageView imgRight;
        @BindView(R.id.tv_time) TextView tvTime;
        @BindView(R.id.line_bottom) View lineBottom;

        public ItemViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields through the generated ViewBinder; an id missing from the
            // inflated layout fails here.
            ButterKnife.bind(this, itemView);
        }
    }
}
