/*
 * Checks that the web page screen hosted in ActivityIntent loads the address it is given. open
 * builds the activity from an intent, idles the main looper so the fragment's load runs, and
 * returns the WebView. The WebView's shadow records the last loaded URL and the clients the screen
 * installed. Robolectric's WebView fetches nothing, so the page callbacks are called on those
 * clients by hand.
 */
package com.lanredor.mball.fragment2.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.lanredor.football.R;
import com.lanredor.mball.Backend;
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

/** FragmentWebLoad loads the page it is given, from the drawer's guides and from FRAGMENT_READ_NEWS. */
@RunWith(RobolectricTestRunner.class)
public class WebLoadTest {
    private ActivityController<ActivityMain> main;
    private ActivityController<ActivityIntent> page;

    @Before
    public void setUp() {
        Backend.start();
        UserManager.getInstance().setUserInfoLogin(null);
    }

    @After
    public void tearDown() {
        // Either controller may be unset. The read-news tests never build the main screen, and a
        // test can fail before building the page.
        if (page != null) page.destroy();
        if (main != null) main.destroy();
    }

    private WebView open(Intent intent) {
        page = Robolectric.buildActivity(ActivityIntent.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return (WebView) page.get().findViewById(R.id.webview);
    }

    @Test
    public void drawerGuideOpensItsPage() {
        main = Robolectric.buildActivity(ActivityMain.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        main.get().findViewById(R.id.left_drawer).findViewById(R.id.btn_lien_he).performClick();
        // The guide tap starts an ActivityIntent, and that intent is replayed through open.
        Intent started = shadowOf(main.get()).getNextStartedActivity();

        WebView web = open(started);
        assertEquals("http://m.sportsguide.example/guide-contact.html", shadowOf(web).getLastLoadedUrl());
        // The screen turns JavaScript on for the pages it loads.
        assertTrue(web.getSettings().getJavaScriptEnabled());
    }

    @Test
    public void readNewsShowsTitleHidesSpinnerAndGoesBack() {
        State.News news = Backend.start().state().news.get(0);
        // The address is built from the backend's base URL and the first news item's id.
        String url = Backend.start().url() + "/tin-tuc/" + news.id + ".html";
        Intent intent = ActivityIntent.createIntent(RuntimeEnvironment.getApplication(), ActivityIntent.FRAGMENT_READ_NEWS);
        intent.putExtra(ActivityIntent.EXTRA_URL, url);

        WebView web = open(intent);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        // what the WebView reports as the page loads
        shadowOf(web).getWebViewClient().onPageStarted(web, url, null);
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, news.title);
        shadowOf(web).getWebViewClient().onPageFinished(web, url);
        assertEquals(news.title, ((TextView) page.get().findViewById(R.id.tv_title)).getText().toString());
        assertEquals(View.GONE, page.get().findViewById(R.id.pb_loading).getVisibility());

        page.get().findViewById(R.id.img_back).performClick();
        // The back image closes the page's activity.
        assertTrue(page.get().isFinishing());
    }

    @Test
    public void recreatedPageHoldsOneFragmentWithItsAddress() {
        String url = Backend.start().url() + "/tin-tuc/1.html";
        Intent intent = ActivityIntent.createIntent(RuntimeEnvironment.getApplication(), ActivityIntent.FRAGMENT_WEB_LOAD);
        open(intent.putExtra(ActivityIntent.EXTRA_URL, url));
        // Recreating rebuilds the activity from saved state. A single fragment afterwards shows
        // that the restored fragment is not joined by a second one, and it still loads the same
        // URL.
        page.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, page.get().getSupportFragmentManager().getFragments().size());
        assertEquals(url, shadowOf((WebView) page.get().findViewById(R.id.webview)).getLastLoadedUrl());
    }
}
