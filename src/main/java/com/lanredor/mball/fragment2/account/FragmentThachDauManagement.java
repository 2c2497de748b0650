/*
 * Shows the signed-in user's challenge history as a paged list grouped by match. onViewCreated
 * resets the page counter and the match map, then downloadData fetches one page through
 * ThachDauAPI with the saved user and session ids. Each accepted reply goes to displayData and
 * advances currentPage, so the load-more button asks for the following page. displayData builds
 * one block per new match id with createLayoutMatch and appends each entry to its block with
 * addThachDauInfo. mapMatchIdToLayout is kept across pages, so later pages extend blocks made by
 * earlier ones.
 */
package com.lanredor.mball.fragment2.account;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanredor.football.R;
import com.lanredor.mball.api.ThachDauAPI;
import com.lanredor.mball.dialog2.DialogLoading;
import com.lanredor.mball.entity2.thachdau.GetThachDauHistoryData;
import com.lanredor.mball.entity2.thachdau.GetThachDauHistoryResponse;
import com.lanredor.mball.entity2.thachdau.ThachDauInfo;
import com.lanredor.mball.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentThachDauManagement extends Fragment{
    public static FragmentThachDauManagement getInstance() {
        FragmentThachDauManagement fragment = new FragmentThachDauManagement();
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_battle_management, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initUI must run before downloadData, because downloadData shows mDialogLoading, which is
        // created there.
        initUI();
        // The fields outlive a recreated view, but the new layout_content starts empty. Without
        // this reset, stale map entries would point at detached views and entries would vanish
        // into them.
        currentPage = 1;
        mapMatchIdToLayout.clear();
        downloadData(currentPage);
    }

    /**
     * Next page to request, starting at 1. It grows only on an accepted reply, so a failed request
     * is retried with the same page.
     */
    int currentPage = 1;
    DialogLoading mDialogLoading;

    private void initUI() {
        // Setting even a null listener makes the root clickable, so touches stop here instead of
        // reaching views underneath.
        getView().setOnClickListener(null);
        mDialogLoading = new DialogLoading(getActivity());

        ((TextView)getView().findViewById(R.id.tv_title)).setText(R.string.battle_management);

        getView().findViewById(R.id.img_close).setOnClickListener(v -> {
            getActivity().onBackPressed();
        });

        // currentPage already points past the last loaded page, so this requests the next one.
        getView().findViewById(R.id.btn_load_more).setOnClickListener(v -> {
            downloadData(currentPage);
        });
    }

    private void downloadData(final int page) {
        // The blocking dialog appears only for the first page; later pages rely on the inline
        // progress bar below.
        if (currentPage == 1)
            mDialogLoading.show();

        // Hiding the button while the request runs keeps a second tap from requesting the same
        // page twice.
        getView().findViewById(R.id.layout_load_more).findViewById(R.id.btn_load_more).setVisibility(View.GONE);
        getView().findViewById(R.id.layout_load_more).findViewById(R.id.pb_loading).setVisibility(View.VISIBLE);

        String userId = Utils.getString(getActivity(), "SAVED_USER_ID");
        String sessionId = Utils.getString(getActivity(), "SAVED_SESSION_ID");

        ThachDauAPI thachDauAPI = com.lanredor.mball.api.Utils.newRetrofit().create(ThachDauAPI.class);
        Call<GetThachDauHistoryResponse> call = thachDauAPI.getThachDauHistory(page, sessionId, userId);
        call.enqueue(new Callback<GetThachDauHistoryResponse>() {
            @Override
            public void onResponse(Call<GetThachDauHistoryResponse> call, Response<GetThachDauHistoryResponse> response) {
                // The reply can arrive after the fragment has left the screen. This check keeps
                // getView() from being used when it may be null.
                if (FragmentThachDauManagement.this.isVisible()) {
                    mDialogLoading.dismiss();

                    getView().findViewById(R.id.layout_load_more).findViewById(R.id.btn_load_more).setVisibility(View.VISIBLE);
                    getView().findViewById(R.id.layout_load_more).findViewById(R.id.pb_loading).setVisibility(View.GONE);

                    // Only a reply this accepts is rendered and advances the page; otherwise
                    // nothing changes and the same page is asked for again.
                    if (com.lanredor.mball.api.Utils.checkNoErrorShowDialog(response, getActivity())) {
                        GetThachDauHistoryResponse obj = response.body();
                        GetThachDauHistoryData data = obj.getData();
                        displayData(data);

                        currentPage++;
                        // An empty page hides the whole load-more row, which ends paging. A
                        // non-empty page keeps the row so the user can ask for more.
                        if (data.getList().size() > 0)
                            getView().findViewById(R.id.layout_load_more).setVisibility(View.VISIBLE);
                        else
                            getView().findViewById(R.id.layout_load_more).setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(Call<GetThachDauHistoryResponse> call, Throwable t) {
                if (FragmentThachDauManagement.this.isVisible()) {
                    mDialogLoading.dismiss();

                    getView().findViewById(R.id.layout_load_more).findViewById(R.id.btn_load_more).setVisibility(View.VISIBLE);
                    getView().findViewById(R.id.layout_load_more).findViewById(R.id.pb_loading).setVisibility(View.GONE);

                    // currentPage is unchanged here, so tapping load more retries the page that
                    // failed.
                    com.lanredor.mball.api.Utils.showDialogError(getActivity(), t);
                }
            }
        });
    }

    /**
     * Maps a match id to its inflated item_management block. Example: page 1 holds entries for
     * matches A and B, and page 2 holds another for A. That page-2 entry is added under A's
     * existing block instead of creating a second one.
     */
    HashMap<String, View> mapMatchIdToLayout = new HashMap<>();
    /**
     * Blocks appear in the order their match ids first occur, and entries keep list order inside
     * each block.
     */
    private void displayData(final GetThachDauHistoryData data) {
        LinearLayout layout = (LinearLayout) getView().findViewById(R.id.layout_content);

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        LayoutInflater inflater = LayoutInflater.from(getActivity());

        ArrayList<ThachDauInfo> arrThachDauInfo = (ArrayList<ThachDauInfo>) data.getList();
        for (int i = 0; i < arrThachDauInfo.size(); i++) {
            ThachDauInfo info = arrThachDauInfo.get(i);

            // Entries of the same match share one match layout
            String matchId = info.getMatchId();
            if (!mapMatchIdToLayout.containsKey(matchId))
                createLayoutMatch(info);

            addThachDauInfo(info);
        }
    }

    private void createLayoutMatch(ThachDauInfo info) {
        LayoutInflater inflater = LayoutInflater.from(getActivity());

        LinearLayout layoutContent = (LinearLayout) getView().findViewById(R.id.layout_content);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        // Inflated without a parent; the width and height come from lp when it is added to
        // layoutContent.
        View layoutMatch = inflater.inflate(R.layout.item_management, null);
        layoutContent.addView(layoutMatch, lp);
        // Registered before returning, because addThachDauInfo looks the block up right away.
        // Without it, that lookup would return null.
        mapMatchIdToLayout.put(info.getMatchId(), layoutMatch);

        ((TextView)layoutMatch.findViewById(R.id.tv_name_home)).setText(info.getTeamHome());
        ((TextView)layoutMatch.findViewById(R.id.tv_name_away)).setText(info.getTeamAway());
        ((ImageView)layoutMatch.findViewById(R.id.img_flag_home)).setImageURI(Uri.parse(info.getLogoHome()));
        ((ImageView)layoutMatch.findViewById(R.id.img_flag_away)).setImageURI(Uri.parse(info.getLogoAway()));

        ((TextView)layoutMatch.findViewById(R.id.tv_time_or_result_small)).setText(Utils.formatDateToMonthDay(info.getCreated()));
        // Match status "0" shows the entry's creation time and status "7" shows the score, as in
        // "2 - 1". Any other status leaves the big text as inflated.
        if (info.getMatchStatus().equals("0"))
            ((TextView)layoutMatch.findViewById(R.id.tv_time_or_result_big)).setText(Utils.formatDateToHourMinutes(info.getCreated()));
        else if (info.getMatchStatus().equals("7"))
            ((TextView)layoutMatch.findViewById(R.id.tv_time_or_result_big)).setText(info.getGoalHome() + " - " + info.getGoalAway());
    }

    /**
     * Requires that createLayoutMatch has already run for this match id, since the sub-item is
     * added into that block's layout_match_container.
     */
    private void addThachDauInfo(ThachDauInfo info) {
        LayoutInflater inflater = LayoutInflater.from(getActivity());

        LinearLayout llMatchContainer = (LinearLayout) mapMatchIdToLayout.get(info.getMatchId()).findViewById(R.id.layout_match_container);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // Puts a 5dp gap above every sub-item, including the first one in a block.
        lp.topMargin = Utils.dp2px(getActivity(), 5);

        View match = inflater.inflate(R.layout.item_sub_management, null);
        llMatchContainer.addView(match, lp);

        String status = info.getStatus();
        TextView tvStatus = (TextView) match.findViewById(R.id.tv_status);
        // Status strings "2" to "6" each pick a label and a left icon. Any other value, including
        // "0", falls to the last branch with ic_time.
        if (status.equals("2")) {
            tvStatus.setText("Cược");
            tvStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_cancel, 0, 0, 0);
        } else if (status.equals("3")) {
            tvStatus.setText("Hủy");
            tvStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_cancel, 0, 0, 0);
        } else if (status.equals("4")) {
            tvStatus.setText("Hòa");
            tvStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_deuce, 0, 0, 0);
        } else if (status.equals("5")) {
            tvStatus.setText("Thắng");
            tvStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_winner_2, 0, 0, 0);
        } else if (status.equals("6")) {
            tvStatus.setText("Thua");
            tvStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_loser_2, 0, 0, 0);
        } else {
            tvStatus.setText("Cược");
            tvStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_time, 0, 0, 0);
        }

        // Points shown in thousands, e.g. 1500 -> "1.5k", 2000 -> "2k"
        if (status.equals("5") || status.equals("6"))
            ((TextView)match.findViewById(R.id.tv_money)).setText((info.getOddPoints()*1f/1000 + "k").replace(".0k", "k"));
        else
            ((TextView)match.findViewById(R.id.tv_money)).setText((info.getBidPoints()*1f/1000 + "k").replace(".0k", "k"));
        ((TextView)match.findViewById(R.id.tv_battle_name)).setText("Kèo: " + Html.fromHtml(info.getBettingTXT()));

        // For home type 1, statuses "0", "2" and "3" show fixed messages, and any other status
        // shows the pair name in bold. Home type 2 always shows the bold pair name. Any other home
        // type leaves the text as inflated.
        if (info.getHomeType() == 1) {
            if (status.equals("0"))
                ((TextView)match.findViewById(R.id.tv_battle_pair)).setText("Chưa có người nhận");
            else if (status.equals("2"))
                ((TextView)match.findViewById(R.id.tv_battle_pair)).setText("Không có người nhận");
            else if (status.equals("3"))
                ((TextView)match.findViewById(R.id.tv_battle_pair)).setText("Hủy kèo");
            else
                ((TextView)match.findViewById(R.id.tv_battle_pair)).setText(Html.fromHtml("<b>" + info.getPairName() + "</b>" + " nhận kèo"));
        }else if (info.getHomeType() == 2) {
            ((TextView)match.findViewById(R.id.tv_battle_pair)).setText(Html.fromHtml("<b>" + info.getPairName() + "</b>" + " ra kèo"));
        }
    }
}
