/*
 * Drives the news screen of ActivityCheckConfig under Robolectric against the backend started in
 * setUp, whose State holds the articles the assertions compare with. setUp turns the remote-config
 * flag on before building the activity and waits for the first rows; each test then clicks rows or
 * the footer and polls with Backend.idleUntil until the asynchronous replies reach the views. A
 * test that edits state.news puts the article back in a finally block so later tests see the
 * original list.
 */
package com.lanredor.mball.fragment2.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.lanredor.football.R;
import com.lanredor.mball.Backend;
import com.lanredor.mball.Screens;
import com.lanredor.mball.activity2.ActivityCheckConfig;
import com.lanredor.mball.backend.State;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;

/** The news list pages through the stand-in's articles; a tap opens the article. */
@RunWith(RobolectricTestRunner.class)
public class NewsTest {
    /**
     * Kept so tearDown can destroy the activity and the recreate test can rebuild it.
     */
    private ActivityController<ActivityCheckConfig> controller;
    private ActivityCheckConfig activity;
    /**
     * The backend's data; tests read expected titles and bodies from it and edit it to change what
     * the server answers.
     */
    private State state;

    @Before
    public void setUp() throws Exception {
        state = Backend.start().state();
        // Clears values left by an earlier test before this test's flag is set.
        FirebaseRemoteConfig.reset();
        // Set before buildActivity so the value is already fetched when the activity goes through
        // setup.
        FirebaseRemoteConfig.setFetchedValue("in_review_android_33", true);
        controller = Robolectric.buildActivity(ActivityCheckConfig.class).setup();
        activity = controller.get();
        // The list fills asynchronously, so waiting for at least one child makes
        // list().getChildAt(0) in the tests non-null.
        assertTrue(Backend.idleUntil(() -> list() != null && list().getChildCount() > 0));
    }

    @After
    public void tearDown() {
        controller.destroy();
        FirebaseRemoteConfig.reset();
    }

    private RecyclerView list() {
        // Looked up again on every call so the polling lambdas always see the current activity's
        // view.
        return (RecyclerView) activity.findViewById(R.id.rv_news);
    }

    private WebView article() {
        // Reads the WebView of whichever fragment fills android.R.id.content; the waits check it
        // for null because before a row tap that fragment's view may have no R.id.webview.
        return (WebView) activity.getSupportFragmentManager().findFragmentById(android.R.id.content).getView().findViewById(R.id.webview);
    }

    @Test
    public void tapOpensArticleWithHeaderAndBody() throws Exception {
        // Read before the tap because the list's first row is expected to show state.news.get(0).
        State.News first = state.news.get(0);
        list().getChildAt(0).performClick();
        // The body goes into the page through loadDataWithBaseURL, so the shadow's record of the
        // last such call shows that the article has loaded.
        assertTrue(Backend.idleUntil(() -> article() != null && shadowOf(article()).getLastLoadDataWithBaseURL() != null));

        View details = activity.getSupportFragmentManager().findFragmentById(android.R.id.content).getView();
        assertTrue(Screens.texts(details).containsAll(Arrays.asList(first.title, "Ngoại hạng Anh")));
        // Besides the title and category, the header carries a relative time whose text ends with
        // this suffix.
        assertTrue(Screens.texts(details).stream().anyMatch(t -> t.endsWith(" phút trước")));
        assertEquals(View.GONE, ((FragmentNewsDetails) activity.getSupportFragmentManager()
                .findFragmentById(android.R.id.content)).mBinding.layoutItemNews.imgNews.getVisibility());
        // The article body from the server is passed unchanged as the page data.
        assertEquals(first.body, shadowOf(article()).getLastLoadDataWithBaseURL().data);
        assertTrue(article().getSettings().getJavaScriptEnabled());

        details.findViewById(R.id.img_back).performClick();
        assertTrue(Backend.idleUntil(() -> activity.getSupportFragmentManager().findFragmentById(android.R.id.content) instanceof FragmentNews3));
    }

    @Test
    public void loadMoreAppendsPagesUntilAnEmptyPageDropsTheFooter() throws Exception {
        assertEquals(state.news.get(9).title, Screens.texts(row(9)).get(0));
        // rows with the load-more footer; the empty fourth page drops it
        for (int rows : new int[]{21, 26, 25}) {
            // The footer is always the adapter's last item; row() scrolls it in so its view holder
            // exists.
            View footer = row(list().getAdapter().getItemCount() - 1);
            footer.findViewById(R.id.btn_load_more).performClick();
            // Checked right after the click, before any idling, so the spinner shows while the
            // request is still pending.
            assertEquals(View.VISIBLE, footer.findViewById(R.id.pb_loading).getVisibility());
            // From 21 to 26 rows the third page adds five articles; 26 to 25 means the fourth page
            // added none and only the footer row went.
            assertTrue(Backend.idleUntil(() -> list().getAdapter().getItemCount() == rows));
        }
        // Row 24 is then the last article, and its title matching state.news.get(24) shows the
        // pages were appended in server order.
        assertEquals(state.news.get(24).title, Screens.texts(row(24)).get(0));
    }

    @Test
    public void vanishedArticleShowsTheServersMessage() throws Exception {
        // The list was filled in setUp, so the first row still shows this article while the server
        // no longer knows it.
        State.News first = state.news.remove(0);
        try {
            list().getChildAt(0).performClick();
            assertTrue(Backend.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
            assertEquals("Bài viết không tồn tại", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
            // The details screen opens, but its WebView never receives data after the refusal.
            assertNull(shadowOf(article()).getLastLoadDataWithBaseURL());
        } finally {
            // Put back at index 0 so the order matches the other tests' expectations.
            state.news.add(0, first);
        }
    }

    /** The row at position, scrolled into view. */
    private View row(int position) throws Exception {
        // A RecyclerView only binds rows near the visible area, so an unscrolled position would
        // have no view holder.
        list().scrollToPosition(position);
        assertTrue(Backend.idleUntil(() -> list().findViewHolderForAdapterPosition(position) != null));
        return list().findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void recreatedArticleShowsTheSameNews() throws Exception {
        State.News first = state.news.get(0);
        list().getChildAt(0).performClick();
        assertTrue(Backend.idleUntil(() -> article() != null && shadowOf(article()).getLastLoadDataWithBaseURL() != null));

        // The field is reassigned because recreate() builds a new activity instance.
        activity = controller.recreate().get();
        FragmentNewsDetails details = (FragmentNewsDetails) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof FragmentNewsDetails).findFirst().get();
        WebView body = details.getView().findViewById(R.id.webview);
        // The recreated fragment loads the body into a new WebView, so the wait is repeated on
        // that view.
        assertTrue(Backend.idleUntil(() -> shadowOf(body).getLastLoadDataWithBaseURL() != null));
        assertEquals(first.body, shadowOf(body).getLastLoadDataWithBaseURL().data);
        assertTrue(Screens.texts(details.getView()).contains(first.title));
    }
}
