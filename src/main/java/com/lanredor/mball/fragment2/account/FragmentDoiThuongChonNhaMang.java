/*
 * Takes a denomination in thousands from getInstance and lets the user pick one of three carriers
 * by tapping its image. Continue maps the tapped view's id to a carrier name and submits a
 * card-exchange request. The request carries the amount converted to units, the carrier, and the
 * current session and user ids. A non-cancellable loading dialog stays up while the request is
 * pending. On success, a result screen built from the response body is added on top.
 */
package com.lanredor.mball.fragment2.account;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.lanredor.football.R;
import com.lanredor.mball.api.PaymentAPI;
import com.lanredor.mball.api.Utils;
import com.lanredor.mball.dialog2.DialogLoading;
import com.lanredor.mball.entity2.user.DoiThuongResponse;
import com.lanredor.mball.entity2.user.UserManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/*
 * Chọn nhà mạng trước khi Đổi thẻ cào
 * */
public class FragmentDoiThuongChonNhaMang extends Fragment {
    View selectedNhaMang;
    int selectedMenhGia;
    /**
     * Created in initUI and made non-cancellable, so the user cannot leave or re-tap while a
     * request is in flight.
     */
    DialogLoading mDialogLoading;

    /**
     * The denomination is kept in a plain field set here, not in fragment arguments.
     */
    public static FragmentDoiThuongChonNhaMang getInstance(int selectedMenhGia) {
        FragmentDoiThuongChonNhaMang mFragment = new FragmentDoiThuongChonNhaMang();
        mFragment.init(selectedMenhGia);
        return mFragment;
    }

    private void init(int selectedMenhGia) {
        this.selectedMenhGia = selectedMenhGia;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_doi_thuong_chon_nha_mang, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initUI();
    }

    private void initUI() {
        mDialogLoading = new DialogLoading(getContext());
        mDialogLoading.setCancellable(false);
        // Makes the root consume taps so they do not fall through to the denomination screen below
        // it.
        getView().setOnClickListener(null);
        getView().findViewById(R.id.img_back).setOnClickListener(v -> getActivity().onBackPressed());
        ((TextView) getView().findViewById(R.id.tv_title)).setText("Chọn nhà mạng");
        getView().findViewById(R.id.img_mobiphone).setOnClickListener(mOnClickNhaMang);
        getView().findViewById(R.id.img_vinaphone).setOnClickListener(mOnClickNhaMang);
        getView().findViewById(R.id.img_viettel).setOnClickListener(mOnClickNhaMang);
        getView().findViewById(R.id.btn_continue).setOnClickListener(v -> {
            if (selectedNhaMang == null)
                Toast.makeText(getActivity(), "Vui lòng chọn nhà mạng", Toast.LENGTH_SHORT).show();
            else {
                // Only the three carrier images get mOnClickNhaMang, so a selected view always
                // matches one of the branches below.
                String nhamang = "";
                if (selectedNhaMang.getId() == R.id.img_mobiphone)
                    nhamang = "mobifone";
                else if (selectedNhaMang.getId() == R.id.img_vinaphone)
                    nhamang = "vinaphone";
                else if (selectedNhaMang.getId() == R.id.img_viettel)
                    nhamang = "viettel";

                doiThuong(selectedMenhGia, nhamang);
            }
        });
    }

    View.OnClickListener mOnClickNhaMang = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Keeps a single carrier highlighted by clearing the previous one first.
            if (selectedNhaMang != null)
                selectedNhaMang.setSelected(false);
            selectedNhaMang = v;
            selectedNhaMang.setSelected(true);
        }
    };

    private void doiThuong(int menhGia, String nhamang) {
        mDialogLoading.show();
        // The denomination is in thousands, so 50 becomes the string "50000".
        Call<DoiThuongResponse> call = PaymentAPI.Builder.build().doiThuong(menhGia * 1000 + "", nhamang, UserManager.getInstance().getSessionId(), UserManager.getInstance().getUserId());
        call.enqueue(new Callback<DoiThuongResponse>() {
            @Override
            public void onResponse(Call<DoiThuongResponse> call, Response<DoiThuongResponse> response) {
                // Callbacks can arrive after the user has left this screen. Returning early avoids
                // touching the activity or fragment manager then.
                if (!isVisible()) return;
                mDialogLoading.dismiss();
                // The result screen is shown only when Utils.checkNoErrorShowDialog returns true.
                if (Utils.checkNoErrorShowDialog(response, getActivity())) {
                    // Unlike the previous step, this transaction is not added to the back stack.
                    getFragmentManager().beginTransaction()
                            .add(R.id.content_container, FragmentDoiThuongThanhCong.getInstance(response.body()))
                            .commit();
                }
            }

            @Override
            public void onFailure(Call<DoiThuongResponse> call, Throwable t) {
                if (!isVisible()) return;
                mDialogLoading.dismiss();
                t.printStackTrace();
                // Reports the network or conversion failure to the user through the shared error
                // dialog.
                Utils.showDialogError(getActivity(), t);
            }
        });
    }
}
