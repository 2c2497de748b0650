/*
 * Drives one run of the app in Robolectric with native graphics. After Backend.start() it builds
 * the launcher activity, waits for the intent that activity starts, and builds ActivityMain from
 * that intent. It then prints the visible texts and saves a screenshot before and after clicking
 * the livescore tab.
 */
package com.lanredor.mball;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanredor.football.R;
import com.lanredor.mball.activity2.ActivityCheckConfig;
import com.lanredor.mball.activity2.ActivityMain;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start, not a unit test (no Test suffix): launches the app from its launcher against the
 * backend stand-in, runs until ActivityMain shows, prints the screen's texts and saves screenshots
 * to target/screens/. Run by RunApp.main.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppSession {

    @Test
    public void run() throws Exception {
        Backend.start();
        Robolectric.buildActivity(ActivityCheckConfig.class).setup();

        // A one-element array, because the lambda can only capture effectively final locals; it
        // carries the started Intent out of the wait.
        Intent[] next = new Intent[1];
        // getNextStartedActivity takes the intent off Robolectric's queue, so it is stored in the
        // same call that checks it.
        assertTrue("ActivityMain was not started", Backend.idleUntil(() ->
                (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null));
        // Robolectric records started activities instead of launching them, so ActivityMain is
        // built by hand from the recorded intent.
        Activity main = Robolectric.buildActivity(ActivityMain.class, next[0]).setup().get();
        // The condition is never met and the result is not checked.
        Backend.idleUntil(() -> false);

        System.out.println("== " + main.getClass().getSimpleName() + " ==");
        print(main.getWindow().getDecorView(), "");
        shot(main, "1-main");

        main.findViewById(R.id.tab_livescore).performClick();
        Backend.idleUntil(() -> false);
        shot(main, "2-livescore");
    }

    /** The texts of the visible TextViews, indented by depth. */
    static void print(View view, String indent) {
        // A hidden view is skipped along with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText().toString().replace('\n', ' '));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + " ");
            }
        }
    }

    static void shot(Activity activity, String name) throws Exception {
        View view = activity.getWindow().getDecorView();
        // At the configured xhdpi density of 2, a decor view filling the 360dp by 640dp screen
        // gives a 720 by 1280 pixel bitmap.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        // The path is relative to the working directory, and a file of the same name is
        // overwritten.
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + file.getPath());
    }
}
