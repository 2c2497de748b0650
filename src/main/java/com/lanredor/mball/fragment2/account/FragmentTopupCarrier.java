/*
 * Lets the user pick a mobile carrier for a card top-up and shows what each card value is worth.
 * initUI fills six price labels from a fixed list of card values scaled by the configured charge
 * rate. It points all three carrier tiles at one shared listener that tracks a single selection.
 * The continue button opens FragmentTopupEnterCode with the type constant that matches the
 * selected tile, on the back stack.
 */
package com.lanredor.mball.fragment2.account;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanredor.football.R;
import com.lanredor.mball.entity2.other.ConfigManager;

public class FragmentTopupCarrier extends Fragment{
    public static FragmentTopupCarrier getInstance() {
        FragmentTopupCarrier fragment = new FragmentTopupCarrier();
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_topup_carrier, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initUI();
    }

    private void initUI() {
        getView().findViewById(R.id.img_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        ((TextView)getView().findViewById(R.id.tv_title)).setText(R.string.topup_vip);

        // Read once when the view is built, so a rate change shows only when the screen is built
        // again.
        float chargeRate = ConfigManager.getInstance().getChargeRate();
        int[] cardValues = new int[]{10, 20, 50, 100, 200, 500};
        // Looks up the ids tv_topup_1 to tv_topup_6 by name, so i = 1 pairs with cardValues[0] =
        // 10. An id of 0 means the layout has no such view, and that label is skipped.
        for (int i = 1; i <= 6; i++) {
            int id = getResources().getIdentifier("tv_topup_" + i, "id", getActivity().getPackageName());
            if (id != 0) {
                TextView tvTopup = (TextView) getView().findViewById(id);
                int cardValue = cardValues[i - 1];
                // The int cast truncates. With a rate of 1.5, card 50 gives "50" and "75". With a
                // rate of 1.25, card 10 gives 12 (12.5 truncated).
                tvTopup.setText(Html.fromHtml(
                        getString(R.string.topup_info)
                                .replace("xxx1", cardValue + "")
                                .replace("xxx2", (int)(cardValue * chargeRate) + "")));
            }
        }

        getView().findViewById(R.id.layout_topup_mobiphone).setOnClickListener(mOnSelectCarrier);
        getView().findViewById(R.id.layout_topup_vinaphone).setOnClickListener(mOnSelectCarrier);
        getView().findViewById(R.id.layout_topup_viettel).setOnClickListener(mOnSelectCarrier);

        getView().findViewById(R.id.btn_continue).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mobiphone is the default; only the Vinaphone and Viettel tile ids override it.
                String carrierType = FragmentTopupEnterCode.TYPE_MOBIPHONE;
                if (selectedCarrier.getId() == R.id.layout_topup_vinaphone) carrierType = FragmentTopupEnterCode.TYPE_VINAPHONE;
                if (selectedCarrier.getId() == R.id.layout_topup_viettel) carrierType = FragmentTopupEnterCode.TYPE_VIETTEL;

                // add keeps this screen underneath, and the back stack entry lets back return to
                // it.
                getFragmentManager().beginTransaction()
                        .add(R.id.content_container, FragmentTopupEnterCode.getInstance(carrierType))
                        .addToBackStack(null)
                        .commit();
            }
        });
    }

    /**
     * Null until a tile is tapped. The tile listener is also what enables btn_continue, whose
     * click handler reads this field.
     */
    View selectedCarrier;
    View.OnClickListener mOnSelectCarrier = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            getView().findViewById(R.id.btn_continue).setEnabled(true);

            // Clearing the previous tile keeps exactly one carrier shown as selected.
            if (selectedCarrier != null)
                selectedCarrier.setSelected(false);

            selectedCarrier = v;
            selectedCarrier.setSelected(true);
        }
    };
}
