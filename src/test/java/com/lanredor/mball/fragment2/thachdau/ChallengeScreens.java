package com.lanredor.mball.fragment2.thachdau;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanredor.mball.Screens;

import java.util.Arrays;

import org.robolectric.shadows.ShadowAlertDialog;

/** What the challenge screens' tests share: a list's rows, the latest message dialog. */
final class ChallengeScreens {
    private ChallengeScreens() {
    }

    /** Lays the list out tall enough for all its rows; the row showing all the texts, or null. */
    static View row(RecyclerView list, String... texts) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(60000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 60000);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Screens.texts(list.getChildAt(i)).containsAll(Arrays.asList(texts))) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** The shown view under root with this id and text, or null. */
    static View find(View root, int id, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root.getId() == id && root instanceof TextView && ((TextView) root).getText().toString().equals(text)) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), id, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The message of the latest shown message dialog, or null. */
    static String message() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog == null || !dialog.isShowing() ? null : String.valueOf(shadowOf(dialog).getMessage());
    }
}
