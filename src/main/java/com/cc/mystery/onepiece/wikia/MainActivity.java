/*
 * Shows a splash screen whose progress bar fills from 0 to 100, then opens HomeActivity. A
 * background thread counts the steps and sleeps between them, and each progress bar update is
 * posted to the main thread through a Handler.
 */
package com.cc.mystery.onepiece.wikia;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ProgressBar;

import com.cc.mystery.onepiece.wikia.activitys.BaseActivity;
import com.cc.mystery.onepiece.wikia.activitys.HomeActivity;
import com.mystery.onepiece.wikia.R;

public class MainActivity extends BaseActivity {

    /**
     * Shared between the counting thread and the posted runnables; each step adds one, so the loop
     * runs exactly 100 times.
     */
    private int progress = 0;
    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView (R.layout.activity_main);
        startLoading();
    }

    private void startLoading() {
        final ProgressBar progressBar = findViewById(R.id.progressBar);
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (progress < 100) {
                    progress++;
                    try {
                        // 100 steps of 15 ms give a splash of roughly 1.5 seconds.
                        Thread.sleep(15);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // The posted runnable reads progress when it runs on the main thread, so it
                    // may show a later value than the step that posted it.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            progressBar.setProgress(progress);
                        }
                    });
                    // Runs once, on the last step, unless the user has already left with back. This
                    // screen is finished, so it does not stay on the back stack.
                    if (progress == 100 && !isFinishing()) {
                        finish();
                        startActivity(new Intent(MainActivity.this, HomeActivity.class));
                    }
                }
            }
        }).start();
    }

}
