/*
 * Shows a head-to-head screen for two user ids: names, avatars, gold, win/draw/loss counts and a
 * list. getInstance stores both ids in fields and in the arguments. onCreateView inflates the
 * layout and binds the views. onViewCreated restores the ids if needed, sets up the screen and
 * starts the download. The asynchronous getDoiDau call shows a loading dialog. On success,
 * displayData fills the views and the two hidden panels are revealed. initUI must run before
 * downloadData, because it creates the dialog that downloadData shows.
 */
package com.lanredor.mball.fragment2.thachdau;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanredor.football.R;
import com.lanredor.mball.adapter2.DoiDauAdapter;
import com.lanredor.mball.adapter2.SpacesItemDecoration;
import com.lanredor.mball.api.ThachDauAPI;
import com.lanredor.mball.api.Utils;
import com.lanredor.mball.dialog2.DialogLoading;
import com.lanredor.mball.entity2.thachdau.DoiDauData;
import com.lanredor.mball.entity2.thachdau.DoiDauResponse;
import com.lanredor.mball.entity2.user.UserManager;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentDoiDau extends Fragment {

    @BindView(R.id.layout_user)
    View layoutUser;

    @BindView(R.id.layout_info)
    View layoutInfo;

    @BindView(R.id.tv_username_1)
    TextView tvUsername1;

    @BindView(R.id.tv_username_2)
    TextView tvUsername2;

    @BindView(R.id.img_avatar_1)
    ImageView imgAvatar1;

    @BindView(R.id.img_avatar_2)
    ImageView imgAvatar2;

    @BindView(R.id.tv_gold_1)
    TextView tvGold1;

    @BindView(R.id.tv_gold_2)
    TextView tvGold2;

    @BindView(R.id.tv_win_1)
    TextView tvWin1;

    @BindView(R.id.tv_win_2)
    TextView tvWin2;

    @BindView(R.id.tv_draw)
    TextView tvDraw;

    @BindView(R.id.rv_doidau)
    RecyclerView rvDoiDau;

    /**
     * Created in initUI, shown when the download starts and dismissed in either callback.
     */
    DialogLoading mDialogLoading;
    /**
     * Set directly by getInstance, or read back from the arguments in onViewCreated.
     */
    String userId1;
    String userId2;

    public FragmentDoiDau() {
    }

    /**
     * Both ids must be non-null, because displayData calls equals on each of them. They are also
     * kept in the arguments, from which a recreated fragment reads them back.
     */
    public static FragmentDoiDau getInstance(String userId1, String userId2) {
        FragmentDoiDau fragment = new FragmentDoiDau();
        fragment.userId1 = userId1;
        fragment.userId2 = userId2;
        Bundle args = new Bundle();
        args.putString("userId1", userId1);
        args.putString("userId2", userId2);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_doidau, container, false);
        // Fills the @BindView fields from the inflated view. The fields are usable only after this
        // call.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // When the instance comes from the no-argument constructor, as on recreation, the fields
        // set by getInstance are null, but the arguments still hold both ids. Only userId1 is
        // checked, and both ids are reloaded together.
        if (userId1 == null) {
            userId1 = getArguments().getString("userId1");
            userId2 = getArguments().getString("userId2");
        }
        initUI();
        downloadData();
    }

    private void initUI() {
        // img_close and tv_title are found directly and are not bound fields. The close button
        // hands off to the activity's back handling.
        getView().findViewById(R.id.img_close).setOnClickListener(v -> {
            getActivity().onBackPressed();
        });
        ((TextView) getView().findViewById(R.id.tv_title)).setText("Đối đầu");
        mDialogLoading = new DialogLoading(getActivity());
    }

    private void downloadData() {
        mDialogLoading.show();
        // Both panels stay hidden until a successful response, so unfilled views never show while
        // the request runs.
        layoutUser.setVisibility(View.GONE);
        layoutInfo.setVisibility(View.GONE);
        Call<DoiDauResponse> call = ThachDauAPI.Builder.build().getDoiDau(userId1,userId2);
        call.enqueue(new Callback<DoiDauResponse>() {
            @Override public void onResponse(Call<DoiDauResponse> call, Response<DoiDauResponse> response) {
                // The callback arrives after the request completes, so views are touched only
                // while the fragment is still visible.
                if (isVisible()) {
                    mDialogLoading.dismiss();
                    // The data is displayed and the panels revealed only when
                    // checkNoErrorShowDialog returns true. Otherwise both panels stay hidden.
                    if (Utils.checkNoErrorShowDialog(response, getActivity())) {
                        displayData(response.body());
                        layoutUser.setVisibility(View.VISIBLE);
                        layoutInfo.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override public void onFailure(Call<DoiDauResponse> call, Throwable t) {
                if (isVisible()) {
                    mDialogLoading.dismiss();
                    // On a network failure the panels stay hidden and only the error dialog
                    // appears.
                    Utils.showDialogError(getActivity(), t);
                }
            }
        });
    }

    private void displayData(DoiDauResponse doiDauResponse) {
        DoiDauData data = doiDauResponse.data;
        tvUsername1.setText(data.user1Name);
        // If an id matches the signed-in user, the server name is replaced by a fixed label.
        // Calling equals on userId1 requires it to be non-null.
        if (userId1.equals(UserManager.getInstance().getUserId())) {
            tvUsername1.setText("Bạn");
        }
        tvUsername2.setText(data.user2Name);
        if (userId2.equals(UserManager.getInstance().getUserId())) {
            tvUsername2.setText("Bạn");
        }
        imgAvatar1.setImageURI(Uri.parse(data.user1Logo));
        imgAvatar2.setImageURI(Uri.parse(data.user2Logo));
        // gold1 and gold2 are numeric objects, turned into int before formatting.
        tvGold1.setText(com.lanredor.mball.util.Utils.formatNumber(data.gold1.intValue()));
        tvGold2.setText(com.lanredor.mball.util.Utils.formatNumber(data.gold2.intValue()));
        // Appending "" turns each count into text. tvWin2 takes totalLose, so the counts read from
        // user 1's side, and user 1's losses show as user 2's wins.
        tvWin1.setText(data.totalWin + "");
        tvDraw.setText(data.totalDraw + "");
        tvWin2.setText(data.totalLose + "");

        rvDoiDau.setLayoutManager(new LinearLayoutManager(getActivity()));
        // A spacing of 10 dp is turned into pixels for the current screen before it is used as the
        // item gap.
        rvDoiDau.addItemDecoration(new SpacesItemDecoration(com.lanredor.mball.util.Utils.dp2px(getActivity(), 10)));
        // The raw cast requires data.list to be an ArrayList at runtime; any other List type
        // throws ClassCastException.
        DoiDauAdapter adapter = new DoiDauAdapter((ArrayList) data.list);
        rvDoiDau.setAdapter(adapter);

        // An empty list still gets an adapter with zero items. The reload and no-result views are
        // shown on top of it.
        if (data.list.size() == 0) {
            getView().findViewById(R.id.layout_reload).setVisibility(View.VISIBLE);
            getView().findViewById(R.id.tv_no_result).setVisibility(View.VISIBLE);
        }
    }
}
