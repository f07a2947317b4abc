/*
 * Opens a URL with the given title in WebViewActivity. openWebView always returns false.
 */
package com.cc.mystery.onepiece.wikia.utils;

import android.content.Context;

import com.cc.mystery.onepiece.wikia.activitys.WebViewActivity;

public class Navigator {

    public static boolean openWebView(Context activity, String url, String title) {
        WebViewActivity.start(activity, url, title);
        return false;
    }
}
