/*
 * Drives the app end to end under Robolectric with native graphics. A host is started, the
 * launcher runs until it starts its next activity, the home screen is brought up and waited on
 * until its list has rows, then its window is drawn to a PNG and the resumed activities are
 * printed. Every wait passes a condition to AppTestHost.waitUntil, and the order of these steps
 * keeps each check from running too early.
 */
package com.cc.mystery.onepiece.wikia;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import com.cc.mystery.onepiece.wikia.activitys.HomeActivity;
import com.mystery.onepiece.wikia.R;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Not a test: the README's start command. Runs the app in Robolectric against the file host
 * stand-in and its data set (stubs/filehost), from the launcher activity through the splash to
 * the home screen, then writes target/screenshot.png and prints the activity on screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppRun {

    @Test
    public void run() throws Exception {
        AppTestHost.start(Paths.get("stubs/filehost/data"), 8765);
        Activity splash = AppTestHost.launchApp();
        // The splash counts as done once Robolectric has recorded an activity it started.
        AppTestHost.waitUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
        HomeActivity home = AppTestHost.startNext(splash, HomeActivity.class);
        RecyclerView places = home.findViewById(R.id.recyclerView);
        // More than one child means at least one row after the header has been laid out.
        AppTestHost.waitUntil(() -> places.getChildCount() > 1);
        // After the list has rows, the screen gets a further 1500 ms before it is drawn.
        long end = System.currentTimeMillis() + 1500;
        AppTestHost.waitUntil(() -> System.currentTimeMillis() > end);

        View screen = home.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, so the whole window is captured.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream("target/screenshot.png")) {
            // PNG is lossless, so the quality of 100 has no effect; the assert fails the run if
            // compress reports failure.
            assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, out));
        }
        for (Activity shown : ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED)) {
            // Activities that are finishing, such as a splash that closed itself, are left out of
            // the printout.
            if (shown.isFinishing()) {
                continue;
            }
            System.out.println("On screen: " + shown.getClass().getName() + " (screenshot: target/screenshot.png)");
        }
    }
}
