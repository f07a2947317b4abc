/*
 * Base for the app's activities; openWebView opens WebViewActivity with the url and title,
 * ignoring null or empty urls.
 */
package com.cc.mystery.onepiece.wikia.activitys;

import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

public class BaseActivity extends AppCompatActivity {

    public void openWebView(String url, String title) {
        if (!TextUtils.isEmpty (url))
            WebViewActivity.start(BaseActivity.this, url, title);
    }

}
