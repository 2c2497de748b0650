/*
 * Tests the account settings screen against the StubServer that Backend starts once and keeps for
 * the whole run, so each test sees the state earlier tests left. setUp logs player1 in through
 * UserController before anything opens, and tearDown undoes both the login and the two server
 * fields a test may change. Screens are opened and then waited on until their details layout
 * shows, which happens only after the server's reply has been handed to the main thread. Two tests
 * park requests on Backend.holdRequests to check a screen that is gone when its reply comes.
 */
package com.lanredor.mball.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.lanredor.football.R;
import com.lanredor.mball.Backend;
import com.lanredor.mball.backend.State;
import com.lanredor.mball.entity.User;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The settings screen of the logged-in user, an edit and a new avatar. */
@RunWith(RobolectricTestRunner.class)
public class AccountDetailsActivityTest {
    private State.User player;
    private String fullname;
    private String avatar;

    @Before
    public void setUp() throws Exception {
        // Keeps a reference to the server's own record for user 1, so the asserts below read the
        // values the server actually stored.
        player = Backend.start().state().users.get("1");
        // The name and avatar are saved here because the server state outlives this test and
        // tearDown must put them back. The password is not saved, so a test that changed it would
        // break later logins.
        fullname = player.fullname;
        avatar = player.avatar;
        Backend.login("player1", "123456");
    }

    @After
    public void tearDown() {
        // User's instance is static, so without this the login would carry into the next test
        // class.
        User.setInstance(null);
        player.fullname = fullname;
        player.avatar = avatar;
    }

    private static Activity open() throws Exception {
        Activity activity = Robolectric.buildActivity(AccountDetailsActivity.class).setup().get();
        // The details layout becomes visible only once the settings reply is shown. If the wait
        // times out, the assert fails instead of testing an empty form.
        assertTrue(Backend.idleUntil(() ->
                activity.findViewById(R.id.ll_account_details).getVisibility() == View.VISIBLE));
        return activity;
    }

    @Test
    public void editAndNewAvatarAreSentAndShownBack() throws Exception {
        Activity activity = open();
        EditText name = activity.findViewById(R.id.et_full_name);
        assertEquals(player.fullname, name.getText().toString());
        assertEquals(player.email, ((EditText) activity.findViewById(R.id.et_email)).getText().toString());

        // The name is edited first, and the save below must send it together with the new avatar.
        name.setText("Nguyễn Văn Bình");
        activity.findViewById(R.id.tv_change_avatar).performClick();
        // Tapping change avatar must start a pick-content request. Its intent is reused to hand
        // the result back.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File picked = new File(activity.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            // Writes a real 640 by 480 PNG, so the screen has an actual image to decode and
            // upload.
            Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        ImageView avatar = activity.findViewById(R.id.img_avatar);
        // The image view gets a tag only once the picked image has been handled, so saving earlier
        // would send no avatar.
        assertTrue(Backend.idleUntil(() -> avatar.getTag() != null));
        activity.findViewById(R.id.btn_save).performClick();

        assertTrue(Backend.toastShown("Cập nhật thành công"));
        assertEquals("Nguyễn Văn Bình", player.fullname);
        // The avatar name the server stored must key an entry in its uploads, which proves the
        // file itself arrived and not just a name.
        assertNotNull(Backend.start().state().uploads.get(player.avatar));

        ImageView shown = open().findViewById(R.id.img_avatar);
        assertTrue(Backend.idleUntil(() -> shown.getDrawable() != null));
        // Opening the screen anew reloads the avatar from the server. A width of 300, not the
        // picked 640, shows that a resized image was stored and came back.
        assertEquals(300, ((BitmapDrawable) shown.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void refusedUpdateShowsTheStandInsMessageAndChangesNothing() throws Exception {
        Activity activity = open();
        String name = player.fullname;
        ((EditText) activity.findViewById(R.id.et_full_name)).setText("Tên mới");
        ((EditText) activity.findViewById(R.id.et_password)).setText("123");
        activity.findViewById(R.id.btn_save).performClick();
        assertTrue(Backend.toastShown("Mật khẩu phải có ít nhất 6 ký tự"));
        // Neither the name nor the password may change when the server refuses the update.
        assertEquals(name, player.fullname);
        assertEquals("123456", player.password);
    }

    @Test
    public void aPickedPhotoThatCouldNotBeSavedStaysOnTheDeviceAfterTheUpdate() throws Exception {
        // Makes a directory at the path of an avatar file in external storage, so a file of that
        // name cannot be written there. mkdirs returning true also proves nothing was at that path
        // before.
        File saved = new File(Environment.getExternalStorageDirectory(), "avatar.png");
        assertTrue(saved.mkdirs());
        try {
            Activity activity = open();
            activity.findViewById(R.id.tv_change_avatar).performClick();
            Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
            File picked = new File(activity.getCacheDir(), "my-photo.png");
            try (FileOutputStream out = new FileOutputStream(picked)) {
                Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
            ImageView avatar = activity.findViewById(R.id.img_avatar);
            // The tag must equal the picked file's own path, which shows that the screen kept the
            // original file after the save failed.
            assertTrue(Backend.idleUntil(() -> picked.getPath().equals(avatar.getTag())));
            activity.findViewById(R.id.btn_save).performClick();
            assertTrue(Backend.toastShown("Cập nhật thành công"));
            // Even after a successful update, the picked photo must still exist on the device.
            assertTrue(picked.exists());
        } finally {
            // Removes the blocking directory so later tests can write the avatar file. delete
            // works here because the directory is empty.
            saved.delete();
        }
    }

    @Test
    public void settingsThatArriveAfterTheScreenClosedAreDropped() throws Exception {
        // From here until releaseRequests, requests reach a socket that never answers, so the
        // settings load stays pending.
        Backend.holdRequests();
        ActivityController<AccountDetailsActivity> controller = Robolectric.buildActivity(AccountDetailsActivity.class).setup();
        // The progress bar is visible while the reply is pending, which confirms that a request is
        // really outstanding.
        assertEquals(View.VISIBLE, controller.get().findViewById(R.id.pb_loading).getVisibility());
        controller.get().findViewById(R.id.img_back).performClick();
        controller.pause().stop().destroy();
        // Makes the pending request fail and runs the looper until its reply is handed over. The
        // test passes only if the destroyed screen takes that late reply without throwing.
        Backend.releaseRequests();
    }

    @Test
    public void recreatedScreenShowsTheAccountOnce() throws Exception {
        AccountDetailsActivity activity = Robolectric.buildActivity(AccountDetailsActivity.class).setup().recreate().get();
        // After the recreation, exactly one fragment must be present, so the screen is not added a
        // second time on top of the restored one.
        assertEquals(1, activity.getSupportFragmentManager().getFragments().size());
        assertTrue(Backend.idleUntil(() ->
                activity.findViewById(R.id.ll_account_details).getVisibility() == View.VISIBLE));
    }
}
