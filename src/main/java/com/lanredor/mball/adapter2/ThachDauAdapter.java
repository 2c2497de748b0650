/*
 * Drives a RecyclerView list of ThachDau entries framed by a header row with two create buttons
 * and a footer row with a load-more button. Pages arrive through addData into the master list
 * itemAll. filter then copies a subset into itemList, and binding reads only itemList, offset by
 * one position for the header. Each entry is bound with one of two layouts, chosen by whether its
 * odd type is "CorrectScore". Click listeners read entries from view tags and check UserManager
 * login before opening ActivityIntent screens or DialogNhanKeo. The footer sends message 0 to the
 * handler given to the constructor, and the caller answers by passing the next page to addData.
 */
package com.lanredor.mball.adapter2;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.lanredor.football.R;
import com.lanredor.mball.activity2.ActivityIntent;
import com.lanredor.mball.entity2.thachdau.ThachDau;
import com.lanredor.mball.entity2.user.UserManager;
import com.lanredor.mball.fragment2.thachdau.DialogNhanKeo;
import com.lanredor.mball.util.Utils;

import java.util.ArrayList;

public class ThachDauAdapter extends RecyclerView.Adapter<GeneralAdapter.GeneralViewHolder> {

    public static final String FILTER_ALL = "FILTER_ALL";
    public static final String FILTER_ACCEPTED = "FILTER_ACCEPTED";
    public static final String FILTER_DONE = "FILTER_DONE";
    public static final String FILTER_NOT_ACCEPT = "FILTER_NOT_ACCEPT";
    /**
     * View type ids only need to differ from each other, because they are compared one by one in
     * onCreateViewHolder. The four values are 17, 136, 153 and 34.
     */
    public static final int VIEW_TYPE_HEADER = 17;
    public static final int VIEW_TYPE_THACH_DAU = 17 * 8;
    public static final int VIEW_TYPE_DOAN_TY_SO = 17 * 9;
    public static final int VIEW_TYPE_FOOTER = 34;

    /**
     * Filtered subset of itemAll that drives every bind. The entry at index i appears at adapter
     * position i + 1.
     */
    ArrayList<ThachDau> itemList;
    /**
     * True from a load-more click until the next addData call. A footer rebound in between keeps
     * showing the spinner instead of the button.
     */
    boolean isLoadingMore = false;
    /**
     * Receives an empty message with what = 0 each time load-more is tapped. The adapter never
     * inspects the reply.
     */
    Handler callbackLoadMore;
    /**
     * Kept so that addData can reapply the filter the user last chose to the enlarged master list.
     */
    String currentFilter;
    /**
     * Every entry received so far, unfiltered. Page 1 replaces it and later pages append to it.
     */
    ArrayList<ThachDau> itemAll;

    /**
     * The adapter starts with an empty list and FILTER_ALL. Even when empty it reports two rows,
     * the header and the footer.
     */
    public ThachDauAdapter(Handler callbackLoadMore) {
        this.callbackLoadMore = callbackLoadMore;
        itemList = new ArrayList<>();
        itemAll = new ArrayList<>();
        currentFilter = FILTER_ALL;
    }

    /**
     * Page 1 resets the master list and any other page number appends to it. For example, 20 items
     * on page 1 and then 20 on page 2 leave 40 in itemAll. Clearing isLoadingMore before filter
     * matters, because filter's notifyDataSetChanged rebinds the footer, and it then shows the
     * button again.
     */
    public void addData(ArrayList<ThachDau> datalist, int page) {
        isLoadingMore = false;
        if (page == 1) {
            itemAll.clear();
        }
        itemAll.addAll(datalist);
        filter(currentFilter);
    }

    /**
     * Rebuilds itemList from itemAll on every call. Each entry is added at most once, because the
     * chosen filter can satisfy only one branch. A filter string other than the four constants
     * matches no branch and leaves the list empty. Status "4", "5" or "6" qualifies for
     * FILTER_DONE. A non-empty receiver name qualifies for FILTER_ACCEPTED, and an empty one for
     * FILTER_NOT_ACCEPT.
     */
    public void filter(String filter) {
        currentFilter = filter;
        itemList.clear();
        if (filter.equals(FILTER_ALL)) {
            itemList.addAll(itemAll);
        } else {
            for (int i = 0; i < itemAll.size(); i++) {
                String status = itemAll.get(i).getStatus();
                String receiverName = itemAll.get(i).getReceivedName();
                if (filter.equals(FILTER_DONE) && (status.equals("4") || status.equals("5") || status.equals("6"))) {
                    itemList.add(itemAll.get(i));
                } else if (filter.equals(FILTER_ACCEPTED) && !receiverName.equals("")) {
                    itemList.add(itemAll.get(i));
                } else if (filter.equals(FILTER_NOT_ACCEPT) && receiverName.equals("")) {
                    itemList.add(itemAll.get(i));
                }
            }
        }
        // A full refresh is used because filtering can remove, add or reorder rows arbitrarily.
        notifyDataSetChanged();
    }

    @Override
    public GeneralAdapter.GeneralViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        GeneralAdapter.GeneralViewHolder holder = null;
        View itemView;
        if (viewType == VIEW_TYPE_HEADER) {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.header_thach_dau, parent, false);
            holder = new HeaderViewHolder(itemView);
        } else if (viewType == VIEW_TYPE_FOOTER) {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_load_more, parent, false);
            holder = new FooterViewHolder(itemView);
        } else if (viewType == VIEW_TYPE_THACH_DAU) {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_thach_dau, parent, false);
            holder = new ThachDauViewHolder(itemView);
        } else if (viewType == VIEW_TYPE_DOAN_TY_SO) {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_doan_ty_so, parent, false);
            holder = new DoanTySoViewHolder(itemView);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(GeneralAdapter.GeneralViewHolder holder, int position) {
        // Converts the adapter position to an itemList index. For the header i is -1 and for the
        // footer i equals the list size. Neither branch reads itemList, so neither is out of
        // range.
        int i = position - 1;
        if (holder instanceof HeaderViewHolder) {
            HeaderViewHolder mHolder = (HeaderViewHolder) holder;
            // The header holds no data, so rebinding it only reattaches the two shared listeners.
            mHolder.btnCreateBattle.setOnClickListener(mOnCreateThachDau);
            mHolder.btnCreateKeoTySo.setOnClickListener(mOnCreateDoanTySo);
        } else if (holder instanceof FooterViewHolder) {
            FooterViewHolder mHolder = (FooterViewHolder) holder;
            // The footer's state comes from the flag, not from the view, so a recycled footer
            // still shows the spinner while a load is in flight.
            if (isLoadingMore) {
                mHolder.btnLoadMore.setVisibility(View.GONE);
                mHolder.pbLoading.setVisibility(View.VISIBLE);
            } else {
                mHolder.btnLoadMore.setVisibility(View.VISIBLE);
                mHolder.pbLoading.setVisibility(View.GONE);
            }
            // The tap swaps to the spinner at once and then sets the flag, so rebinds keep the
            // spinner until addData clears it. Repeated taps are not possible while the button is
            // hidden.
            mHolder.btnLoadMore.setOnClickListener(v -> {
                mHolder.btnLoadMore.setVisibility(View.GONE);
                mHolder.pbLoading.setVisibility(View.VISIBLE);
                callbackLoadMore.sendEmptyMessage(0);
                isLoadingMore = true;
            });
        } else if (holder instanceof ThachDauViewHolder) {
            ThachDauViewHolder mHolder = (ThachDauViewHolder) holder;
            ThachDau thachDau = itemList.get(i);
            // The creator is shown as "Bạn" when the account id matches the logged-in user id,
            // otherwise by account name.
            if (thachDau.getAccountId().equals(UserManager.getInstance().getUserId())) {
                mHolder.tvUsername.setText("Bạn");
            } else {
                mHolder.tvUsername.setText(thachDau.getAccountName());
            }
            mHolder.tvTimeCreated.setText(Utils.formatDateToShort(thachDau.getCreated()));
            mHolder.imgAvatar.setImageURI(Uri.parse(thachDau.getAccountAvatar()));

            mHolder.imgFlagHome.setImageURI(Uri.parse(thachDau.getLogoHome()));
            mHolder.imgFlagAway.setImageURI(Uri.parse(thachDau.getLogoAway()));
            mHolder.tvNameHome.setText(thachDau.getTeamHome());
            mHolder.tvNameAway.setText(thachDau.getTeamAway());

            mHolder.tvOddSelected.setText(thachDau.getBettingTXT());
            mHolder.tvOddScore.setText(thachDau.getOddScore());
            mHolder.tvOddType.setText(thachDau.getOddTypeName());

            // An empty receivedName means nobody has taken the entry. Its creator sees the
            // no-receiver label, and anyone else gets the accept button.
            if (thachDau.getReceivedName().equals("")) {//chua co nguoi tham gia
                mHolder.layoutReceiver.setVisibility(View.GONE);
                if (thachDau.getAccountId().equals(UserManager.getInstance().getUserId())) { //Neu la user hien tai
                    mHolder.btnAcceptBattle.setVisibility(View.GONE);
                    mHolder.tvNoReceiver.setVisibility(View.VISIBLE);
                } else {//khong phai user hien tai
                    mHolder.btnAcceptBattle.setVisibility(View.VISIBLE);
                    mHolder.tvNoReceiver.setVisibility(View.GONE);
                    // mOnClickAcceptBattle reads these tags. It reads only tag_object, so the
                    // stored position is not used by the listener.
                    mHolder.btnAcceptBattle.setTag(R.id.tag_object, thachDau);
                    mHolder.btnAcceptBattle.setTag(R.id.tag_position, i);
                    mHolder.btnAcceptBattle.setOnClickListener(mOnClickAcceptBattle);
                }
            } else { //co nguoi tham gia
                mHolder.layoutReceiver.setVisibility(View.VISIBLE);
                mHolder.btnAcceptBattle.setVisibility(View.GONE);
                mHolder.tvNoReceiver.setVisibility(View.GONE);

                mHolder.imgAvatarReceiver.setImageURI(Uri.parse(thachDau.getReceivedAvatar()));
                if (UserManager.getInstance().getUserId().equals(thachDau.getReceivedId())) {
                    mHolder.tvUsernameReciver.setText("Bạn");
                } else {
                    mHolder.tvUsernameReciver.setText(thachDau.getReceivedName());
                }
            }

            // Statuses "4", "5" and "6" get their own label and icon, and tvTime shows the final
            // score in bold large text. Any other status falls into the last branch.
            String status = thachDau.getStatus();
            if (status.equals("4")) { //hoa
                mHolder.tvBattleStatus.setText("Hòa");
                mHolder.tvBattleStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_deuce, 0, 0, 0);
                mHolder.tvTime.setText(Html.fromHtml("<b><big>" + thachDau.getGoalHome()
                        + " - " + thachDau.getGoalAway() + "</big></b>"));
            } else if (status.equals("5")) { //thang
                mHolder.tvBattleStatus.setText("Thắng");
                mHolder.tvBattleStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_winner_2, 0, 0, 0);
                mHolder.tvTime.setText(Html.fromHtml("<b><big>" + thachDau.getGoalHome()
                        + " - " + thachDau.getGoalAway() + "</big></b>"));
            } else if (status.equals("6")) { //thua
                mHolder.tvBattleStatus.setText("Thua");
                mHolder.tvBattleStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_loser_2, 0, 0, 0);
                mHolder.tvTime.setText(Html.fromHtml("<b><big>" + thachDau.getGoalHome()
                        + " - " + thachDau.getGoalAway() + "</big></b>"));
            } else {//dang cuoc
                mHolder.tvBattleStatus.setText("Cược");
                mHolder.tvBattleStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_time, 0, 0, 0);
                // The text before the first space of the short kickoff date stays bold. Each space
                // is replaced by a closing tag and a line break, so each further part starts a new
                // line.
                mHolder.tvTime.setText(Html.fromHtml("<b>" + Utils.formatDateToShort(thachDau.getKickoffTime()).replace(" ", "</b><br/>")));
            }
            // The points are shown in thousands with a "k" suffix, so 5000 displays as "5k".
            String money = thachDau.getOddPoints() / 1000 + "k";
            mHolder.tvMoney.setText(money);

            // The entry is stored on the view so that mOnShowDoiDau can recover it without a
            // position lookup.
            mHolder.tvDoiDau.setTag(R.id.tag_object, thachDau);
            mHolder.tvDoiDau.setOnClickListener(mOnShowDoiDau);
        } else if (holder instanceof DoanTySoViewHolder) {
            // This layout always shows the home-away score in tvTime, whatever the status. It
            // binds no selected odd, odd type, creation time or DoiDau link.
            ThachDau thachDau = itemList.get(i);
            DoanTySoViewHolder mHolder = (DoanTySoViewHolder) holder;
            mHolder.imgFlagHome.setImageURI(Uri.parse(thachDau.getLogoHome()));
            mHolder.imgFlagAway.setImageURI(Uri.parse(thachDau.getLogoAway()));
            mHolder.tvNameHome.setText(thachDau.getTeamHome());
            mHolder.tvNameAway.setText(thachDau.getTeamAway());
            mHolder.tvTime.setText(thachDau.getGoalHome() + " - " + thachDau.getGoalAway());
            String status = thachDau.getStatus();
            if (status.equals("4")) { //hoa
                mHolder.tvBattleStatus.setText("Hòa");
                mHolder.tvBattleStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_deuce, 0, 0, 0);
            } else if (status.equals("5")) { //thang
                mHolder.tvBattleStatus.setText("Thắng");
                mHolder.tvBattleStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_winner_2, 0, 0, 0);
            } else if (status.equals("6")) { //thua
                mHolder.tvBattleStatus.setText("Thua");
                mHolder.tvBattleStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_loser_2, 0, 0, 0);
            } else {//dang cuoc
                mHolder.tvBattleStatus.setText("Cược");
                mHolder.tvBattleStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_time, 0, 0, 0);
            }
            String money = thachDau.getOddPoints() / 1000 + "k";
            mHolder.tvMoney.setText(money);

            mHolder.tvOddScore.setText(thachDau.getOddScore());
            if (thachDau.getAccountId().equals(UserManager.getInstance().getUserId())) {
                mHolder.tvNamePlayer.setText("Bạn");
            } else {
                mHolder.tvNamePlayer.setText(thachDau.getAccountName());
            }
            mHolder.imgAvatarPlayer.setImageURI(Uri.parse(thachDau.getAccountAvatar()));

            // The receiver rules match the other layout: the creator sees the no-receiver label,
            // others the accept button, and a filled receiver hides both.
            if (thachDau.getReceivedName().equals("")) { //chua co nguoi tham gia
                mHolder.layoutReceiver.setVisibility(View.GONE);
                if (thachDau.getAccountId().equals(UserManager.getInstance().getUserId())) { //Neu la user hien tai
                    mHolder.tvNoReceiver.setVisibility(View.VISIBLE);
                    mHolder.btnAcceptBattle.setVisibility(View.GONE);
                } else { //khong phai user hien tai
                    mHolder.tvNoReceiver.setVisibility(View.GONE);
                    mHolder.btnAcceptBattle.setVisibility(View.VISIBLE);
                    mHolder.btnAcceptBattle.setTag(R.id.tag_object, thachDau);
                    mHolder.btnAcceptBattle.setTag(R.id.tag_position, i);
                    mHolder.btnAcceptBattle.setOnClickListener(mOnClickAcceptBattle);
                }
            } else { //co nguoi tham gia
                mHolder.layoutReceiver.setVisibility(View.VISIBLE);
                mHolder.btnAcceptBattle.setVisibility(View.GONE);
                mHolder.tvNoReceiver.setVisibility(View.GONE);
                if (thachDau.getReceivedId().equals(UserManager.getInstance().getUserId())) {
                    mHolder.tvNameReceiver.setText("Bạn");
                } else {
                    mHolder.tvNameReceiver.setText(thachDau.getReceivedName());
                }
                mHolder.imgAvatarReceiver.setImageURI(Uri.parse(thachDau.getReceivedAvatar()));
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is the header, itemList.size() + 1 is the footer, and other positions pick a
        // layout from the entry's odd type. With 3 items, positions 1 to 3 are entries and 4 is
        // the footer. With none, position 1 is the footer.
        return position == 0 ? VIEW_TYPE_HEADER : position == itemList.size() + 1 ?
                VIEW_TYPE_FOOTER : itemList.get(position - 1).getOddType().equals("CorrectScore") ? VIEW_TYPE_DOAN_TY_SO : VIEW_TYPE_THACH_DAU;
    }

    @Override
    public int getItemCount() {
        // Two extra rows for the header and footer, present even when the filtered list is empty.
        return itemList.size() + 2;
    }

    /**
     * A user who is not logged in gets a toast. Otherwise it opens ActivityIntent on
     * FRAGMENT_CHON_TRAN_DAU with next screen "NEXT_CHON_KEO".
     */
    View.OnClickListener mOnCreateThachDau = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!UserManager.getInstance().isLogin()) {
                Toast.makeText(v.getContext(), R.string.please_login, Toast.LENGTH_SHORT).show();
            } else {
                Intent intent = new Intent(v.getContext(), ActivityIntent.class);
                intent.putExtra(ActivityIntent.EXTRA_FRAGMENT_NAME, ActivityIntent.FRAGMENT_CHON_TRAN_DAU);
                intent.putExtra(ActivityIntent.EXTRA_NEXT_SCREEN, "NEXT_CHON_KEO");
                v.getContext().startActivity(intent);
            }
        }
    };

    /**
     * Same flow as mOnCreateThachDau, except that the next-screen extra is "NEXT_DOAN_TYSO".
     */
    View.OnClickListener mOnCreateDoanTySo = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!UserManager.getInstance().isLogin()) {
                Toast.makeText(v.getContext(), R.string.please_login, Toast.LENGTH_SHORT).show();
            } else {
                Intent intent = new Intent(v.getContext(), ActivityIntent.class);
                intent.putExtra(ActivityIntent.EXTRA_FRAGMENT_NAME, ActivityIntent.FRAGMENT_CHON_TRAN_DAU);
                intent.putExtra(ActivityIntent.EXTRA_NEXT_SCREEN, "NEXT_DOAN_TYSO");
                v.getContext().startActivity(intent);
            }
        }
    };

    /**
     * The context is cast to FragmentActivity to reach its support fragment manager. This listener
     * therefore needs the list to be hosted in a FragmentActivity.
     */
    View.OnClickListener mOnClickAcceptBattle = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!UserManager.getInstance().isLogin()) {
                Toast.makeText(v.getContext(), R.string.please_login, Toast.LENGTH_SHORT).show();
            } else {
                ThachDau thachDau = (ThachDau) v.getTag(R.id.tag_object);
                DialogNhanKeo.getInstance(thachDau).show(((FragmentActivity) v.getContext()).getSupportFragmentManager(), null);
            }
        }
    };

    /**
     * Pairs the entry's creator with its receiver when one exists. When the receiver name is empty
     * it pairs the creator with the logged-in user, and only that case requires login. So an entry
     * by A taken by B opens A against B, and an untaken one opens A against the viewer.
     */
    View.OnClickListener mOnShowDoiDau = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ThachDau thachDau = (ThachDau) v.getTag(R.id.tag_object);
            String userId1 = thachDau.getAccountId();
            String userId2;
            if (thachDau.getReceivedName().equals("")) {
                if (!UserManager.getInstance().isLogin()) {
                    Toast.makeText(v.getContext(), R.string.please_login, Toast.LENGTH_SHORT).show();
                    return;
                }
                userId2 = UserManager.getInstance().getUserId();
            } else {
                userId2 = thachDau.getReceivedId();
            }
            Intent intent = new Intent(v.getContext(), ActivityIntent.class);
            intent.putExtra(ActivityIntent.EXTRA_FRAGMENT_NAME, ActivityIntent.FRAGMENT_DOI_DAU);
            intent.putExtra(ActivityIntent.EXTRA_USER_ID_1, userId1);
            intent.putExtra(ActivityIntent.EXTRA_USER_ID_2, userId2);
            v.getContext().startActivity(intent);
        }
    };

    /**
     * Holds the item_thach_dau views, looked up once when the holder is created and reused on
     * every rebind.
     */
    class ThachDauViewHolder extends GeneralAdapter.GeneralViewHolder {
        TextView tvUsername;
        TextView tvTimeCreated;
        ImageView imgAvatar;

        ImageView imgFlagHome;
        ImageView imgFlagAway;
        TextView tvNameHome;
        TextView tvNameAway;
        TextView tvTime;


        ImageView imgAvatarReceiver;
        TextView tvUsernameReciver;
        TextView tvNoReceiver;
        TextView tvBattleStatus;
        TextView tvMoney;

        View layoutReceiver;
        TextView btnAcceptBattle;
        TextView tvDoiDau;
        TextView tvOddSelected;
        TextView tvOddScore;
        TextView tvOddType;

        public ThachDauViewHolder(View itemView) {
            super(itemView);
            imgAvatar = (ImageView) itemView.findViewById(R.id.img_avatar);
            tvUsername = (TextView) itemView.findViewById(R.id.tv_username);
            tvTimeCreated = (TextView) itemView.findViewById(R.id.tv_time_created);

            imgFlagHome = (ImageView) itemView.findViewById(R.id.img_flag_home);
            imgFlagAway = (ImageView) itemView.findViewById(R.id.img_flag_away);
            tvNameHome = (TextView) itemView.findViewById(R.id.tv_name_home);
            tvNameAway = (TextView) itemView.findViewById(R.id.tv_name_away);
            tvTime = (TextView) itemView.findViewById(R.id.tv_time);

            tvOddSelected = (TextView) itemView.findViewById(R.id.tv_odd_selected);
            tvOddScore = (TextView) itemView.findViewById(R.id.tv_odd_score);
            tvOddType = (TextView) itemView.findViewById(R.id.tv_odd_type);

            layoutReceiver = itemView.findViewById(R.id.layout_receiver);
            btnAcceptBattle = (TextView) itemView.findViewById(R.id.btn_accept_battle);
            imgAvatarReceiver = (ImageView) itemView.findViewById(R.id.img_avatar_receiver);
            tvUsernameReciver = (TextView) itemView.findViewById(R.id.tv_username_receiver);
            tvNoReceiver = (TextView) itemView.findViewById(R.id.tv_no_receiver);
            tvBattleStatus = (TextView) itemView.findViewById(R.id.tv_battle_status);
            tvMoney = (TextView) itemView.findViewById(R.id.tv_money);
            tvDoiDau = (TextView) itemView.findViewById(R.id.tv_doi_dau);
        }
    }

    /**
     * Holds the item_doan_ty_so views. The img_avatar and tv_username ids here serve as the
     * creator's avatar and name fields.
     */
    class DoanTySoViewHolder extends GeneralAdapter.GeneralViewHolder {
        TextView tvNameHome;
        TextView tvNameAway;
        ImageView imgFlagHome;
        ImageView imgFlagAway;
        TextView tvTime;

        TextView tvBattleStatus;
        TextView tvMoney;
        TextView tvOddScore;
        View layoutReceiver;

        ImageView imgAvatarPlayer;
        TextView tvNamePlayer;

        ImageView imgAvatarReceiver;
        TextView tvNameReceiver;
        TextView btnAcceptBattle;
        TextView tvNoReceiver;

        public DoanTySoViewHolder(View itemView) {
            super(itemView);
            tvNameHome = (TextView) itemView.findViewById(R.id.tv_name_home);
            tvNameAway = (TextView) itemView.findViewById(R.id.tv_name_away);
            imgFlagHome = (ImageView) itemView.findViewById(R.id.img_flag_home);
            imgFlagAway = (ImageView) itemView.findViewById(R.id.img_flag_away);
            tvTime = (TextView) itemView.findViewById(R.id.tv_time);

            tvBattleStatus = (TextView) itemView.findViewById(R.id.tv_battle_status);
            tvMoney = (TextView) itemView.findViewById(R.id.tv_money);
            tvOddScore = (TextView) itemView.findViewById(R.id.tv_odd_score);

            layoutReceiver = itemView.findViewById(R.id.layout_receiver);
            imgAvatarPlayer = (ImageView) itemView.findViewById(R.id.img_avatar);
            tvNamePlayer = (TextView) itemView.findViewById(R.id.tv_username);

            imgAvatarReceiver = (ImageView) itemView.findViewById(R.id.img_avatar_receiver);
            tvNameReceiver = (TextView) itemView.findViewById(R.id.tv_username_receiver);
            btnAcceptBattle = (TextView) itemView.findViewById(R.id.btn_accept_battle);
            tvNoReceiver = (TextView) itemView.findViewById(R.id.tv_no_receiver);

        }
    }

    /**
     * Holds the two create buttons of header_thach_dau.
     */
    class HeaderViewHolder extends GeneralAdapter.GeneralViewHolder {
        TextView btnCreateBattle;
        TextView btnCreateKeoTySo;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            btnCreateBattle = (TextView) itemView.findViewById(R.id.btn_create_battle);
            btnCreateKeoTySo = (TextView) itemView.findViewById(R.id.btn_create_keo_ty_so);
        }
    }

    /**
     * Holds the load-more button and spinner. onBindViewHolder shows exactly one of them at a
     * time.
     */
    class FooterViewHolder extends GeneralAdapter.GeneralViewHolder {
        TextView btnLoadMore;
        ProgressBar pbLoading;

        public FooterViewHolder(View itemView) {
            super(itemView);

            btnLoadMore = (TextView) itemView.findViewById(R.id.btn_load_more);
            pbLoading = (ProgressBar) itemView.findViewById(R.id.pb_loading);
        }
    }
}
