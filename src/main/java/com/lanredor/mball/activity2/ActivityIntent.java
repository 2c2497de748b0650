/*
 * Hosts one fragment chosen by a string extra, so other screens open a fragment by launching this
 * activity. createIntent builds the launch Intent with EXTRA_FRAGMENT_NAME set, and callers add
 * any screen-specific EXTRA_ keys before starting it. On first creation initFragment maps the name
 * to a fragment, passes it the related extras and adds it to content_container. On recreation the
 * fragment manager restores that fragment instead. A name that matches no branch, or
 * FRAGMENT_VIEW_USER, leaves the container empty.
 */
package com.lanredor.mball.activity2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.lanredor.football.R;
import com.lanredor.mball.fragment2.account.FragmentBettingManagement;
import com.lanredor.mball.fragment2.account.FragmentDoiThuongChonMenhGia;
import com.lanredor.mball.fragment2.account.FragmentLogin;
import com.lanredor.mball.fragment2.account.FragmentRegister1;
import com.lanredor.mball.fragment2.account.FragmentThachDauManagement;
import com.lanredor.mball.fragment2.account.FragmentTopupCarrier;
import com.lanredor.mball.fragment2.account.FragmentUserUpdate;
import com.lanredor.mball.fragment2.main.FragmentWebLoad;
import com.lanredor.mball.fragment2.match.FragmentMatch;
import com.lanredor.mball.fragment2.notify.FragmentSelectTelco;
import com.lanredor.mball.fragment2.reward.FragmentRewardDetails2;
import com.lanredor.mball.fragment2.thachdau.FragmentChonTranDau;
import com.lanredor.mball.fragment2.thachdau.FragmentDoiDau;
import com.lanredor.mball.util.MyLog;

public class ActivityIntent extends FragmentActivity {
    /**
     * Key of the extra that selects the screen; its value is expected to be one of the FRAGMENT_
     * constants below.
     */
    public static String EXTRA_FRAGMENT_NAME = "EXTRA_FRAGMENT_NAME";

    /**
     * FRAGMENT_ fields are screen names matched in initFragment; the EXTRA_ fields listed after a
     * name are the keys read for that screen.
     */
    public static String FRAGMENT_CHON_TRAN_DAU = "FRAGMENT_CHON_TRAN_DAU";
    public static String EXTRA_NEXT_SCREEN = "EXTRA_NEXT_SCREEN";

    public static String FRAGMENT_REWARD_DETAILS = "FRAGMENT_REWARD_DETAILS";
    public static String EXTRA_REWARD_ID = "EXTRA_REWARD_ID";

    public static String FRAGMENT_BATTLE_MANAGEMENT = "FRAGMENT_BATTLE_MANAGEMENT";

    public static String FRAGMENT_BETTING_MANAGEMENT = "FRAGMENT_BETTING_MANAGEMENT";

    public static String FRAGMENT_TOPUP_VIP = "FRAGMENT_TOPUP_VIP";

    public static String FRAGMENT_LOGIN = "FRAGMENT_LOGIN";
    public static String FRAGMENT_REGISTER = "FRAGMENT_REGISTER";

    public static String FRAGMENT_MATCH = "FRAGMENT_MATCH";
    public static String EXTRA_MATCH_ID = "EXTRA_MATCH_ID";
    public static String EXTRA_MONEY_REWARD = "EXTRA_MONEY_REWARD";
    public static String EXTRA_MATCH_TAB = "EXTRA_MATCH_TAB"; //tab to open in the match screen

    /**
     * FRAGMENT_READ_NEWS and FRAGMENT_WEB_LOAD both open FragmentWebLoad with the EXTRA_URL value.
     */
    public static String FRAGMENT_READ_NEWS = "FRAGMENT_READ_NEWS";
    public static String FRAGMENT_WEB_LOAD = "FRAGMENT_WEB_LOAD";
    public static String EXTRA_URL = "EXTRA_URL";


    public static String FRAGMENT_DOI_THUONG_CHON_MENH_GIA = "FRAGMENT_DOI_THUONG_CHON_MENH_GIA";

    public static String FRAGMENT_DOI_DAU = "FRAGMENT_DOI_DAU";
    public static String EXTRA_USER_ID_1 = "EXTRA_USER_ID_1"; //doi dau voi user nao
    public static String EXTRA_USER_ID_2 = "EXTRA_USER_ID_2"; //doi dau voi user nao

    public static String FRAGMENT_UPDATE_USER_INFO = "FRAGMENT_UPDATE_USER_INFO";

    public static String FRAGMENT_VIEW_USER = "FRAGMENT_VIEW_USER";

    public static String FRAGMENT_TAKE_REWARD = "FRAGMENT_TAKE_REWARD";
    /**
     * Read only for FRAGMENT_TAKE_REWARD and passed to FragmentSelectTelco as the notify id
     * followed by the money value.
     */
    public static String EXTRA_NOTIFY_ID = "EXTRA_NOTIFY_ID";
    public static String EXTRA_MONEY = "EXTRA_MONEY";

    public static Object workingObject;

    /**
     * Builds an explicit intent for this activity. For example, createIntent(ctx, FRAGMENT_MATCH)
     * plus putExtra(EXTRA_MATCH_ID, id) opens FragmentMatch for that id.
     */
    public static Intent createIntent(Context context, String fragmentName) {
        Intent intent = new Intent(context, ActivityIntent.class);
        intent.putExtra(EXTRA_FRAGMENT_NAME, fragmentName);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intent_fragment);
        // Skipped on recreation because the fragment manager restores the fragment already in
        // content_container; adding it again would stack a second copy.
        if (savedInstanceState == null) {
            initFragment();
        }
    }

    private void initFragment() {
        Fragment targetFragment = null;
        // Compared with equals against each constant in turn, and the first match decides the
        // fragment.
        String extraFragmentName = getIntent().getStringExtra(EXTRA_FRAGMENT_NAME);

        if (extraFragmentName.equals(FRAGMENT_CHON_TRAN_DAU)) {
            targetFragment = FragmentChonTranDau.getInstance();
            // getStringExtra returns null when the caller did not add EXTRA_NEXT_SCREEN, and that
            // null is passed on as it is.
            String nextScreen = getIntent().getStringExtra(EXTRA_NEXT_SCREEN);
            ((FragmentChonTranDau) targetFragment).setNextScreen(nextScreen);

        } else if (extraFragmentName.equals(FRAGMENT_REWARD_DETAILS)) {
            String rewardId = getIntent().getStringExtra(EXTRA_REWARD_ID);
            targetFragment = FragmentRewardDetails2.getInstance(rewardId);

        } else if (extraFragmentName.equals(FRAGMENT_BATTLE_MANAGEMENT)) {
            targetFragment = FragmentThachDauManagement.getInstance();

        } else if (extraFragmentName.equals(FRAGMENT_TOPUP_VIP)) {
            targetFragment = FragmentTopupCarrier.getInstance();

        } else if (extraFragmentName.equals(FRAGMENT_LOGIN)) {
            targetFragment = FragmentLogin.getInstance();

        } else if (extraFragmentName.equals(FRAGMENT_REGISTER)) {
            targetFragment = FragmentRegister1.getInstance();

        } else if (extraFragmentName.equals(FRAGMENT_BETTING_MANAGEMENT)) {
            targetFragment = FragmentBettingManagement.getInstance();

        } else if (extraFragmentName.equals(FRAGMENT_MATCH)) {
            String matchId = getIntent().getStringExtra(EXTRA_MATCH_ID);
            targetFragment = FragmentMatch.getInstance(matchId);

            // The match id is always passed, while the reward and the tab are set on the fragment
            // only when their extras are present.
            if(getIntent().getStringExtra(EXTRA_MONEY_REWARD) != null){
                String moneyReward = getIntent().getStringExtra(EXTRA_MONEY_REWARD);
                ((FragmentMatch)targetFragment).setMoneyReward(moneyReward);
            }

            if(getIntent().getStringExtra(EXTRA_MATCH_TAB) != null){
                String targetTab = getIntent().getStringExtra(EXTRA_MATCH_TAB);
                ((FragmentMatch)targetFragment).setTargetTab(targetTab);
            }

        } else if (extraFragmentName.equals(FRAGMENT_READ_NEWS)) {
            String url = getIntent().getStringExtra(EXTRA_URL);
            targetFragment = FragmentWebLoad.getInstance(url);

        } else if (extraFragmentName.equals(FRAGMENT_DOI_THUONG_CHON_MENH_GIA)) {
            targetFragment = FragmentDoiThuongChonMenhGia.getInstance();

        } else if (extraFragmentName.equals(FRAGMENT_DOI_DAU)) {
            String userId1 = getIntent().getStringExtra(EXTRA_USER_ID_1);
            String userid2 = getIntent().getStringExtra(EXTRA_USER_ID_2);
            // The two user ids are passed to FragmentDoiDau in the same order as their keys.
            targetFragment = FragmentDoiDau.getInstance(userId1, userid2);

        } else if (extraFragmentName.equals(FRAGMENT_UPDATE_USER_INFO)) {
            targetFragment = FragmentUserUpdate.getInstance();

        } else if (extraFragmentName.equals(FRAGMENT_WEB_LOAD)) {
            String url = getIntent().getStringExtra(EXTRA_URL);
            targetFragment = FragmentWebLoad.getInstance(url);

        } else if (extraFragmentName.equals(FRAGMENT_VIEW_USER)) {
            // no fragment for this screen
        } else if (extraFragmentName.equals(FRAGMENT_TAKE_REWARD)) {
            String notifyId = getIntent().getStringExtra(EXTRA_NOTIFY_ID);
            String money = getIntent().getStringExtra(EXTRA_MONEY);
            targetFragment = FragmentSelectTelco.getInstance(notifyId, money);

        }

        // targetFragment is still null for FRAGMENT_VIEW_USER and for any unknown name, so nothing
        // is added and only the layout shows. Plain commit is used because this runs from
        // onCreate, before any state is saved.
        if (targetFragment != null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.content_container, targetFragment)
                    .commit();
        }
    }

    @Override
    public void onBackPressed() {
        // Logs the back stack size, then the default handling pops a back stack entry or finishes
        // the activity when the stack is empty.
        MyLog.log("IntentFragmentActivity onBackPress(), stack size=" + getSupportFragmentManager().getBackStackEntryCount());
        super.onBackPressed();
    }

}
