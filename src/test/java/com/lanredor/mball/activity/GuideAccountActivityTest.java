/*
 * Walks the guide screen's entries in a table of button id, expected page title and expected URL.
 * For each entry it taps the button, runs the main looper so the page is swapped in, checks the
 * title bar and the WebView's last loaded URL, then taps back and checks that the guide title
 * returns.
 */
package com.lanredor.mball.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import com.lanredor.football.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Each guide item opens its page, back returns to the guide. */
@RunWith(RobolectricTestRunner.class)
public class GuideAccountActivityTest {

    @Test
    public void eachItemOpensItsPage() {
        Activity activity = Robolectric.buildActivity(GuideAccountActivity.class).setup().get();
        // Each row holds a button id, the title it must show and the URL its WebView must load.
        Object[][] items = {
                {R.id.btn_about, "Về chúng tôi", "http://app.example/ve-chung-toi-aboutid1.html"},
                {R.id.btn_license_info, "Thông tin bản quyền", "http://app.example/thong-tin-ban-quyen-aboutid2.html"},
                {R.id.btn_betting_guide, "Hướng dẫn dự đoán", "http://app.example/huong-dan-du-doan-aboutid3.html"},
                {R.id.btn_get_reward_conditions, "Điều kiện trúng thưởng", "http://app.example/dieu-kien-trung-thuong-aboutid4.html"},
                {R.id.btn_get_reward, "Nhận thưởng", "http://app.example/nhan-thuong-aboutid6.html"},
                {R.id.btn_contact, "Liên hệ", "http://app.example/lien-he-aboutid5.html"}};
        for (Object[] item : items) {
            activity.findViewById((Integer) item[0]).performClick();
            // Idling lets the page be swapped in before the title and URL are read.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(item[1], ((TextView) activity.findViewById(R.id.tv_title_top)).getText().toString());
            assertEquals(item[2], shadowOf((WebView) activity.findViewById(R.id.webview)).getLastLoadedUrl());

            activity.findViewById(R.id.img_back).performClick();
            // Back is checked after every entry, so the next tap starts from the guide again.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("Hướng dẫn", ((TextView) activity.findViewById(R.id.tv_title_top)).getText().toString());
        }
    }
}
