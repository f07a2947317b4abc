package com.cc.mystery.onepiece.wikia;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import filehost.FileHost;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Serves a test's own documents from the file host stand-in on this machine, and points the app's
 * download setting at it before the app first reads it.
 */
public final class AppTestHost {
    public static final String CID = "YOUR_ONEDRIVE_CID";
    private static Path root;

    public static synchronized void start() throws Exception {
        if (root == null) {
            start(Files.createTempDirectory("filehost"), 0);
        }
    }

    public static void start(Path dataRoot, int port) throws Exception {
        root = dataRoot;
        FileHost host = new FileHost(root, port).start();
        System.setProperty("download.url.prefix", "http://127.0.0.1:" + host.port() + "/download?cid=");
    }

    public static void serve(String resid, String body) throws Exception {
        Files.createDirectories(root.resolve(CID));
        Files.write(root.resolve(CID).resolve(resid), body.getBytes(StandardCharsets.UTF_8));
    }

    public static String url(String resid) {
        return BuildConfig.DOWNLOAD_URL_PREFIX + CID + "&resid=" + resid + "&authkey=k";
    }

    /** Runs the main looper, where downloads and images report back, until done or 10 s pass. */
    public static void waitUntil(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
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
        String name = app.getPackageManager().queryIntentActivities(launch, 0).get(0).activityInfo.name;
        return Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), launch).setup().get();
    }

    /** Starts the activity that the given one asked for, as Android would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T startNext(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertTrue(String.valueOf(next), next != null && type.getName().equals(next.getComponent().getClassName()));
        return Robolectric.buildActivity(type, next).setup().get();
    }

    private AppTestHost() {
    }
}
