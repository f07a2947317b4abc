/*
 * Test support for the app's Robolectric tests. start() clears saved app state, and on its first
 * call in a JVM it runs a FileHost on a temp folder and sets the download.url.prefix property to
 * that host's address. serve() then writes a body at the spot url() points to, so the app's
 * downloads read the test's own files. waitUntil() and row() run the main looper until
 * asynchronous results arrive. launchApp(), startNext() and assertOpened() play Android's part in
 * starting activities, using the intents Robolectric records. serve() needs start() first, because
 * root is null until then.
 */
package com.cc.mystery.onepiece.wikia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cc.mystery.onepiece.wikia.activitys.WebViewActivity;
import com.cc.mystery.onepiece.wikia.utils.AppPrefs;
import com.google.android.gms.ads.reward.StandInRewardedVideoAd;

import filehost.FileHost;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Serves a test's own documents from the file host stand-in on this machine, and points the app's
 * download setting at it before the app first reads it.
 */
public final class AppTestHost {
    /**
     * Every served file sits in this folder under root, and url() puts the same value after cid=,
     * so serve() and url() agree.
     */
    public static final String CID = "YOUR_ONEDRIVE_CID";
    /**
     * Set once per JVM, so later start() calls keep the same host and folder, and files served by
     * earlier tests stay there.
     */
    private static Path root;

    /** Also forgets what an earlier test saved: the reward time and the stand-in's watched video. */
    public static synchronized void start() throws Exception {
        // Clearing the static instance makes the next AppPrefs.getInstance build a new one, so a
        // reward time saved by one test cannot hide ads in the next.
        Field prefs = AppPrefs.class.getDeclaredField("instance");
        prefs.setAccessible(true);
        prefs.set(null, null);
        StandInRewardedVideoAd.setVideoWatchedToEnd(false);
        if (root == null) {
            // Port 0 is passed on, and the port actually used is read back from the host below.
            start(Files.createTempDirectory("filehost"), 0);
        }
    }

    public static void start(Path dataRoot, int port) throws Exception {
        root = dataRoot;
        FileHost host = new FileHost(root, port).start();
        // The prefix ends in cid=, which url() follows with CID and the resid.
        System.setProperty("download.url.prefix", "http://127.0.0.1:" + host.port() + "/download?cid=");
    }

    public static void serve(String resid, String body) throws Exception {
        Files.createDirectories(root.resolve(CID));
        Files.write(root.resolve(CID).resolve(resid), body.getBytes(StandardCharsets.UTF_8));
    }

    public static String url(String resid) {
        // The authkey is a fixed value, and serve() keys files only by CID and resid.
        return BuildConfig.DOWNLOAD_URL_PREFIX + CID + "&resid=" + resid + "&authkey=k";
    }

    /** Runs the main looper, where downloads and images report back, until done or 10 s pass. */
    public static void waitUntil(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        // Each pass sleeps 10 ms of real time so other threads can work, then runs 50 ms of the
        // looper's clock. The check after the loop lets a result that lands right at the deadline
        // still pass.
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** Starts the manifest's launcher activity, as Android's launcher does. */
    public static Activity launchApp() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // get(0) takes the first match and throws if no activity is declared as the launcher.
        String name = app.getPackageManager().queryIntentActivities(launch, 0).get(0).activityInfo.name;
        return Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), launch).setup().get();
    }

    /** Starts the activity that the given one asked for, as Android would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T startNext(Activity from, Class<T> type) {
        // getNextStartedActivity removes the intent it returns, so each started activity can be
        // taken only once.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertTrue(String.valueOf(next), next != null && type.getName().equals(next.getComponent().getClassName()));
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** Asserts that the page screen was asked for with this url and title. */
    public static void assertOpened(Activity from, String url, String title) {
        // This consumes the recorded intent too, so a test that expects several openings calls
        // this once per opening, in order.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(url, next.getStringExtra("url"));
        assertEquals(title, next.getStringExtra("title"));
    }

    /** The texts a row shows, in layout order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // A TextView, including subclasses such as Button, gives its own text and ends the
        // descent. For example, a row holding an image and a group with two labels gives the two
        // label texts, and the image is skipped.
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    /** Scrolls the list to a row, as a user would, and returns it once it is laid out. */
    public static View row(RecyclerView list, int position) throws InterruptedException {
        list.scrollToPosition(position);
        // The scroll takes effect only at the next layout pass, which runs on the main looper, so
        // the holder stays null until waitUntil has idled the looper.
        waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private AppTestHost() {
    }
}
