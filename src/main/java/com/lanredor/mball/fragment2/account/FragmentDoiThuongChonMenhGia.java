/*
 * Lists six card denominations, each row showing a point cost and a face value in thousands, and
 * lets the user select exactly one. The cost is the face value multiplied by one plus the
 * configured withdraw rate, with the fractional part dropped. Each row carries its denomination in
 * a view tag, so the continue handler reads the choice from the selected view alone. Continue
 * stacks the carrier-selection fragment on top, passing the chosen denomination.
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
import com.lanredor.mball.entity2.other.ConfigManager;

/*
 * Chọn mệnh giá trước khi đổi thẻ cào
 * */
public class FragmentDoiThuongChonMenhGia extends Fragment {
    /**
     * Parallel to menhGiaId by index, so both arrays must keep the same length and order.
     */
    int[] menhGia = {10, 20, 50, 100, 200, 500};
    int[] menhGiaId = {R.id.item_doi_thuong_1, R.id.item_doi_thuong_2, R.id.item_doi_thuong_3,
            R.id.item_doi_thuong_4, R.id.item_doi_thuong_5, R.id.item_doi_thuong_6};

    /**
     * The currently selected row, or null until the user taps one.
     */
    View selectedMoney;

    public static FragmentDoiThuongChonMenhGia getInstance() {
        FragmentDoiThuongChonMenhGia mFragment = new FragmentDoiThuongChonMenhGia();
        return mFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_doi_thuong_chon_menh_gia, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initUI();
    }

    private void initUI() {
        // Setting any click listener makes the root clickable, so taps are consumed here instead
        // of reaching the fragment underneath. Screens are added on top rather than replaced.
        getView().setOnClickListener(null);
        getView().findViewById(R.id.img_back).setOnClickListener(v -> getActivity().onBackPressed());
        ((TextView) getView().findViewById(R.id.tv_title)).setText("Chọn Mệnh Giá");
        // For example, a rate of 0.2 gives 1.2, so the 50k row shows 60.
        float withdrawRate = 1 + ConfigManager.getInstance().getWithdrawRate();
        for (int i = 0; i < menhGiaId.length; i++) {
            ((TextView) getView().findViewById(menhGiaId[i]).findViewById(R.id.tv_doi_thuong_left)).setText((int) (menhGia[i] * withdrawRate) + "");
            ((TextView) getView().findViewById(menhGiaId[i]).findViewById(R.id.tv_doi_thuong_right)).setText(menhGia[i] + "k");
            // Read back in the continue handler, so the denomination never has to be looked up
            // again.
            getView().findViewById(menhGiaId[i]).setTag(R.id.tag_money, menhGia[i]);
            getView().findViewById(menhGiaId[i]).setOnClickListener(mOnClickMenhGia);
        }
        getView().findViewById(R.id.btn_continue).setOnClickListener(v -> {
            if (selectedMoney == null)
                Toast.makeText(getActivity(), "Vui lòng chọn mệnh giá thẻ", Toast.LENGTH_SHORT).show();
            else {
                // The tag was stored as an Integer boxed from int, so the cast unboxes it.
                int selectedMenhGia = (int) selectedMoney.getTag(R.id.tag_money);
                // Added to the back stack, so back removes the carrier screen and returns here
                // with the selection still marked.
                getFragmentManager().beginTransaction()
                        .add(R.id.content_container, FragmentDoiThuongChonNhaMang.getInstance(selectedMenhGia))
                        .addToBackStack(null)
                        .commit();
            }
        });
    }

    View.OnClickListener mOnClickMenhGia = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Clears the previous highlight so that only one row is selected at a time.
            if (selectedMoney != null)
                selectedMoney.setSelected(false);
            selectedMoney = v;
            selectedMoney.setSelected(true);
        }
    };
}
