/*
 * Opens WebViewActivity on a page served from the test host and checks the title, the downloaded
 * HTML handed to the WebView, link handling and the Up button. A second test checks that the
 * banner depends on the reward time in AppPrefs. setUp serves the same HTML under harbor for both
 * tests, and each open() builds a new activity from the url and title extras.
 */
package com.cc.mystery.onepiece.wikia.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.cc.mystery.onepiece.wikia.AppTestHost;
import com.cc.mystery.onepiece.wikia.utils.AppPrefs;
import com.google.android.gms.ads.AdView;
import com.mystery.onepiece.wikia.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {
    private static final String HTML = "<h1>Cloud Harbor #1</h1><p>100% calm</p><img src=\"img_1\"><a href=\"x\">next</a>";

    @Before
    public void setUp() throws Exception {
        AppTestHost.start();
        AppTestHost.serve("harbor", HTML);
    }

    private WebViewActivity open(String title) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("url", AppTestHost.url("harbor")).putExtra("title", title);
        return Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheDownloadedPageFollowsLinksAndGoesBackUp() throws Exception {
        WebViewActivity page = open("Harbor");
        assertEquals("Harbor", page.getSupportActionBar().getTitle().toString());
        View spinner = page.findViewById(R.id.progressBar);
        // The spinner is hidden once the download result reaches the main looper, so its
        // disappearing marks that the page has arrived.
        AppTestHost.waitUntil(() -> spinner.getVisibility() == View.GONE);
        WebView webView = page.findViewById(R.id.webView);
        // The page is given whole, with its own url as the base for its relative links and images.
        assertEquals(HTML, shadowOf(webView).getLastLoadDataWithBaseURL().data);
        assertEquals(AppTestHost.url("harbor"), shadowOf(webView).getLastLoadDataWithBaseURL().baseUrl);

        String named = AppTestHost.url("reef") + "&name=Lantern%20Reef";
        // A link with a name parameter opens a new page screen titled with the decoded name, so
        // Lantern%20Reef becomes Lantern Reef. Returning true keeps this WebView from loading the
        // link itself.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, named));
        AppTestHost.assertOpened(page, named, "Lantern Reef");
        // Without a name parameter, the new screen keeps the current title, Harbor.
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, AppTestHost.url("reef"));
        AppTestHost.assertOpened(page, AppTestHost.url("reef"), "Harbor");

        shadowOf(page).clickMenuItem(android.R.id.home);
        // Up finishes this screen rather than starting another.
        assertTrue(page.isFinishing());
    }

    @Test
    public void bannerLoadsOnlyWhileTheRewardTimeHasExpired() {
        AdView banner = open("Harbor").findViewById(R.id.adView);
        // start() reset AppPrefs, so no reward time exists yet and it counts as expired: the
        // banner shows and loads.
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertTrue(banner.isLoaded());

        // Saving a reward time now makes it unexpired, so the next screen hides its banner and
        // leaves it unloaded.
        AppPrefs.getInstance(RuntimeEnvironment.getApplication()).saveTimestamp();
        banner = open("Harbor").findViewById(R.id.adView);
        assertEquals(View.GONE, banner.getVisibility());
        assertFalse(banner.isLoaded());
    }
}
