/*
 * Drives the profile update screen from login to save, using the backend's shared State. Each test
 * first calls open, which saves a login, starts the main screen, taps the account tab's update
 * link and builds the activity that tap started. Fields are found by hint or text, and dialogs,
 * toasts and picked images are read through Robolectric shadows. The user's name, email, birth
 * date and avatar are recorded before any change and written back in tearDown, because State
 * outlives each test. After every step that posts work, the main looper is idled or polled with
 * Backend.idleUntil.
 */
package com.lanredor.mball.fragment2.account;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lanredor.football.R;
import com.lanredor.mball.Backend;
import com.lanredor.mball.Screens;
import com.lanredor.mball.activity2.ActivityIntent;
import com.lanredor.mball.activity2.ActivityMain;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Calendar;

/** Profile update from the account tab: fields, date picker, avatar, saved at the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class UserUpdateTest {
    private ActivityController<ActivityMain> mainController;
    private ActivityController<ActivityIntent> controller;
    private ActivityMain main;
    private ActivityIntent update;
    private State state;
    private State.User player;
    /**
     * Holds fullname, email, dob and avatar in that order; tearDown restores them by index, so
     * this order must match the array built in open.
     */
    private String[] saved;

    @Before
    public void setUp() {
        // The same State object the backend serves, so whatever the app saves shows up in
        // state.users and state.uploads.
        state = Backend.start().state();
        // Clears any login left in the shared UserManager, so the app is logged out until open
        // saves one.
        UserManager.getInstance().setUserInfoLogin(null);
    }

    /** Logs in, starts the main screen and opens the update screen from the account tab. */
    private void open(String username, String password) throws Exception {
        // saveLogin's result carries the userId that keys state.users. The record is held by
        // reference, so later asserts see what the server wrote into it.
        player = state.users.get(Screens.saveLogin(RuntimeEnvironment.getApplication(), username, password).userId);
        saved = new String[]{player.fullname, player.email, player.dob, player.avatar};
        mainController = Robolectric.buildActivity(ActivityMain.class).setup();
        main = mainController.get();
        main.findViewById(R.id.layout_tab_account).findViewById(R.id.tv_update_user_info).performClick();
        // Building the activity from the intent the tap started gives the update screen the same
        // extras the app passed.
        controller = Robolectric.buildActivity(ActivityIntent.class, shadowOf(main).getNextStartedActivity()).setup();
        update = controller.get();
        // Waits until the drawer's logout row is visible, which shows the main screen has taken in
        // the saved login.
        assertTrue(Backend.idleUntil(() -> main.findViewById(R.id.left_drawer).findViewById(R.id.layout_logout).getVisibility() == View.VISIBLE));
    }

    @After
    public void tearDown() {
        controller.destroy();
        mainController.destroy();
        UserManager.getInstance().setUserInfoLogin(null);
        player.fullname = saved[0];
        player.email = saved[1];
        player.dob = saved[2];
        player.avatar = saved[3];
    }

    private EditText field(String hint) {
        // Searches only the content container. A wrong hint gives null, which the cast lets
        // through, so the caller's next call fails.
        return (EditText) find(update.findViewById(R.id.content_container), hint);
    }

    /** The view under root whose text or hint is s (the update layout's fields carry no ids). */
    private static TextView find(View root, String s) {
        // Walks depth first in child order and returns the first view whose text or hint equals s.
        // A label that shares a field's string and comes earlier in the tree wins.
        if (root instanceof TextView && (s.equals(((TextView) root).getText().toString())
                || s.equals(String.valueOf(((TextView) root).getHint())))) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), s);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The message of the latest alert shown (the date picker has none). */
    private static String alert() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // A dialog with no message, such as the date picker, counts as no alert. Without this,
        // idleUntil(alert() != null) would stop on the picker.
        CharSequence message = dialog == null ? null : shadowOf(dialog).getMessage();
        return message == null || message.length() == 0 ? null : message.toString();
    }

    private void pickAvatar(Uri uri) {
        // Needs the avatar tap to have started the pick first; otherwise started is null.
        ShadowActivity.IntentForResult started = shadowOf(update).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, started.intent.getAction());
        // Answers the pick with RESULT_OK and the chosen uri as the data, the way a content picker
        // replies.
        shadowOf(update).receiveResult(started.intent, Activity.RESULT_OK, new Intent().setData(uri));
        // Runs the work the result posted, such as reading the chosen file.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void fieldsDateAndAvatarAreSavedAndShownInAccountTab() throws Exception {
        open("player1", "123456");
        assertEquals("Nguyễn Văn An", field("Họ tên").getText().toString());
        assertEquals("0981234567", field("Số điện thoại").getText().toString());
        assertEquals("player1@example.com", field("Email").getText().toString());
        EditText dob = field("Ngày sinh");
        assertEquals("1995-04-12", dob.getText().toString());

        dob.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        assertEquals(1995, picker.getDatePicker().getYear());
        // DatePicker months count from zero, so April in 1995-04-12 reads as 3.
        assertEquals(3, picker.getDatePicker().getMonth());
        // Month 0 is January, so the field then shows 2000-01-31: the month plus one, zero padded.
        picker.updateDate(2000, 0, 31);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2000-01-31", dob.getText().toString());

        field("Họ tên").setText("An Nguyễn");
        File png = File.createTempFile("avatar", ".png");
        // The save is later checked against exactly these bytes in state.uploads.
        Files.write(png.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        clickAvatar();
        pickAvatar(Uri.fromFile(png));
        // The name typed just before the pick must survive the pick.
        assertEquals("An Nguyễn", field("Họ tên").getText().toString());

        // The save button is found by its label, because the layout's views carry no ids.
        find(update.findViewById(R.id.content_container), "Cập nhật").performClick();
        assertTrue(Backend.idleUntil(() -> alert() != null));
        assertEquals("Cập nhật thông tin thành công", alert());
        assertEquals("An Nguyễn", player.fullname);
        assertEquals("2000-01-31", player.dob);
        // player.avatar is the key the backend stored the uploaded bytes under.
        assertArrayEquals(Files.readAllBytes(png.toPath()), state.uploads.get(player.avatar));
        assertEquals(state.avatar(player), UserManager.getInstance().getUserInfoLogin().avatar);
        // The login kept under SAVED_USER_INFO_LOGIN is rewritten with the new name too.
        assertTrue(Utils.getString(main, "SAVED_USER_INFO_LOGIN").contains("An Nguyễn"));
        // The account tab of the main screen, still running, already shows the new name.
        assertEquals("An Nguyễn", ((TextView) main.findViewById(R.id.layout_tab_account).findViewById(R.id.tv_username)).getText().toString());
    }

    /** The avatar is the first view above the name field. */
    private void clickAvatar() {
        ((ViewGroup) field("Họ tên").getParent()).getChildAt(0).performClick();
        // Idling lets the tap start the picker intent before pickAvatar reads it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void unsetDateUnreadablePickAndExpiredSession() throws Exception {
        open("newbie4", "222222");
        field("Ngày sinh").performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // This user's picker opens on the current year rather than a stored date.
        assertEquals(Calendar.getInstance().get(Calendar.YEAR), picker.getDatePicker().getYear());

        clickAvatar();
        // A content uri the resolver cannot open gives a toast instead of an upload.
        pickAvatar(Uri.parse("content://media/none/1"));
        assertEquals("Không đọc được ảnh đã chọn", ShadowToast.getTextOfLatestToast());

        // Dropping the session on the backend makes the save request come back as logged out.
        state.sessions.remove(UserManager.getInstance().getSessionId());
        find(update.findViewById(R.id.content_container), "Cập nhật").performClick();
        assertTrue(Backend.idleUntil(() -> alert() != null));
        assertEquals(State.LOGIN_REQUIRED, alert());
        // The app logs out, leaves the stored name unchanged and switches the main screen to its
        // no-login layout.
        assertFalse(UserManager.getInstance().isLogin());
        assertEquals(saved[0], player.fullname);
        assertTrue(Backend.idleUntil(() -> main.findViewById(R.id.layout_no_login).isShown()));
    }

    @Test
    public void rebindAfterAvatarPickKeepsOneDateWatcher() throws Exception {
        open("player1", "123456");
        File png = File.createTempFile("avatar", ".png");
        Files.write(png.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        clickAvatar();
        pickAvatar(Uri.fromFile(png));
        // Exactly one TextWatcher stays on the date field after the pick, so binding the form
        // again does not stack watchers.
        assertEquals(1, shadowOf(field("Ngày sinh")).getWatchers().size());
    }
}
