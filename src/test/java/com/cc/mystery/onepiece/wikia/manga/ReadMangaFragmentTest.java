/*
 * setUp opens the fourth tab of HomeActivity, and the tests drive its rate, mail and watch-video
 * controls, then read the intents they start and the reward time in AppPrefs. The first test lets
 * every intent start and marks the rewarded video as watched to the end. The second makes
 * unresolvable intents fail and leaves the video unfinished, as start() already set it.
 */
package com.cc.mystery.onepiece.wikia.manga;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.cc.mystery.onepiece.wikia.AppTestHost;
import com.cc.mystery.onepiece.wikia.activitys.HomeActivity;
import com.cc.mystery.onepiece.wikia.utils.AppPrefs;
import com.google.android.gms.ads.reward.StandInRewardedVideoAd;
import com.mystery.onepiece.wikia.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ReadMangaFragmentTest {
    private HomeActivity home;
    private View page;

    @Before
    public void setUp() throws Exception {
        AppTestHost.start();
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The tab change commits on the main looper; without idling, the fragment tagged
        // home_doctruyen would not exist yet.
        home.onClickReadManga(null);
        shadowOf(Looper.getMainLooper()).idle();
        page = home.getSupportFragmentManager().findFragmentByTag("home_doctruyen").getView();
    }

    @Test
    public void ratesMailsAndAWatchedVideoTurnsAdsOff() {
        page.findViewById(R.id.llRate).performClick();
        // With activity checks off, Robolectric records the store intent even though nothing
        // resolves it.
        Intent rate = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=com.mystery.onepiece.wikia", rate.getDataString());

        page.findViewById(R.id.btnMail).performClick();
        // The mail intent is wrapped in a chooser, so the sendto intent is read from the chooser's
        // EXTRA_INTENT.
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:feedback@studio.example", mail.getDataString());
        assertEquals("Góp ý App OnePiece", mail.getStringExtra(Intent.EXTRA_SUBJECT));

        // StandInRewardedVideoAd is told the video was watched to the end, so the click below
        // earns the reward: a saved time makes isTimestampExpired false, and the done toast
        // appears.
        StandInRewardedVideoAd.setVideoWatchedToEnd(true);
        page.findViewById(R.id.btnWatchVideo).performClick();
        assertFalse(AppPrefs.getInstance(home).isTimestampExpired());
        assertEquals(home.getString(R.string.txt_watchvideo_done), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rateFallsBackToTheWebAndAnUnfinishedVideoGivesNoReward() {
        // With checks on, starting an intent that no activity resolves throws
        // ActivityNotFoundException. The store link resolves nowhere, so the app must fall back to
        // the web link.
        shadowOf(home.getApplication()).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.mystery.onepiece.wikia"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "browser.Main";
        // Only the web store link gets a resolving activity, so it is the one that starts.
        shadowOf(home.getPackageManager()).addResolveInfoForIntent(web, browser);
        page.findViewById(R.id.llRate).performClick();
        assertEquals(web.getDataString(), shadowOf(home).getNextStartedActivity().getDataString());

        page.findViewById(R.id.btnWatchVideo).performClick();
        // start() reset the video to unfinished, so no reward time is saved and the time stays
        // expired.
        assertTrue(AppPrefs.getInstance(home).isTimestampExpired());
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
