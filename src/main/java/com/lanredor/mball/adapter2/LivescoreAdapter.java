/*
 * Turns a list of tournaments into one flat RecyclerView list, where each tournament that has
 * matches gives a header row followed by its match rows, and binds headers and matches to two
 * different layouts. setData builds the displayed list and keeps a full copy of it. filter either
 * rebuilds the displayed list from the tournaments by match status or restores it from that copy.
 * setGetRewardResponse writes reward amounts onto matching rows in both lists. Rows are told apart
 * by whether they carry a tour title, and tapping a match row or its action area opens
 * ActivityIntent using the tags stored on the tapped view.
 */
package com.lanredor.mball.adapter2;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanredor.football.R;
import com.lanredor.mball.activity2.ActivityIntent;
import com.lanredor.mball.entity2.betting.LiveScoreMatch;
import com.lanredor.mball.entity2.betting.LiveScoreTour;
import com.lanredor.mball.entity2.reward.GetRewardResponse;
import com.lanredor.mball.entity2.reward.Reward;
import com.lanredor.mball.entity2.reward.RewardList;
import com.lanredor.mball.util.MyLog;
import com.lanredor.mball.util.Utils;

import java.util.ArrayList;

public class LivescoreAdapter extends RecyclerView.Adapter<GeneralAdapter.GeneralViewHolder> {

    /**
     * Filter codes passed to filter() and compared with ==. Any code other than FILTER_ALL goes
     * through the status branch. A code that fits none of the three status cases leaves every
     * tournament with only its header, so the list ends up empty.
     */
    public static int FILTER_ALL = 0x00000011;
    public static int FILTER_PLAY_NEX = 0x00000044;
    public static int FILTER_PLAYED = 0x00000033;
    public static int FILTER_PLAYING = 0x00000022;

    /**
     * View type codes returned by getItemViewType and checked again in onCreateViewHolder and
     * onBindViewHolder.
     */
    int VIEW_TYPE_TITLE = 0x00000111;
    int VIEW_TYPE_ITEM = 0x00000222;

    /**
     * Source tournaments, kept so that filter() can rebuild the displayed rows from scratch.
     */
    ArrayList<LiveScoreTour> mTourList;
    /**
     * Full header-plus-match list from the last setData, used to restore the rows for FILTER_ALL.
     */
    ArrayList<LiveScoreMatch> mItemListAll = null;
    /**
     * Rows actually shown; getItemCount and every bind read from this list.
     */
    ArrayList<LiveScoreMatch> mItemList = null;
    int currentFilter = FILTER_ALL;

    /**
     * Starts with empty lists so that getItemCount returns 0 before setData is called.
     */
    public LivescoreAdapter() {
        mTourList = new ArrayList<>();
        mItemList = new ArrayList<>();
        mItemListAll = new ArrayList<>();
    }

    public LivescoreAdapter(ArrayList<LiveScoreTour> tourList) {
        setData(tourList);
    }

    /**
     * Replaces all rows: each tournament with at least one match adds a synthetic header carrying
     * its logo, title and match count, then the matches themselves. For example, tournaments with
     * 3, 0 and 2 matches give 1+3 + 1+2 = 7 rows. The tour list is kept by reference, and
     * currentFilter is not changed here.
     */
    public void setData(ArrayList<LiveScoreTour> tourList) {
        mTourList = tourList;
        mItemList = new ArrayList<>();

        for (int i = 0; i < mTourList.size(); i++) {
            LiveScoreTour tour = mTourList.get(i);
            // A tournament with no matches gets no header at all.
            if (tour.getList().size() > 0) {
                // add tour info
                LiveScoreMatch liveScoreMatch = new LiveScoreMatch();
                liveScoreMatch.setTourLogo(tour.getLogo());
                liveScoreMatch.setTourTitle(tour.getTitle());
                liveScoreMatch.setTourNumber(tour.getList().size());
                mItemList.add(liveScoreMatch);

                // add list match
                mItemList.addAll(tour.getList());
            }
        }
        // A separate list is made so that filter() can clear mItemList without losing the full
        // set; both lists hold the same header and match objects.
        mItemListAll = new ArrayList<>();
        mItemListAll.addAll(mItemList);
        notifyDataSetChanged();
    }

    /**
     * Uses only the first element of getData(), which must exist.
     */
    public void setGetRewardResponse(GetRewardResponse getRewardResponse) {
        RewardList playingReward = getRewardResponse.getData().get(0);
        // Each reward in that first group is matched to rows by match id, and the adapter is
        // redrawn once after all rewards are applied.
        for (int i = 0; i < playingReward.getList().size(); i++) {
            checkReward(playingReward.getList().get(i));
        }
        notifyDataSetChanged();
    }

    /**
     * Formats the amount with Utils.formatFromFloatToInt and appends "k", then writes it onto
     * every row in both lists whose id is non-null and equals the reward's match id. Match objects
     * are shared between the two lists, so a match present in both gets the same value twice.
     */
    private void checkReward(Reward reward) {
        String rewardMoney = Utils.formatFromFloatToInt(reward.getMoney()) + "k";
        for (int i = 0; i < mItemListAll.size(); i++) {
            LiveScoreMatch match = mItemListAll.get(i);
            if (match.getId() != null && match.getId().equals(reward.getMatchId())) {
                match.setReward(rewardMoney);
            }
        }
        for (int i = 0; i < mItemList.size(); i++) {
            LiveScoreMatch match = mItemList.get(i);
            if (match.getId() != null && match.getId().equals(reward.getMatchId())) {
                match.setReward(rewardMoney);
            }
        }
    }

    public int getCurrentFilter() {
        return currentFilter;
    }

    /**
     * Stores the filter, then either copies the full list back (FILTER_ALL) or rebuilds from
     * mTourList, giving each tournament a fresh header followed by the matches whose status fits.
     * Status "0" passes FILTER_PLAY_NEX, "7" passes FILTER_PLAYED, and any other status passes
     * FILTER_PLAYING.
     */
    public void filter(int filterType) {
        currentFilter = filterType;
        int i;
        if (filterType == FILTER_ALL) {
            mItemList.clear();
            mItemList.addAll(mItemListAll);
            notifyDataSetChanged();
        } else {
            mItemList.clear();
            for (i = 0; i < mTourList.size(); i++) {
                LiveScoreTour tour = mTourList.get(i);
                ArrayList<LiveScoreMatch> tempList = new ArrayList<>();
                if (tour.getList().size() > 0) {
                    // add tour info
                    LiveScoreMatch liveScoreMatch = new LiveScoreMatch();
                    liveScoreMatch.setTourLogo(tour.getLogo());
                    liveScoreMatch.setTourTitle(tour.getTitle());
                    liveScoreMatch.setTourNumber(tour.getList().size());
                    tempList.add(liveScoreMatch);

                    // add list match filter
                    for (int k = 0; k < tour.getList().size(); k++) {
                        String status = tour.getList().get(k).getStatus();
                        // Status is the receiver of equals, so a match with a null status throws
                        // here.
                        if ((filterType == FILTER_PLAY_NEX && status.equals("0"))
                                || (filterType == FILTER_PLAYED && status.equals("7"))
                                || (filterType == FILTER_PLAYING && !status.equals("0") && !status.equals("7"))) {
                            tempList.add(tour.getList().get(k));
                        }
                    }
                    // The header count is reset to the number of matches that passed. For example,
                    // a tournament of 5 matches with 2 passing shows 2. A tournament with none
                    // passing leaves a list of size 1, which the next check drops.
                    tempList.get(0).setTourNumber(tempList.size() - 1);
                    if (tempList.size() > 1)
                        mItemList.addAll(tempList);
                }
            }
            notifyDataSetChanged();
        }
    }

    @Override
    public GeneralAdapter.GeneralViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        GeneralAdapter.GeneralViewHolder holder;
        View itemView;
        if (viewType == VIEW_TYPE_TITLE) {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_livescore_title, parent, false);
            holder = new TitleViewHolder(itemView);
        } else {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_livescore, parent, false);
            holder = new ItemViewHolder(itemView);
        }
        return holder;
    }


    @Override
    public void onBindViewHolder(GeneralAdapter.GeneralViewHolder holder, int position) {
        final LiveScoreMatch match = mItemList.get(position);
        // A header row shows the logo, the title and the match count stored in its synthetic
        // entry.
        if (getItemViewType(position) == VIEW_TYPE_TITLE) {
            TitleViewHolder mHolder = (TitleViewHolder) holder;
            mHolder.imgTour.setImageURI(Uri.parse(match.getTourLogo()));
            mHolder.tvTourTitle.setText(match.getTourTitle());
            mHolder.tvTourNumber.setText(match.getTourNumber() + "");
        } else {
            ItemViewHolder mHolder = (ItemViewHolder) holder;
            // The id and reward go into view tags because the one shared onClickMatch listener
            // reads everything it needs from the tapped view.
            mHolder.itemView.setTag(R.id.tag_id, match.getId());
            mHolder.itemView.setOnClickListener(onClickMatch);

            // The tag is cleared when there is no reward because holders are recycled; otherwise a
            // row could keep the amount of the match it showed before.
            if (match.getReward() != null)
                mHolder.itemView.setTag(R.id.tag_money, match.getReward());
            else
                mHolder.itemView.setTag(R.id.tag_money, null);

            mHolder.imgFlagHome.setImageURI(Uri.parse(match.getLogoHome()));
            mHolder.imgFlagAway.setImageURI(Uri.parse(match.getLogoAway()));
            mHolder.tvNameHome.setText(match.getTeamHomeName());
            // Just below, the dotted bottom line is hidden when the next row is a header or this
            // is the last row, so it only separates matches of the same tournament.
            mHolder.tvNameAway.setText(match.getTeamAwayName());
            // set gach
            if ((position + 1 < getItemCount() && getItemViewType(position + 1) == VIEW_TYPE_TITLE) || (position + 1 == getItemCount()))
                mHolder.dotLineBottom.setVisibility(View.GONE);
            else
                mHolder.dotLineBottom.setVisibility(View.VISIBLE);

            // Status drives the rest of this bind: time versus score, label colour, label text and
            // action area. Statuses "0" and "7" get one label colour and all others get the second
            // colour.
            String status = match.getStatus();

            // show time or show goal
            if (status.equals("0")) {
                mHolder.tvMatchStatus.setVisibility(View.GONE);
                mHolder.tvGoalHome.setVisibility(View.GONE);
                mHolder.tvGoalAway.setVisibility(View.GONE);
                mHolder.tvMatchTime.setVisibility(View.VISIBLE);
                // Each space in the kickoff becomes a closing bold tag and a line break, so "A B"
                // shows as bold "A" above "B".
                mHolder.tvMatchTime.setText(Html.fromHtml("<b>" + match.getKickoff().replace(" ", "</b><br/>")));
            } else {
                mHolder.tvMatchStatus.setVisibility(View.VISIBLE);
                mHolder.tvGoalHome.setVisibility(View.VISIBLE);
                mHolder.tvGoalAway.setVisibility(View.VISIBLE);
                mHolder.tvMatchTime.setVisibility(View.GONE);

                // The label set further down reads "HT" for status "2" and "FT" for "7". Otherwise
                // it shows the current minute with an apostrophe, so 35 becomes "35'".
                mHolder.tvGoalHome.setText(match.getGoalHome());
                mHolder.tvGoalAway.setText(match.getGoalAway());
            }
            // set status
            if (status.equals("0") || status.equals("7"))
                mHolder.tvMatchStatus.setTextColor(Color.parseColor("#38638e"));
            else
                mHolder.tvMatchStatus.setTextColor(Color.parseColor("#a0b751"));

            // set text status
            if (status.equals("2"))
                mHolder.tvMatchStatus.setText("HT");
            else if (status.equals("7"))
                mHolder.tvMatchStatus.setText("FT");
            else
                mHolder.tvMatchStatus.setText(match.getCurrentMinute() + "'");

            // show banner
            if (status.equals("0")) {
                // hien thi du doan
                mHolder.tvAction.setText("Dự đoán");
                mHolder.imgAction.setImageResource(R.drawable.ic_du_doan);
                // The tab tag is what onClickMatch forwards as EXTRA_MATCH_TAB, so the action
                // area's label and the tab it requests are chosen together.
                mHolder.layoutAction.setTag(R.id.tag_tab, "TAB_DU_DOAN");
            } else if (status.equals("7") ) {
                // For status "7", a non-empty video id picks the video label and TAB_TIN_TUC. An
                // empty one falls back to the label and tab used for every other non-"0" status. A
                // null video id throws here.
                if(!match.getIdVideo().equals("")) {
                    // hien thi video
                    mHolder.tvAction.setText("Xem video");
                    mHolder.imgAction.setImageResource(R.drawable.ic_xem_video);
                    mHolder.layoutAction.setTag(R.id.tag_tab, "TAB_TIN_TUC");
                }else {
                    // hien thi tuong thuat
                    mHolder.tvAction.setText("Tường thuật");
                    mHolder.imgAction.setImageResource(R.drawable.ic_tuong_thuat);
                    mHolder.layoutAction.setTag(R.id.tag_tab, "TAB_TUONG_THUAT");
                }
            } else {
                // hien thi tuong thuat
                mHolder.tvAction.setText("Tường thuật");
                mHolder.imgAction.setImageResource(R.drawable.ic_tuong_thuat);
                mHolder.layoutAction.setTag(R.id.tag_tab, "TAB_TUONG_THUAT");
            }

            // hien thi thong tin giai thuong
            if (match.getReward() != null)
                mHolder.layoutAction.setTag(R.id.tag_money, match.getReward());
            else
                mHolder.layoutAction.setTag(R.id.tag_money, null);
            // The action area carries its own id, reward and tab tags and shares the row's
            // listener. A tap there differs from a row tap only by the tab extra, which the row
            // view never sets.
            mHolder.layoutAction.setTag(R.id.tag_id, match.getId());
            mHolder.layoutAction.setOnClickListener(onClickMatch);

            // icon thuong
            if (match.getReward() != null)
                mHolder.imgReward.setVisibility(View.VISIBLE);
            else
                mHolder.imgReward.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return mItemList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A row counts as a header when its tour title is non-null; the synthetic headers get the
        // tournament's title, and match rows are drawn as items only while their tour title is
        // null.
        return mItemList.get(position).getTourTitle() != null ? VIEW_TYPE_TITLE : VIEW_TYPE_ITEM;
    }

    /**
     * Holds the header row's logo, title and count views, looked up once per inflated view.
     */
    class TitleViewHolder extends GeneralAdapter.GeneralViewHolder {
        TextView tvTourTitle;
        TextView tvTourNumber;
        ImageView imgTour;

        public TitleViewHolder(View itemView) {
            super(itemView);
            tvTourTitle = (TextView) itemView.findViewById(R.id.tv_tour_title);
            tvTourNumber = (TextView) itemView.findViewById(R.id.tv_tour_number);
            imgTour = (ImageView) itemView.findViewById(R.id.img_tour);
        }
    }

    /**
     * Caches the views of a match row so that binding does not repeat findViewById.
     */
    class ItemViewHolder extends GeneralAdapter.GeneralViewHolder {
        ImageView imgFlagHome;
        ImageView imgFlagAway;
        TextView tvNameHome;
        TextView tvNameAway;
        View dotLineBottom;
        TextView tvGoalHome;
        TextView tvGoalAway;
        TextView tvMatchStatus;
        TextView tvMatchTime;
        ImageView imgAction;
        TextView tvAction;
        View layoutAction;
        ImageView imgReward;

        public ItemViewHolder(View itemView) {
            super(itemView);
            imgFlagHome = (ImageView) itemView.findViewById(R.id.img_flag_home);
            imgFlagAway = (ImageView) itemView.findViewById(R.id.img_flag_away);
            tvNameHome = (TextView) itemView.findViewById(R.id.tv_name_home);
            tvNameAway = (TextView) itemView.findViewById(R.id.tv_name_away);
            dotLineBottom = itemView.findViewById(R.id.dot_line_bottom);
            tvGoalHome = (TextView) itemView.findViewById(R.id.tv_goal_home);
            tvGoalAway = (TextView) itemView.findViewById(R.id.tv_goal_away);
            tvMatchStatus = (TextView) itemView.findViewById(R.id.tv_match_status);
            tvMatchTime = (TextView) itemView.findViewById(R.id.tv_match_time);
            imgAction = (ImageView) itemView.findViewById(R.id.img_action);
            tvAction = (TextView) itemView.findViewById(R.id.tv_action);
            layoutAction = itemView.findViewById(R.id.layout_action);
            imgReward = (ImageView) itemView.findViewById(R.id.img_reward);
        }
    }


    // when click match
    View.OnClickListener onClickMatch = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // toString throws if the id tag is null. The intent always names the match fragment
            // and id, and adds the reward and tab extras only when those tags are non-null.
            String matchId = v.getTag(R.id.tag_id).toString();
            Intent i = new Intent(v.getContext(), ActivityIntent.class);
            i.putExtra(ActivityIntent.EXTRA_FRAGMENT_NAME, ActivityIntent.FRAGMENT_MATCH);
            i.putExtra(ActivityIntent.EXTRA_MATCH_ID, matchId);

            if (v.getTag(R.id.tag_money) != null)
                i.putExtra(ActivityIntent.EXTRA_MONEY_REWARD, v.getTag(R.id.tag_money).toString());
            MyLog.log("tag_money=" + v.getTag(R.id.tag_money));

            if (v.getTag(R.id.tag_tab) != null)
                i.putExtra(ActivityIntent.EXTRA_MATCH_TAB, v.getTag(R.id.tag_tab).toString());

            v.getContext().startActivity(i);
        }
    };

}
