/*
 * Flattens tournaments into header rows and match rows for picking a match, keeping only matches
 * whose total odds are non-zero, and binds them to two layouts. The list is built once in the
 * constructor and is not changed afterwards. A tap uses mNextScreen, set by the caller through
 * setmNextScreen, to choose which fragment to add to content_container on the hosting
 * FragmentActivity.
 */
package com.lanredor.mball.adapter2;

import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lanredor.football.R;
import com.lanredor.mball.entity2.betting.LiveScoreMatch;
import com.lanredor.mball.entity2.betting.LiveScoreTour;
import com.lanredor.mball.fragment2.thachdau.FragmentChonKeoThachDau;
import com.lanredor.mball.fragment2.thachdau.FragmentChonKeoTySo;

import java.util.ArrayList;

public class MatchAdapter extends RecyclerView.Adapter<GeneralAdapter.GeneralViewHolder> {

    /**
     * Private view type codes, separate from the values of the same name in LivescoreAdapter.
     */
    private static int VIEW_TYPE_TITLE = 0x00000011;
    private static int VIEW_TYPE_ITEM = 0x00000022;

    /**
     * Header and match rows in display order; headers are the entries with a non-null tour title.
     */
    ArrayList<LiveScoreMatch> itemList = new ArrayList<>();
    /**
     * Chooses what a tap opens. Only "NEXT_CHON_KEO" and "NEXT_DOAN_TYSO" add a fragment; null
     * shows a toast, and any other value does nothing.
     */
    String mNextScreen;

    public MatchAdapter(ArrayList<LiveScoreTour> tourList) {
        for (int i = 0; i < tourList.size(); i++) {
            LiveScoreTour tour = tourList.get(i);
            // A tournament with matches always gets a header. If none of its matches pass the odds
            // check below, that header stands alone.
            if (tour.getList().size() > 0) {
                // add tour info
                LiveScoreMatch liveScoreMatch = new LiveScoreMatch();
                liveScoreMatch.setTourLogo(tour.getLogo());
                liveScoreMatch.setTourTitle(tour.getTitle());
                itemList.add(liveScoreMatch);

                // add list match
                ArrayList<LiveScoreMatch> matchList = tour.getList();
                for (int k = 0; k < matchList.size(); k++) {
                    // intValue truncates, so a fractional total below 1, such as 0.5, also counts
                    // as zero and that match is left out; a null total throws.
                    if (matchList.get(k).getTotalOdds().intValue() != 0)
                        itemList.add(matchList.get(k));
                }
            }
        }
    }

    public String getmNextScreen() {
        return mNextScreen;
    }

    public void setmNextScreen(String mNextScreen) {
        this.mNextScreen = mNextScreen;
    }

    @Override
    public GeneralAdapter.GeneralViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        GeneralAdapter.GeneralViewHolder holder;
        View itemView;
        if (viewType == VIEW_TYPE_TITLE) {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tran_dau_title, parent, false);
            holder = new TitleViewHolder(itemView);
        } else {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tran_dau, parent, false);
            holder = new ItemViewHolder(itemView);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(GeneralAdapter.GeneralViewHolder holder, int position) {
        LiveScoreMatch match = itemList.get(position);

        if (getItemViewType(position) == VIEW_TYPE_TITLE) {
            TitleViewHolder mHolder = (TitleViewHolder) holder;
            mHolder.imgTour.setImageURI(Uri.parse(match.getTourLogo()));
            mHolder.tvTourName.setText(match.getTourTitle());

        } else if (getItemViewType(position) == VIEW_TYPE_ITEM) {
            ItemViewHolder mHolder = (ItemViewHolder) holder;
            mHolder.imgFlagHome.setImageURI(Uri.parse(match.getLogoHome()));
            mHolder.imgFlagAway.setImageURI(Uri.parse(match.getLogoAway()));
            mHolder.tvNameHome.setText(match.getTeamHomeName());
            mHolder.tvNameAway.setText(match.getTeamAwayName());
            // Each space in the kickoff becomes a closing bold tag and a line break, so "A B"
            // shows as bold "A" above "B".
            mHolder.tvTime.setText(Html.fromHtml("<b>" + match.getKickoff().replace(" ", "</b><br/>")));

            // The divider is hidden only before a header row, so the last row of the whole list
            // keeps it.
            if (position + 1 < itemList.size() && itemList.get(position + 1).getTourTitle() != null) {
                mHolder.divider.setVisibility(View.GONE);
            } else {
                mHolder.divider.setVisibility(View.VISIBLE);
            }
            // The id and the match object are kept as tags because the shared listener reads them
            // from the tapped view.
            mHolder.itemView.setTag(R.id.tag_id_match, match.getId());
            mHolder.itemView.setTag(R.id.tag_match, match);
            mHolder.itemView.setOnClickListener(mOnClickMatch);
        }
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    @Override
    public int getItemViewType(int position) {
        LiveScoreMatch match = itemList.get(position);
        return match.getTourTitle() != null ? VIEW_TYPE_TITLE : VIEW_TYPE_ITEM;
    }

    class TitleViewHolder extends GeneralAdapter.GeneralViewHolder {
        ImageView imgTour;
        TextView tvTourName;

        public TitleViewHolder(View itemView) {
            super(itemView);
            imgTour = (ImageView) itemView.findViewById(R.id.img_tour);
            tvTourName = (TextView) itemView.findViewById(R.id.tv_tour_title);
        }
    }

    class ItemViewHolder extends GeneralAdapter.GeneralViewHolder {
        ImageView imgFlagHome;
        ImageView imgFlagAway;
        TextView tvNameHome;
        TextView tvNameAway;
        TextView tvTime;
        View divider;

        public ItemViewHolder(View itemView) {
            super(itemView);
            imgFlagHome = (ImageView) itemView.findViewById(R.id.img_flag_home);
            imgFlagAway = (ImageView) itemView.findViewById(R.id.img_flag_away);
            tvNameHome = (TextView) itemView.findViewById(R.id.tv_name_home);
            tvNameAway = (TextView) itemView.findViewById(R.id.tv_name_away);
            tvTime = (TextView) itemView.findViewById(R.id.tv_time);
            divider = itemView.findViewById(R.id.divider);
        }
    }

    // OnClick
    View.OnClickListener mOnClickMatch = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The id tag comes from onBindViewHolder. Both fragment branches below cast the
            // context to FragmentActivity, so the list must be shown inside one.
            String matchId = v.getTag(R.id.tag_id_match).toString();
            if (mNextScreen == null) {
                Toast.makeText(v.getContext(), "Next Screen = null", Toast.LENGTH_SHORT).show();
            } else
                if (mNextScreen.equals("NEXT_CHON_KEO")) {
                // The fragment is added over content_container instead of replacing it, and the
                // back-stack entry lets Back remove it.
                FragmentManager fragmentManager = ((FragmentActivity) v.getContext()).getSupportFragmentManager();
                fragmentManager.beginTransaction()
                        .add(R.id.content_container, FragmentChonKeoThachDau.getInstance(matchId))
                        .addToBackStack(null)
                        .commit();
            } else if (mNextScreen.equals("NEXT_DOAN_TYSO")) {
                // This branch passes the whole match object taken from the tag, while the other
                // branch passes only its id.
                LiveScoreMatch match = (LiveScoreMatch) v.getTag(R.id.tag_match);
                FragmentManager fragmentManager = ((FragmentActivity) v.getContext()).getSupportFragmentManager();
                fragmentManager.beginTransaction()
                        .add(R.id.content_container, FragmentChonKeoTySo.getInstance(match))
                        .addToBackStack(null)
                        .commit();
            }
        }
    };
}
