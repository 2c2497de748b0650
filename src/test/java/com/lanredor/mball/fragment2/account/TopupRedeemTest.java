/*
 * Covers two account-tab flows on ActivityIntent. One buys VIP with a phone card: carrier, then
 * code and serial, then the backend's answer. The other spends VIP points on a card from the
 * backend's stock: denomination, then carrier, then the card. open logs in through
 * Screens.saveLogin, records the user's VIP points and topup count, and opens the screen through
 * Screens.openFromAccountTab. tearDown restores those State values under state's monitor and
 * returns cards the user took, so tests do not see each other's changes.
 */
package com.lanredor.mball.fragment2.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;

import com.lanredor.football.R;
import com.lanredor.mball.Backend;
import com.lanredor.mball.Screens;
import com.lanredor.mball.activity2.ActivityIntent;
import com.lanredor.mball.backend.State;
import com.lanredor.mball.entity2.user.UserManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** VIP top-up by phone card and redeeming VIP points for a card, from the account tab. */
@RunWith(RobolectricTestRunner.class)
public class TopupRedeemTest {
    private final List<ActivityController<?>> controllers = new ArrayList<>();
    private State state;
    /**
     * The user under test, with the VIP points and topup count recorded before the screen opened;
     * tearDown restores from these.
     */
    private State.User user;
    private long vipBefore;
    private int topupsBefore;
    private ActivityIntent screen;

    @Before
    public void setUp() {
        state = Backend.start().state();
        UserManager.getInstance().setUserInfoLogin(null);
    }

    @After
    public void tearDown() {
        for (ActivityController<?> c : controllers) c.destroy();
        // Skipped when open never ran. The restore runs under state's monitor, like the tests' own
        // synchronized blocks.
        if (user != null) synchronized (state) {
            user.paid = false;
            user.vipPoints = vipBefore;
            while (state.topups.size() > topupsBefore) state.topups.remove(state.topups.size() - 1);
            // Any card handed to this user during the test goes back to the stock.
            state.cards.forEach(c -> { if (user.id.equals(c.usedBy)) c.usedBy = null; });
        }
        UserManager.getInstance().setUserInfoLogin(null);
    }

    /** Logs in, taps an entry of the account tab and opens the screen it starts. */
    private void open(String username, String password, int entry) throws Exception {
        Screens.saveLogin(RuntimeEnvironment.getApplication(), username, password);
        user = state.userByName(username);
        // Baselines are taken before the screen opens, so every change made through it is measured
        // against them.
        vipBefore = user.vipPoints;
        topupsBefore = state.topups.size();
        screen = Screens.openFromAccountTab(controllers, entry);
    }

    private Fragment top() {
        List<Fragment> fragments = screen.getSupportFragmentManager().getFragments();
        // The last fragment in the manager's list is treated as the current step.
        return fragments.get(fragments.size() - 1);
    }

    private View topView(int id) {
        return top().getView().findViewById(id);
    }

    private void type(int id, String text) {
        ((EditText) topView(id)).setText(text);
    }

    private String dialogMessage() throws Exception {
        // Waits for any dialog, then returns its message. It reads the latest dialog shown,
        // whichever step produced it.
        assertTrue(Backend.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    @Test
    public void topupListsCardsThenTheCarrierAnswersUnpaid() throws Exception {
        open("player1", "123456", R.id.btn_topup_vip);

        List<String> texts = Screens.texts(top().getView());
        // Each denomination must be listed with its VIP value, computed with integer division: for
        // example, a rate of 120 turns the 50k card into 60k VIP.
        for (int value : new int[]{10, 20, 50, 100, 200, 500})
            assertTrue(texts.toString(), texts.contains("Thẻ " + value + "k = " + value * state.config.chargeRate / 100 + "k VIP"));
        // Continue stays disabled until a carrier is tapped.
        assertFalse(topView(R.id.btn_continue).isEnabled());
        topView(R.id.layout_topup_viettel).performClick();
        assertTrue(topView(R.id.btn_continue).isEnabled());
        topView(R.id.btn_continue).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(top() instanceof FragmentTopupEnterCode);

        // continue needs both the code and the serial
        assertFalse(topView(R.id.btn_continue).isEnabled());
        // Continue needs both fields non-blank after trimming. A code of only spaces disables it
        // again, and the same code padded with spaces enables it.
        type(R.id.et_code, "312345678901");
        assertFalse(topView(R.id.btn_continue).isEnabled());
        type(R.id.et_serial, "10001234567");
        assertTrue(topView(R.id.btn_continue).isEnabled());
        type(R.id.et_code, "  ");
        assertFalse(topView(R.id.btn_continue).isEnabled());
        type(R.id.et_code, " 312345678901 ");
        assertTrue(topView(R.id.btn_continue).isEnabled());
        topView(R.id.btn_continue).performClick();

        // This test does not set paid, so the carrier's refusal comes back in a dialog. The form
        // stays on top, and neither VIP points nor the topup list change.
        assertEquals("Nạp thẻ không thành công: nhà mạng chưa xác nhận thanh toán thẻ", dialogMessage());
        assertTrue(top() instanceof FragmentTopupEnterCode);
        assertEquals(vipBefore, user.vipPoints);
        assertEquals(topupsBefore, state.topups.size());
    }

    @Test
    public void topupTheCarrierAcceptsShowsSuccess() throws Exception {
        open("player1", "123456", R.id.btn_topup_vip);
        // With paid set, the test expects the backend to accept the card.
        user.paid = true;
        topView(R.id.layout_topup_vinaphone).performClick();
        topView(R.id.btn_continue).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        type(R.id.et_code, " 41230000001 ");
        type(R.id.et_serial, "62000000001");
        topView(R.id.btn_continue).performClick();

        // After success, the success screen is the only fragment left, and it shows topupValue in
        // thousands: 50000 appears as "50k".
        assertTrue(Backend.idleUntil(() -> top() instanceof FragmentTopupSuccess));
        assertEquals(1, screen.getSupportFragmentManager().getFragments().size());
        assertTrue(Screens.texts(top().getView()).contains("Bạn đã nạp thành công thẻ " + user.topupValue / 1000 + "k"));
        // VIP rises by topupValue * chargeRate / 100: 50000 at a rate of 120 adds 60000.
        assertEquals(vipBefore + user.topupValue * state.config.chargeRate / 100, user.vipPoints);
        // The new record sits at index topupsBefore, and the code must arrive without the spaces
        // typed around it.
        assertEquals("vinaphone", state.topups.get(topupsBefore).get("telco"));
        assertEquals("41230000001", state.topups.get(topupsBefore).get("card_no"));
    }

    @Test
    public void redeemGivesACardFromTheStockForVipPoints() throws Exception {
        open("player1", "123456", R.id.btn_doi_thuong);
        // The first free 20000 Viettel card in stock is the one the test expects to receive.
        State.Card card = state.cards.stream().filter(c -> c.usedBy == null && c.telco.equals("viettel") && c.value == 20000)
                .findFirst().get();
        // The cost is the face value plus withdrawRate percent, floored: at a rate of 10, 20000 +
        // 2000 gives 22000, listed as "22".
        long cost = 20000 + 20000 * state.config.withdrawRate / 100;

        List<String> texts = Screens.texts(top().getView());
        // The cost in thousands must be the text just before "20k" in the screen's text order.
        assertEquals(texts.indexOf("20k") - 1, texts.indexOf(String.valueOf(cost / 1000)));
        topView(R.id.item_doi_thuong_2).performClick();
        topView(R.id.btn_continue).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(top() instanceof FragmentDoiThuongChonNhaMang);
        topView(R.id.img_viettel).performClick();
        topView(R.id.btn_continue).performClick();

        // The success screen shows that card's number and serial. The card must be marked used by
        // this user and the cost taken from the user's VIP points.
        assertTrue(Backend.idleUntil(() -> top() instanceof FragmentDoiThuongThanhCong));
        List<String> shown = Screens.texts(top().getView());
        assertTrue(shown.toString(), shown.contains(card.no) && shown.contains(card.serial));
        assertEquals(user.id, card.usedBy);
        assertEquals(vipBefore - cost, user.vipPoints);
    }

    @Test
    public void redeemAsksForADenominationAndACarrierFirst() throws Exception {
        open("player1", "123456", R.id.btn_doi_thuong);
        // Continue without a denomination shows a toast and leaves the step unchanged. The same
        // happens on the carrier step, and no dialog is shown.
        topView(R.id.btn_continue).performClick();
        assertEquals("Vui lòng chọn mệnh giá thẻ", ShadowToast.getTextOfLatestToast());
        assertTrue(top() instanceof FragmentDoiThuongChonMenhGia);

        topView(R.id.item_doi_thuong_1).performClick();
        topView(R.id.btn_continue).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        topView(R.id.btn_continue).performClick();
        assertEquals("Vui lòng chọn nhà mạng", ShadowToast.getTextOfLatestToast());
        assertTrue(top() instanceof FragmentDoiThuongChonNhaMang);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void redeemWithTooFewVipPointsShowsTheRefusal() throws Exception {
        // This test expects newbie4 to lack enough points for the 10k card. The refusal must quote
        // the cost, computed as above, and the points recorded in open, and no card is handed out.
        open("newbie4", "222222", R.id.btn_doi_thuong);
        topView(R.id.item_doi_thuong_1).performClick();
        topView(R.id.btn_continue).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        topView(R.id.img_mobiphone).performClick();
        topView(R.id.btn_continue).performClick();

        long cost = 10000 + 10000 * state.config.withdrawRate / 100;
        assertEquals("Bạn không đủ điểm VIP (cần " + cost + ", hiện có " + vipBefore + ")", dialogMessage());
        assertTrue(top() instanceof FragmentDoiThuongChonNhaMang);
        assertTrue(state.cards.stream().noneMatch(c -> user.id.equals(c.usedBy)));
    }

    /** Opens the top-up code form of a paying player on the Vinaphone card. */
    private void openCodeForm() throws Exception {
        open("player1", "123456", R.id.btn_topup_vip);
        user.paid = true;
        topView(R.id.layout_topup_vinaphone).performClick();
        topView(R.id.btn_continue).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * Fills code and serial without padding and clicks continue on whatever form view it is given,
     * so it also works on a recreated form.
     */
    private void submit(View form) {
        ((EditText) form.findViewById(R.id.et_code)).setText("41230000001");
        ((EditText) form.findViewById(R.id.et_serial)).setText("62000000001");
        form.findViewById(R.id.btn_continue).performClick();
    }

    @SuppressWarnings("unchecked")
    private ActivityController<ActivityIntent> screenController() {
        return (ActivityController<ActivityIntent>) controllers.get(controllers.size() - 1);
    }

    private void recreate() {
        // recreate yields a new activity, so screen is repointed and later lookups do not touch
        // the destroyed one.
        screen = screenController().recreate().get();
    }

    private <T extends Fragment> T find(Class<T> type) {
        // Picks the first added fragment of the given type, by type rather than by position.
        return type.cast(screen.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get());
    }

    @Test
    public void codeFormAndSuccessScreenKeepTheirCarrierAndMoneyWhenRecreated() throws Exception {
        openCodeForm();
        // Recreated before submitting, and the rebuilt form must still send vinaphone as the
        // telco.
        recreate();
        submit(find(FragmentTopupEnterCode.class).getView());
        assertTrue(Backend.idleUntil(() -> top() instanceof FragmentTopupSuccess));
        assertEquals("vinaphone", state.topups.get(topupsBefore).get("telco"));

        // Recreated again on the success screen, whose message must still carry the amount.
        recreate();
        assertTrue(Screens.texts(find(FragmentTopupSuccess.class).getView())
                .contains("Bạn đã nạp thành công thẻ " + user.topupValue / 1000 + "k"));
    }

    @Test
    public void topupAcceptedWhileInTheBackgroundShowsSuccessOnReturn() throws Exception {
        openCodeForm();
        ActivityController<ActivityIntent> c = screenController();
        // Submit, pause, stop and state save all run under state's monitor, so code that
        // synchronizes on state runs only once the screen is stopped with its state saved.
        synchronized (state) {
            submit(top().getView());
            c.pause().stop().saveInstanceState(new android.os.Bundle());
        }
        // The recorded topup shows the backend accepted the card. The extra half-second lets the
        // reply reach the stopped screen, which must still show the form.
        assertTrue(Backend.idleUntil(() -> state.topups.size() > topupsBefore));
        long settled = System.currentTimeMillis() + 500;
        Backend.idleUntil(() -> System.currentTimeMillis() > settled);
        assertTrue(top() instanceof FragmentTopupEnterCode);

        // On return, the success screen replaces the form and is the only fragment.
        c.restart().resume();
        assertTrue(Backend.idleUntil(() -> top() instanceof FragmentTopupSuccess));
        assertEquals(1, screen.getSupportFragmentManager().getFragments().size());
    }
}
