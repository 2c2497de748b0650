/*
 * Lists rewards in a RecyclerView with two data-bound row layouts: a week layout for type "2" and
 * a match layout for every other type. setData swaps in a new list and reports how many of its
 * entries were not in the old one. Each row, and its view button, carries its Reward as a tag. One
 * shared listener opens the reward details screen for that reward's id. Both layouts switch their
 * bottom section between a total-player count and a winner's name and avatar, depending on whether
 * the reward has a winner set.
 */
package com.lanredor.mball.adapter2;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanredor.football.R;
import com.lanredor.mball.activity.databinding.ItemRewardMatchBinding;
import com.lanredor.mball.activity.databinding.ItemRewardWeekBinding;
import com.lanredor.mball.activity2.ActivityIntent;
import com.lanredor.mball.entity2.reward.Reward;
import com.lanredor.mball.util.Utils;

import java.util.ArrayList;

public class RewardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    ArrayList<Reward> mDataList = new ArrayList<>();

    /**
     * Distinct codes that getItemViewType returns and that onCreateViewHolder and onBindViewHolder
     * compare against; the code uses them only in these comparisons.
     */
    int VIEW_TYPE_WEEK = 0x111,
            VIEW_TYPE_MATCH = 0x222;

    /**
     * Starts from the new list's size, and each current item that finds a match by id in datalist
     * subtracts one. For example, current ids a, b and new ids b, c, d give 3 - 1 = 2. Two current
     * entries sharing an id that is also in datalist subtract two. The count is taken before the
     * list is replaced.
     */
    public int setData(ArrayList<Reward> datalist) {
        int newRewards = datalist.size();

        for (int i = 0; i < mDataList.size(); i++) {
            for (int k = 0; k < datalist.size(); k++) {
                if(datalist.get(k).getId().equals(mDataList.get(i).getId())) {
                    newRewards --;
                    break;
                }
            }
        }

        // The list is replaced in place and the whole set is redrawn with notifyDataSetChanged, so
        // no per-item change animations run.
        mDataList.clear();
        mDataList.addAll(datalist);
        notifyDataSetChanged();

        return newRewards;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder holder = null;

        // getItemViewType only returns these two codes, so one branch always runs and holder is
        // never returned null.
        if(viewType == VIEW_TYPE_MATCH) {
            ItemRewardMatchBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_reward_match, parent, false);
            holder = new MatchViewHolder(binding);
        } else if(viewType == VIEW_TYPE_WEEK) {
            ItemRewardWeekBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_reward_week, parent, false);
            holder = new WeekViewHolder(binding);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Reward reward = mDataList.get(position);
        // One listener instance serves every row, so the Reward tag is how it knows which reward
        // was tapped.
        holder.itemView.setTag(R.id.tag_object, reward);
        holder.itemView.setOnClickListener(mOnClickReward);

        if(getItemViewType(position) == VIEW_TYPE_WEEK) {
            WeekViewHolder weekViewHolder = (WeekViewHolder) holder;
            ItemRewardWeekBinding binding = weekViewHolder.mBinding;

            binding.tvTitle.setText(reward.getTitle());
            binding.tvMoney.setText(Utils.formatMoneyToShort(reward.getMoney()));
            binding.imgLogo.setImageURI(Uri.parse((reward.getImg())));

            binding.layoutRewardBottom.btnPlayNow.setVisibility(View.GONE);
            binding.layoutRewardBottom.btnView.setVisibility(View.VISIBLE);
            // The row and its view button share the same tag and listener, so tapping either opens
            // the same details screen.
            binding.layoutRewardBottom.btnView.setTag(R.id.tag_object, reward);
            binding.layoutRewardBottom.btnView.setOnClickListener(mOnClickReward);

            // A null getUserPros means no winner yet: the total player count shows and the winner
            // block is hidden; otherwise it is the reverse. Both views are set either way, because
            // a recycled row may still hold the other state.
            if(reward.getUserPros() == null) {
                binding.layoutRewardBottom.tvTotalPlayer.setVisibility(View.VISIBLE);
                binding.layoutRewardBottom.layoutWinner.setVisibility(View.GONE);
                binding.layoutRewardBottom.tvTotalPlayer.setText(reward.getTotalPlayer());
            } else {
                binding.layoutRewardBottom.tvTotalPlayer.setVisibility(View.GONE);
                binding.layoutRewardBottom.layoutWinner.setVisibility(View.VISIBLE);
                binding.layoutRewardBottom.tvWinnerName.setText(reward.getUserPros().getUsername());
                binding.layoutRewardBottom.imgWinner.setImageURI(Uri.parse(reward.getUserPros().getAvatar()));
            }

        } else if(getItemViewType(position) == VIEW_TYPE_MATCH) {
            MatchViewHolder matchViewHolder = (MatchViewHolder) holder;
            ItemRewardMatchBinding binding = matchViewHolder.mBinding;

            binding.layoutRewardBottom.btnPlayNow.setVisibility(View.GONE);
            binding.layoutRewardBottom.btnView.setVisibility(View.VISIBLE);
            binding.layoutRewardBottom.btnView.setTag(R.id.tag_object, reward);
            binding.layoutRewardBottom.btnView.setOnClickListener(mOnClickReward);

            binding.tvTitle.setText(reward.getTitle());
            binding.tvNameHome.setText(reward.getTeamHome());
            binding.tvNameAway.setText(reward.getTeamAway());
            binding.imgFlagHome.setImageURI(Uri.parse(reward.getLogoHome()));
            binding.imgFlagAway.setImageURI(Uri.parse(reward.getLogoAway()));
            binding.tvMoney.setText(Utils.formatMoneyToShort(reward.getMoney()));

            // With no winner, the centre text shows the kickoff in bold over the expiry date
            // formatted as month and day. With a winner, it shows the home and away goals as a
            // large bold score.
            if(reward.getUserPros() == null) {
                binding.tvTimeOrResult.setText(Html.fromHtml("<b>" + reward.getKickoff() + "</b><br/>"
                        + Utils.formatDateToMonthDay(reward.getExpired())));

                binding.layoutRewardBottom.tvTotalPlayer.setVisibility(View.VISIBLE);
                binding.layoutRewardBottom.tvTotalPlayer.setText(reward.getTotalPlayer());
                binding.layoutRewardBottom.layoutWinner.setVisibility(View.GONE);
            } else {
                binding.tvTimeOrResult.setText(Html.fromHtml("<b><big><big>" + reward.getGoalHome()
                        + " - " + reward.getGoalAway() + "</big></big></b>"));

                binding.layoutRewardBottom.tvTotalPlayer.setVisibility(View.GONE);
                binding.layoutRewardBottom.layoutWinner.setVisibility(View.VISIBLE);
                binding.layoutRewardBottom.tvWinnerName.setText(reward.getUserPros().getUsername());
                binding.layoutRewardBottom.imgWinner.setImageURI(Uri.parse(reward.getUserPros().getAvatar()));
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        Reward reward = mDataList.get(position);
        // Type "2" maps to the week layout; any other string, including an unknown one, falls to
        // the match layout.
        return reward.getType().equals("2") ? VIEW_TYPE_WEEK : VIEW_TYPE_MATCH;
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    class MatchViewHolder extends RecyclerView.ViewHolder {
        ItemRewardMatchBinding mBinding;

        public MatchViewHolder(ItemRewardMatchBinding binding) {
            super(binding.getRoot());
            mBinding = binding;
        }
    }

    class WeekViewHolder extends RecyclerView.ViewHolder {
        ItemRewardWeekBinding mBinding;

        public WeekViewHolder(ItemRewardWeekBinding binding) {
            super(binding.getRoot());
            mBinding = binding;
        }
    }

    /**
     * Reads the Reward tag from whichever view was tapped, the row or its view button. It then
     * starts ActivityIntent with the reward-details fragment name and the reward's id.
     */
    View.OnClickListener mOnClickReward = v -> {
        Reward reward = (Reward) v.getTag(R.id.tag_object);

        Intent intent = new Intent(v.getContext(), ActivityIntent.class);
        intent.putExtra(ActivityIntent.EXTRA_FRAGMENT_NAME, ActivityIntent.FRAGMENT_REWARD_DETAILS);
        intent.putExtra(ActivityIntent.EXTRA_REWARD_ID, reward.getId());
        v.getContext().startActivity(intent);
    };
}
