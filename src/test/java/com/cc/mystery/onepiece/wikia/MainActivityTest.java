/*
 * Launches the app the way the launcher would and checks that its first screen is the MainActivity
 * splash, whose bar, with a max of 100, fills while the splash starts HomeActivity and finishes
 * itself.
 */
package com.cc.mystery.onepiece.wikia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ProgressBar;

import com.cc.mystery.onepiece.wikia.activitys.HomeActivity;
import com.mystery.onepiece.wikia.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() throws Exception {
        AppTestHost.start();
    }

    @Test
    public void launcherSplashFillsItsBarThenOpensHomeAndFinishes() throws Exception {
        Activity splash = AppTestHost.launchApp();
        assertTrue(splash instanceof MainActivity);
        ProgressBar bar = splash.findViewById(R.id.progressBar);
        assertEquals(100, bar.getMax());

        // peek leaves the intent queued, so startNext below can still take and build it. Waiting
        // for the start first and the full bar second accepts either order.
        AppTestHost.waitUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
        AppTestHost.waitUntil(() -> bar.getProgress() == 100);
        assertTrue(splash.isFinishing());
        AppTestHost.startNext(splash, HomeActivity.class);
    }
}
