/*
 * Checks the head-to-head screen hosted by ActivityIntent, reached either from the "Đối đầu" link
 * on a challenge row or from an Intent built directly with two user ids. tapDoiDau opens the tab,
 * taps the link and returns the Intent it started. open replays that Intent and waits until the
 * info layout shows or a message dialog appears. One test binds DoiDauAdapter directly, without an
 * activity, to check that a reused row is cleared. Backend.start() in setUp gives every test the
 * seeded data.
 */
package com.lanredor.mball.fragment2.thachdau;

import static com.lanredor.mball.fragment2.thachdau.ChallengeScreens.message;
import static com.lanredor.mball.fragment2.thachdau.ChallengeScreens.row;
import static com.lanredor.mball.fragment2.thachdau.ChallengeScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lanredor.football.R;
import com.lanredor.mball.Backend;
import com.lanredor.mball.Screens;
import com.lanredor.mball.activity2.ActivityIntent;
import com.lanredor.mball.activity2.ActivityMain;
import com.lanredor.mball.adapter2.DoiDauAdapter;
import com.lanredor.mball.entity2.thachdau.DoiDau;
import com.lanredor.mball.entity2.user.UserManager;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The head to head of two users, opened from a challenge's "Đối đầu". */
@RunWith(RobolectricTestRunner.class)
public class HeadToHeadTest {
    /**
     * Either controller can still be null in tearDown, because the adapter test builds no activity
     * and the unknown-player test builds no ActivityMain.
     */
    private ActivityController<ActivityMain> mainController;
    private ActivityController<ActivityIntent> hostController;
    private ActivityIntent host;

    @Before
    public void setUp() {
        Backend.start();
        UserManager.getInstance().setUserInfoLogin(null);
    }

    @After
    public void tearDown() {
        if (hostController != null) {
            hostController.destroy();
        }
        if (mainController != null) {
            mainController.destroy();
        }
        UserManager.getInstance().setUserInfoLogin(null);
    }

    /** Taps "Đối đầu" on the tab's row showing text; what it started, or null. */
    private Intent tapDoiDau(String text) throws Exception {
        mainController = Robolectric.buildActivity(ActivityMain.class).setup();
        ActivityMain main = mainController.get();
        main.findViewById(R.id.tab_dudoan).performClick();
        RecyclerView tab = main.findViewById(R.id.rv_battle);
        assertTrue(Backend.idleUntil(() -> tab.getAdapter().getItemCount() > 2));
        row(tab, text).findViewById(R.id.tv_doi_dau).performClick();
        // Null when the tap started nothing, as happens without a login on an open challenge.
        return shadowOf(main).getNextStartedActivity();
    }

    private View open(Intent intent) throws Exception {
        hostController = Robolectric.buildActivity(ActivityIntent.class, intent).setup();
        host = hostController.get();
        View info = host.findViewById(R.id.layout_info);
        // The result is ignored so a test expecting the error dialog can go on to check it; both
        // outcomes end the wait.
        Backend.idleUntil(() -> info.getVisibility() == View.VISIBLE || message() != null);
        return host.findViewById(R.id.content_container);
    }

    @Test
    public void showsBothPlayersTheirRecordAndPastMatches() throws Exception {
        View screen = open(tapDoiDau("Arsenal chấp 1/2"));

        assertEquals("player1 kop3", text(screen, R.id.tv_username_1) + " " + text(screen, R.id.tv_username_2));
        assertNotNull(((SimpleDraweeView) screen.findViewById(R.id.img_avatar_1)).getController());
        assertNotNull(((SimpleDraweeView) screen.findViewById(R.id.img_avatar_2)).getController());
        // Wins of the first user, draws, then wins of the second user.
        assertEquals("2 0 0", text(screen, R.id.tv_win_1) + " " + text(screen, R.id.tv_draw) + " " + text(screen, R.id.tv_win_2));
        // The second user's gold is the negation of the first user's, with dots grouping
        // thousands.
        assertEquals("78.500 -78.500", text(screen, R.id.tv_gold_1) + " " + text(screen, R.id.tv_gold_2));
        RecyclerView list = screen.findViewById(R.id.rv_doidau);
        assertEquals(2, list.getAdapter().getItemCount());
        // player1 created the first and won it, and took kop3's second, which kop3 lost
        assertEquals("Thắng", text(row(list, "Arsenal chấp 1/2"), R.id.tv_status_1));
        assertEquals("Thắng", text(row(list, "Man City được chấp 1/2"), R.id.tv_status_1));
    }

    @Test
    public void anOpenChallengeIsComparedWithTheLoggedInUser() throws Exception {
        // Comparing an open challenge needs a second player, so without a login nothing starts and
        // please_login is shown as a toast.
        assertEquals(null, tapDoiDau("Xỉu 3"));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.please_login), ShadowToast.getTextOfLatestToast());
        mainController.destroy();

        Screens.saveLogin(RuntimeEnvironment.getApplication(), "newbie4", "222222");
        View screen = open(tapDoiDau("Xỉu 3"));
        // An open challenge has no acceptor, so the logged-in user becomes the second player,
        // shown as "Bạn". With no shared matches, tv_no_result is visible.
        assertEquals("kop3 Bạn", text(screen, R.id.tv_username_1) + " " + text(screen, R.id.tv_username_2));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_no_result).getVisibility());
    }

    @Test
    public void unknownPlayerShowsTheStandInsMessage() throws Exception {
        Intent intent = ActivityIntent.createIntent(RuntimeEnvironment.getApplication(), ActivityIntent.FRAGMENT_DOI_DAU)
                .putExtra(ActivityIntent.EXTRA_USER_ID_1, "1").putExtra(ActivityIntent.EXTRA_USER_ID_2, "99");
        View screen = open(intent);
        assertEquals("Người chơi không tồn tại", message());
        assertEquals(View.GONE, screen.findViewById(R.id.layout_user).getVisibility());
    }

    /**
     * Every field is fixed except status, so two rows differ only in status.
     */
    private static DoiDau doiDau(String status) {
        DoiDau item = new DoiDau();
        item.teamHome = "Arsenal";
        item.teamAway = "Chelsea";
        item.logoHome = "";
        item.logoAway = "";
        item.goalHome = "2";
        item.goalAway = "1";
        item.kickoff = "20:00 12/06";
        item.status = status;
        item.homeType = 1;
        item.oddPoints = 5000;
        return item;
    }

    @Test
    public void aReusedRowOfAPendingMatchShowsNoScore() {
        RecyclerView.Adapter adapter = new DoiDauAdapter(new ArrayList<>(Arrays.asList(doiDau("5"), doiDau("1"))));
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        // The same holder is bound twice, first to the status "5" item and then to the status "1"
        // item, as a RecyclerView does when it reuses a row.
        adapter.onBindViewHolder(holder, 0);
        assertEquals("2 - 1\n20:00 12/06", text(holder.itemView, R.id.tv_time));
        adapter.onBindViewHolder(holder, 1);
        // Rebinding must clear the score and kickoff; otherwise "2 - 1" from the first bind would
        // stay on the reused row.
        assertEquals("", text(holder.itemView, R.id.tv_time));
    }

    @Test
    public void headToHeadKeepsItsPlayersWhenRecreated() throws Exception {
        open(tapDoiDau("Arsenal chấp 1/2"));
        hostController.recreate();
        // After recreate, the restored head-to-head fragment is the first in the fragment manager,
        // and its new view is read directly.
        View screen = hostController.get().getSupportFragmentManager().getFragments().get(0).getView();
        View info = screen.findViewById(R.id.layout_info);
        // The players are loaded again from the restored ids, so the info layout shows once more
        // with the same two users.
        assertTrue(Backend.idleUntil(() -> info.getVisibility() == View.VISIBLE));
        assertEquals("player1 kop3", text(screen, R.id.tv_username_1) + " " + text(screen, R.id.tv_username_2));
    }
}
