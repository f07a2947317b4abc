package com.cc.mystery.onepiece.wikia.network;

import a.a.a.a.h.m;

import android.content.Context;
import android.webkit.WebView;

import com.b.a.a.c;
import com.b.a.a.z;

/**
 * Wraps one client with a single handler, so every request made through an instance reports to
 * that same handler.
 */
public class ApiClient {
    /**
     * 5 * 60 * 1000 = 300000 ms, five minutes.
     */
    private static int TIMEOUT = 5 * 60 * 1000;
    private com.b.a.a.a_2 client;
    private c handler;

    public ApiClient(c handler) {
        this.client = new com.b.a.a.a_2();
        this.handler = handler;
        this.client.c(TIMEOUT);
        client.a("Accept-Language", "vi");
    }

    /**
     * Takes the default user agent of a fresh WebView. If that throws, the error is printed and
     * the client's agent is left unchanged.
     */
    public void setUserAgent(Context context) {
        try {
            WebView webView = new WebView(context);
            String userAgent = webView.getSettings().getUserAgentString();

            client.a(userAgent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void get(String url, z params) {
        client.b(url, params, handler);
    }

    public void post(String url, z params) {
        client.d(url, params, handler);
    }

    public void put(String url, z params) {
        client.c(url, params, handler);
    }

    public void download(Context context, String url, m fileHandler) {
        client.b(context, url, fileHandler, null, handler);
    }
}
