/*
 * Tests the notification dialogs opened from ActivityMain and the card-claim flow in
 * ActivityIntent and DialogTakeReward against the backend's State. setUp records every notice's
 * status and every card's usedBy, and tearDown writes them back, because claiming changes those
 * fields; the login in UserManager is cleared at both ends. Every activity is built through
 * start() or added to controllers by hand so tearDown destroys it. Dialogs that ask the server
 * when created are shown through show(), and the tests then wait with Backend.idleUntil for rows,
 * screens or the refusal dialog.
 */
package com.lanredor.mball.fragment2.notify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.lanredor.football.R;
import com.lanredor.mball.Backend;
import com.lanredor.mball.Screens;
import com.lanredor.mball.activity2.ActivityIntent;
import com.lanredor.mball.activity2.ActivityMain;
import com.lanredor.mball.backend.State;
import com.lanredor.mball.entity2.user.UserManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The notifications, the reward notifications and claiming a card. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class NotifyTest {
    /**
     * Holds every activity controller built, including the one built directly in the recreate
     * test, so tearDown can destroy them all.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();
    /**
     * Maps each notice to its status and each card to its usedBy as they were before the test, for
     * tearDown to restore.
     */
    private final Map<Object, String> saved = new HashMap<>();
    private State state;

    @Before
    public void setUp() {
        state = Backend.start().state();
        state.notices.forEach(n -> saved.put(n, n.status));
        state.cards.forEach(c -> saved.put(c, c.usedBy));
        // Starts logged out so the login comes from the credentials each test saves.
        UserManager.getInstance().setUserInfoLogin(null);
    }

    @After
    public void tearDown() {
        for (ActivityController<?> c : controllers) c.destroy();
        // Undoes claims such as notice "1" moving to status "2" and a card getting usedBy "1".
        state.notices.forEach(n -> n.status = saved.get(n));
        state.cards.forEach(c -> c.usedBy = saved.get(c));
        UserManager.getInstance().setUserInfoLogin(null);
    }

    private <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() runs create, start and resume; idling the main looper afterwards runs the tasks
        // the activity posted during them.
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        controllers.add(c);
        shadowOf(Looper.getMainLooper()).idle();
        return c.get();
    }

    private ActivityMain main(String user, String password) throws Exception {
        // The saved credentials decide whose notifications arrive, as the two list tests show by
        // logging in as different users.
        Screens.saveLogin(RuntimeEnvironment.getApplication(), user, password);
        return start(ActivityMain.class, null);
    }

    /**
     * Shows a dialog that asks the stand-in on creation. A device draws the dialog long before the
     * reply comes; here the stand-in waits on its lock until the dialog is on screen.
     */
    private void show(Runnable show) {
        synchronized (state) {
            show.run();
            // Advances 100 ms of looper time while the lock is held, so the click and the dialog's
            // drawing finish before the reply can be handled once the block exits.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** The list of the dialog that the notify icon opened. */
    private RecyclerView open(FragmentActivity a, int icon, int rows) throws Exception {
        show(() -> a.findViewById(icon).performClick());
        // The dialog was just added, so it is the last fragment in the manager.
        List<Fragment> f = a.getSupportFragmentManager().getFragments();
        RecyclerView list = f.get(f.size() - 1).getView().findViewById(R.id.rv_notify);
        // The row count includes the load-more row, for example 6 for five notifications plus the
        // footer.
        assertTrue(Backend.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == rows));
        return list;
    }

    private static boolean shows(View view, String text) {
        return Screens.texts(view).contains(text);
    }

    @Test
    public void notificationsShowChallengeEventsAndPageOnDemand() throws Exception {
        // Six rows: five notifications and a load-more row at child 5.
        RecyclerView list = open(main("player1", "123456"), R.id.img_notify_2, 6);
        assertTrue(shows(list, "fan2"));
        assertTrue(shows(list, "Thách đấu Tài 2.5 (tỷ lệ 1.92) trận Newcastle vs Aston Villa"));
        assertTrue(shows(list, "Thắng khi thách đấu với fan2 trận Newcastle 2 - 2 Aston Villa"));
        assertTrue(shows(list, "Thắng khi thách đấu với kop3 trận Liverpool 3 - 2 Man City"));

        // Page 2 is empty: nothing is added and the load-more row goes.
        list.getChildAt(5).findViewById(R.id.btn_load_more).performClick();
        assertTrue(Backend.idleUntil(() -> list.getAdapter().getItemCount() == 5));
    }

    @Test
    public void resultsReadFromTheViewersSide() throws Exception {
        // The same matches read as losses here because kop3 is the viewer and player1 the
        // opponent.
        RecyclerView list = open(main("kop3", "111111"), R.id.img_notify_2, 5);
        assertTrue(shows(list, "Thua khi thách đấu với player1 trận Liverpool 3 - 2 Man City"));
        assertTrue(shows(list, "Thua khi thách đấu với player1 trận Arsenal 2 - 1 Chelsea"));
    }

    @Test
    public void rewardNotificationClaimsACardOfTheChosenCarrier() throws Exception {
        ActivityMain main = main("player1", "123456");
        // Child 0 is a claimable reward, child 1 a plain message, and child 2 a reward that was
        // already claimed, as the refusal test shows.
        RecyclerView list = open(main, R.id.img_notify, 4);
        View claimable = list.getChildAt(0), message = list.getChildAt(1);
        assertEquals(View.VISIBLE, claimable.findViewById(R.id.btn_get_reward).getVisibility());
        assertEquals(View.GONE, message.findViewById(R.id.btn_get_reward).getVisibility());
        // getCreatedFromResId identifies the drawable by the resource it was inflated from.
        assertEquals(R.drawable.ic_notify_reward_status,
                shadowOf(((ImageView) message.findViewById(R.id.img_status)).getDrawable()).getCreatedFromResId());
        assertTrue(shows(claimable, "10 giờ trước"));

        claimable.findViewById(R.id.btn_get_reward).performClick();
        // The click only records the intent under Robolectric, so the claim activity is started by
        // hand through start().
        Intent intent = shadowOf(main).getNextStartedActivity();
        // The notice id travels as a string extra; the claim below updates the notice with this
        // id.
        assertEquals("1", intent.getStringExtra(ActivityIntent.EXTRA_NOTIFY_ID));
        ActivityIntent a = start(ActivityIntent.class, intent);
        assertTrue(shows(a.findViewById(R.id.content_container), "Chọn nhà mạng để nhận thẻ cào 50k"));
        a.findViewById(R.id.img_viettel).performClick();
        // Two fragments means the success screen was added on top of the carrier choice.
        assertTrue(Backend.idleUntil(() -> a.getSupportFragmentManager().getFragments().size() == 2));

        View success = a.getSupportFragmentManager().getFragments().get(1).getView();
        // Card number and serial of the card the server handed out for this carrier.
        assertTrue(shows(success, "7152036985350"));
        assertTrue(shows(success, "10004471455"));
        assertTrue(shows(success, "Bạn đã nhận thẻ cào 50k"));
        // Claiming moves the notice's status to "2"; tearDown restores it.
        assertEquals("2", state.notices.stream().filter(n -> n.id.equals("1")).findFirst().get().status);
        assertEquals("1", state.cards.stream().filter(c -> c.no.equals("7152036985350")).findFirst().get().usedBy);
    }

    @Test
    public void claimingAUsedRewardShowsTheRefusal() throws Exception {
        ActivityMain main = main("player1", "123456");
        RecyclerView list = open(main, R.id.img_notify, 4);
        // Row 2's reward was already taken, so the claim is refused after the carrier is chosen.
        list.getChildAt(2).findViewById(R.id.btn_get_reward).performClick();
        ActivityIntent a = start(ActivityIntent.class, shadowOf(main).getNextStartedActivity());
        a.findViewById(R.id.img_mobiphone).performClick();

        assertTrue(Backend.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
        assertEquals("Phần thưởng này đã được nhận", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // Only the carrier-choice fragment remains; no success screen was added.
        assertEquals(1, a.getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void takeRewardDialogClaimsWithMobifone() throws Exception {
        ActivityMain main = main("player1", "123456");
        // Built from the notice id and the amount; it requests a card as soon as it is shown,
        // without the carrier screen.
        DialogTakeReward dialog = DialogTakeReward.getInstance("1", "50000");
        show(() -> dialog.show(main.getSupportFragmentManager(), null));
        // The card returned here has other numbers than the Viettel card of the earlier test.
        assertTrue(Backend.idleUntil(() -> shows(dialog.getView(), "095812340233")));
        assertTrue(shows(dialog.getView(), "0381200671"));
        assertTrue(shows(dialog.getView(), "Bạn đã nhận thẻ cào 50k"));

        // The stand-in refuses a second claim; the dialog closes on the refusal.
        DialogTakeReward again = DialogTakeReward.getInstance("1", "50000");
        show(() -> again.show(main.getSupportFragmentManager(), null));
        assertTrue(Backend.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
        assertEquals("Phần thưởng này đã được nhận", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // After showing the refusal the dialog removes itself, so it ends up no longer added.
        assertTrue(Backend.idleUntil(() -> !again.isAdded()));
    }

    @Test
    public void claimScreensKeepTheirNotificationWhenRecreated() throws Exception {
        // Logs in directly from the saved credentials, since this test never opens ActivityMain.
        UserManager.getInstance().setUserInfoLogin(Screens.saveLogin(RuntimeEnvironment.getApplication(), "player1", "123456"));
        // The intent names the reward-claim fragment and carries the notice id and amount that the
        // recreations must keep.
        ActivityController<ActivityIntent> c = Robolectric.buildActivity(ActivityIntent.class,
                ActivityIntent.createIntent(RuntimeEnvironment.getApplication(), ActivityIntent.FRAGMENT_TAKE_REWARD)
                        .putExtra(ActivityIntent.EXTRA_NOTIFY_ID, "1").putExtra(ActivityIntent.EXTRA_MONEY, "50000")).setup();
        controllers.add(c);
        // Recreated before any interaction, so the carrier screen shown next must have been
        // rebuilt from the saved extras.
        c.recreate();
        View select = Screens.first(c.get(), FragmentSelectTelco.class).getView();
        assertTrue(shows(select, "Chọn nhà mạng để nhận thẻ cào 50k"));
        select.findViewById(R.id.img_viettel).performClick();
        assertTrue(Backend.idleUntil(() -> Screens.first(c.get(), FragmentTakeRewardSuccess.class) != null));
        assertEquals("2", state.notices.stream().filter(n -> n.id.equals("1")).findFirst().get().status);

        // After this recreation the success screen must still show the claimed card.
        c.recreate();
        View success = Screens.first(c.get(), FragmentTakeRewardSuccess.class).getView();
        assertTrue(shows(success, "7152036985350"));
        assertTrue(shows(success, "Bạn đã nhận thẻ cào 50k"));

        // A claim dialog recreated before its reply claims the same notification again.
        synchronized (state) {
            DialogTakeReward.getInstance("1", "50000").show(c.get().getSupportFragmentManager(), null);
            shadowOf(Looper.getMainLooper()).idle();
            c.recreate();
        }
        assertTrue(Backend.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
        assertEquals("Phần thưởng này đã được nhận", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }
}
