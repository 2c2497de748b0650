/*
 * Opens VideoDetailsActivity2 and checks the video header, the related videos, the register dialog
 * for visitors, the paid-licence check, player release and a missing video. The player field is
 * user 1 in the backend State; tests set its paid flag, and tearDown sets it back to false and
 * clears the User singleton. open waits until the list has an adapter. row builds the header or
 * footer view from that adapter, and playing needs the video view visible with pb_loading gone.
 * For the paid cases, media is registered with ShadowMediaPlayer under the backend URL so the
 * player can prepare.
 */
package com.lanredor.mball.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lanredor.football.R;
import com.lanredor.mball.Backend;
import com.lanredor.mball.backend.State;
import com.lanredor.mball.entity.User;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** A video with its related videos, behind the licence check. */
@RunWith(RobolectricTestRunner.class)
public class VideoDetailsActivity2Test {
    private final State.User player = Backend.start().state().users.get("1");

    @After
    public void tearDown() {
        player.paid = false;
        User.setInstance(null);
    }

    private static Activity open(String videoId) throws Exception {
        Intent intent = new Intent().putExtra(VideoDetailsActivity2.INTENT_EXTRA_ID, videoId);
        Activity activity = Robolectric.buildActivity(VideoDetailsActivity2.class, intent).setup().get();
        // The adapter is set only once the video has loaded, so callers may read rows as soon as
        // this returns.
        assertTrue(Backend.idleUntil(() -> list(activity).getAdapter() != null));
        return activity;
    }

    private static ListView list(Activity activity) {
        return activity.findViewById(R.id.listview_main);
    }

    /** The list's header (the video) or footer ("more videos"), laid out or not. */
    private static View row(Activity activity, boolean header) {
        ListView list = list(activity);
        // Builds the view at position 0 or the last position from the adapter instead of a visible
        // child, so it works whether or not the row was laid out.
        return list.getAdapter().getView(header ? 0 : list.getAdapter().getCount() - 1, null, list);
    }

    private static boolean playing(Activity activity) {
        View video = row(activity, true).findViewById(R.id.rl_video_view);
        return video.getVisibility() == View.VISIBLE && video.findViewById(R.id.pb_loading).getVisibility() == View.GONE;
    }

    @Test
    public void videoWithRelatedAsksAnUnpaidVisitorToRegister() throws Exception {
        Activity activity = open("1");
        assertEquals("Highlights Arsenal 2-1 Chelsea", ((TextView) row(activity, true).findViewById(R.id.tv_title)).getText().toString());
        ListView list = list(activity);
        // Five related videos: the adapter count minus its header and footer views.
        assertEquals(5, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());

        // A visitor with no login gets the register dialog without any tap.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btn_register_now).performClick();
        // Register now starts ActivityMain of activity2.
        assertEquals("com.lanredor.mball.activity2.ActivityMain",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // With the dialog answered by registering, the video still does not play.
        assertFalse(playing(activity));

        View more = row(activity, false).findViewById(R.id.tv_more_video);
        more.performClick();
        // After the tap loads more videos, the more link must end up gone.
        assertTrue(Backend.idleUntil(() -> more.getVisibility() == View.GONE));
    }

    @Test
    public void permissionCheckRefusesTheUnpaidUserAndPlaysOnlyWhenTheStandInSaysPaid() throws Exception {
        Backend.login("player1", "123456");
        open("2");
        // Logged in but unpaid: the check ends in an alert dialog with the register-package
        // message.
        assertTrue(Backend.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().startsWith("Bạn cần đăng ký gói cước"));

        // The user is marked paid in the backend state before the screen is opened again.
        player.paid = true;
        String mp4 = Backend.start().url() + "/media/video-2.mp4";
        // Registers media of 60000 ms with no preparation delay under the URL the screen will
        // play.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(mp4), new ShadowMediaPlayer.MediaInfo(60000, 0));
        Activity activity = open("2");
        assertTrue(Backend.idleUntil(() -> playing(activity)));
    }

    private static ActivityController<VideoDetailsActivity2> build(String videoId) {
        return Robolectric.buildActivity(VideoDetailsActivity2.class,
                new Intent().putExtra(VideoDetailsActivity2.INTENT_EXTRA_ID, videoId)).setup();
    }

    @Test
    public void closingTheScreenReleasesThePlayingVideo() throws Exception {
        Backend.login("player1", "123456");
        player.paid = true;
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(Backend.start().url() + "/media/video-2.mp4"),
                new ShadowMediaPlayer.MediaInfo(60000, 0));
        // A one-element array lets the lambda keep the shadow of the player the screen creates.
        ShadowMediaPlayer[] media = new ShadowMediaPlayer[1];
        ShadowMediaPlayer.setCreateListener((mediaPlayer, shadow) -> media[0] = shadow);
        ActivityController<VideoDetailsActivity2> controller = build("2");
        assertTrue(Backend.idleUntil(() -> list(controller.get()).getAdapter() != null && playing(controller.get())));
        // After pause, stop and destroy the player must be in END, the state release leads to.
        controller.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, media[0].getState());
    }

    @Test
    public void aVideoThatFailedToLoadSurvivesARotation() throws Exception {
        // Video 404 fails to load and shows the not-found toast.
        ActivityController<VideoDetailsActivity2> controller = build("404");
        assertTrue(Backend.toastShown("Video không tồn tại"));
        // Recorded toasts are cleared so the check after recreate needs a new toast.
        ShadowToast.reset();
        controller.recreate();
        assertTrue(Backend.toastShown("Video không tồn tại"));
    }

    @Test
    public void relatedVideosThatArriveAfterTheScreenClosedAreDropped() throws Exception {
        ActivityController<VideoDetailsActivity2> controller = build("1");
        assertTrue(Backend.idleUntil(() -> list(controller.get()).getAdapter() != null));
        // Between holdRequests and releaseRequests the request from the more tap is kept back, so
        // its answer reaches a destroyed screen; the test has no assert and passes as long as
        // nothing throws.
        Backend.holdRequests();
        row(controller.get(), false).findViewById(R.id.tv_more_video).performClick();
        controller.pause().stop().destroy();
        Backend.releaseRequests();
    }
}
