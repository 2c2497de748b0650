/*
 * Places gold predictions on match 116 through the dialog a price cell opens on the Dự đoán tab.
 * setUp logs in as kop3 and records user 3's points, locked points and the prediction count; the
 * placed prediction is expected under user 3. tearDown trims predictions added after that count
 * and restores both balances, because State carries over between tests. bet types a stake, clears
 * recorded alerts, presses the button and returns the message of the next alert. Each test then
 * checks both the dialog and the backend's State.
 */
package com.lanredor.mball.fragment2.match;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lanredor.football.R;
import com.lanredor.mball.Backend;
import com.lanredor.mball.Screens;
import com.lanredor.mball.activity2.ActivityIntent;
import com.lanredor.mball.backend.State;
import com.lanredor.mball.entity2.user.UserManager;
import com.lanredor.mball.util.Utils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** A gold prediction from a price cell of the match screen's Dự đoán tab. */
@RunWith(RobolectricTestRunner.class)
public class DialogDuDoanTest {
    /**
     * The position of the Châu Á market among the market rows; row 0 is the Châu Âu market.
     */
    private static final int HANDICAP = 1;
    private ActivityController<ActivityIntent> controller;
    private FragmentMatch match;
    private State state;
    private State.User user;
    private long points, pointsLock;
    private int predictions;

    @Before
    public void setUp() throws Exception {
        state = Backend.start().state();
        user = state.users.get("3");
        points = user.points;
        pointsLock = user.pointsLock;
        predictions = state.predictions.size();
        UserManager.getInstance().setUserInfoLogin(Screens.saveLogin(RuntimeEnvironment.getApplication(), "kop3", "111111"));
    }

    @After
    public void tearDown() {
        controller.destroy();
        UserManager.getInstance().setUserInfoLogin(null);
        // Clearing the subList view removes only the predictions appended during the test.
        state.predictions.subList(predictions, state.predictions.size()).clear();
        user.points = points;
        user.pointsLock = pointsLock;
    }

    /** Chelsea - Man City, not started, on its Dự đoán tab as the livescore's "Dự đoán" opens it. */
    private void open() throws Exception {
        controller = Robolectric.buildActivity(ActivityIntent.class,
                ActivityIntent.createIntent(RuntimeEnvironment.getApplication(), ActivityIntent.FRAGMENT_MATCH)
                        .putExtra(ActivityIntent.EXTRA_MATCH_ID, "116")
                        .putExtra(ActivityIntent.EXTRA_MATCH_TAB, FragmentMatch.TAB_DU_DOAN)).setup();
        match = (FragmentMatch) controller.get().getSupportFragmentManager().findFragmentById(R.id.content_container);
        // The markets are added only after the match loads, so this waits for the first one.
        assertTrue(Backend.idleUntil(() -> markets().getChildCount() > 0));
    }

    private ViewGroup markets() {
        return match.fragmentDuDoan.getView().findViewById(R.id.ll_odd_container);
    }

    /** Taps a price cell of a market's first row; the dialog it opened, if any. */
    private Dialog tap(int market, int cell) {
        // If the tap opens no dialog, the latest dialog is still this same object and tap returns
        // null.
        Dialog before = ShadowDialog.getLatestDialog();
        ((ViewGroup) markets().getChildAt(market).findViewById(R.id.ll_odd_container)).getChildAt(0).findViewById(cell).performClick();
        return ShadowDialog.getLatestDialog() == before ? null : ShadowDialog.getLatestDialog();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** Places the stake and waits for the message the app shows about it. */
    private String bet(Dialog dialog, String stake) throws Exception {
        ((EditText) dialog.findViewById(R.id.et_gold_bet)).setText(stake);
        // Cleared first, so an alert from an earlier bet cannot end the wait.
        ShadowAlertDialog.reset();
        dialog.findViewById(R.id.btn_du_doan).performClick();
        assertTrue(Backend.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    @Test
    public void stakeWithinBalanceIsPlacedAndTheNewBalanceShows() throws Exception {
        open();
        Dialog dialog = tap(HANDICAP, R.id.tv_odd_home);
        assertEquals(Utils.formatNumber((int) points), text(dialog, R.id.tv_gold_remain));
        assertEquals("Châu Á", text(dialog, R.id.tv_odd_type));
        assertEquals("Chelsea được chấp 1/2", text(dialog, R.id.tv_selected_odd));
        assertEquals("1.90", text(dialog, R.id.tv_odd_rate));
        ((EditText) dialog.findViewById(R.id.et_gold_bet)).setText("1000");
        // The possible win is stake times price: 1000 × 1.90 = 1900, shown as 1.900 with a dot
        // grouping the thousands.
        assertEquals("1.900", text(dialog, R.id.tv_gold_win));

        assertEquals("Dự đoán thành công", bet(dialog, "1000"));
        assertFalse(dialog.isShowing());
        // A placed stake moves from points into locked points.
        assertEquals(points - 1000, user.points);
        assertEquals(pointsLock + 1000, user.pointsLock);
        State.Prediction placed = state.predictions.get(state.predictions.size() - 1);
        // The newest prediction records match, user id, side, stake and price exactly as placed.
        assertEquals("116 3 home 1000 1.90", placed.match + " " + placed.user + " " + placed.side + " " + placed.stake + " " + placed.price);

        Dialog next = tap(HANDICAP, R.id.tv_odd_away);
        // The second dialog reads both balances after the first bet, so they are refreshed between
        // dialogs.
        assertEquals(Utils.formatNumber((int) (points - 1000)), text(next, R.id.tv_gold_remain));
        assertEquals(Utils.formatNumber((int) (pointsLock + 1000)), text(next, R.id.tv_gold_lock));
        assertEquals("Man City chấp 1/2", text(next, R.id.tv_selected_odd));
    }

    @Test
    public void emptyOrTooLargeStakeIsRefusedAndTheDialogStays() throws Exception {
        open();
        Dialog dialog = tap(0, R.id.tv_odd_draw);
        assertEquals("Hòa", text(dialog, R.id.tv_selected_odd));

        // An empty stake is refused. A stake one above the balance is refused with the balance in
        // the message. The dialog stays open and State is left unchanged.
        assertEquals("Số điểm không hợp lệ", bet(dialog, ""));
        assertTrue(dialog.isShowing());
        assertEquals("Bạn không đủ gold (hiện có " + points + ")", bet(dialog, String.valueOf(points + 1)));
        assertTrue(dialog.isShowing());
        assertEquals(points, user.points);
        assertEquals(predictions, state.predictions.size());
    }

    @Test
    public void handicapLineIsNoPriceAndLoggedOutTapsAskForLogin() throws Exception {
        open();
        // The handicap market has no draw price, so tapping that cell opens no dialog.
        assertEquals(null, tap(HANDICAP, R.id.tv_odd_draw));

        // Once logged out, a price tap shows the please_login toast instead of a dialog.
        UserManager.getInstance().setUserInfoLogin(null);
        assertEquals(null, tap(HANDICAP, R.id.tv_odd_home));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.please_login), ShadowToast.getTextOfLatestToast());
    }
}
