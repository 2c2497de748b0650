/*
 * Tests the article screen against the shared StubServer. open starts the server before building
 * the activity, so the app's requests go to it. news looks the expected article up in the server's
 * own state, and get throws if that id is absent. Tests wait on the looper until the reply has
 * been shown, then compare the title, the WebView body and the related list with that state.
 */
package com.lanredor.mball.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.lanredor.football.R;
import com.lanredor.mball.Backend;
import com.lanredor.mball.backend.State;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** One article with its body and its related articles. */
@RunWith(RobolectricTestRunner.class)
public class NewsDetailsActivityTest {

    private static Activity open(String newsId) {
        // Starting the server sets the property the app reads for its server address, so this must
        // happen before the activity sends its request.
        Backend.start();
        Intent intent = new Intent().putExtra(NewsDetailsActivity.INTENT_EXTRA_NEWS_ID, newsId);
        return Robolectric.buildActivity(NewsDetailsActivity.class, intent).setup().get();
    }

    private static State.News news(String id) {
        return Backend.start().state().news.stream().filter(n -> n.id.equals(id)).findFirst().get();
    }

    @Test
    public void articleShowsBodyAndRelatedArticles() throws Exception {
        Activity activity = open("1");
        ViewGroup related = activity.findViewById(R.id.ll_related_news);
        // The related list filling up means the article reply has been shown. Only after that are
        // the title and body read.
        assertTrue(Backend.idleUntil(() -> related.getChildCount() > 0));
        assertEquals(news("1").title, ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        WebView body = activity.findViewById(R.id.webview);
        assertEquals(news("1").body, shadowOf(body).getLastLoadDataWithBaseURL().data);

        View first = related.getChildAt(0);
        String firstTitle = ((TextView) first.findViewById(R.id.tv_title)).getText().toString();
        // Each related row carries its article id in the tag_id tag. The row's title must match
        // that article on the server.
        assertEquals(news(first.getTag(R.id.tag_id).toString()).title, firstTitle);
        first.performClick();
        // Tapping a related article reloads the screen's content, so the title view can be missing
        // for a moment. The null check keeps the wait from throwing during the swap.
        assertTrue(Backend.idleUntil(() -> {
            TextView title = activity.findViewById(R.id.tv_title);
            return title != null && firstTitle.equals(title.getText().toString());
        }));
    }

    @Test
    public void unknownArticleShowsTheRefusal() throws Exception {
        // There is no article with id 999 on the server, so its refusal must appear as a toast.
        Activity activity = open("999");
        assertTrue(Backend.toastShown("Bài viết không tồn tại"));
        // The details layout must stay hidden when the article is refused.
        assertEquals(View.GONE, activity.findViewById(R.id.layout_news_details).getVisibility());
    }

    @Test
    public void recreatedScreenShowsTheArticleOnce() throws Exception {
        Backend.start();
        Intent intent = new Intent().putExtra(NewsDetailsActivity.INTENT_EXTRA_NEWS_ID, "1");
        NewsDetailsActivity activity = Robolectric.buildActivity(NewsDetailsActivity.class, intent).setup().recreate().get();
        // Exactly one fragment must exist after the recreation, and it must show article 1.
        assertEquals(1, activity.getSupportFragmentManager().getFragments().size());
        assertTrue(Backend.idleUntil(() ->
                news("1").title.equals(((TextView) activity.findViewById(R.id.tv_title)).getText().toString())));
    }
}
