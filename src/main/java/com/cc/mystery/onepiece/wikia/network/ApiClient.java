/*
 * Wraps an AsyncHttpClient bound to one response handler given at construction, so every get,
 * post, put or download on an instance reports to that same handler. Each instance has its own
 * client, with a five-minute timeout and an Accept-Language of "vi" on all its requests.
 */
package com.cc.mystery.onepiece.wikia.network;

import cz.msebera.android.httpclient.HttpEntity;

import android.content.Context;
import android.webkit.WebView;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

public class ApiClient {
    /**
     * 5 * 60 * 1000 = 300000 milliseconds.
     */
    private static int TIMEOUT = 5 * 60 * 1000;
    private AsyncHttpClient client;
    private AsyncHttpResponseHandler handler;

    public ApiClient(AsyncHttpResponseHandler handler) {
        this.client = new AsyncHttpClient();
        this.handler = handler;
        this.client.setTimeout(TIMEOUT);
        client.addHeader("Accept-Language", "vi");
    }

    public void setUserAgent(Context context) {
        try {
            // A WebView is created only to read the platform's default user agent string. If that
            // throws, the trace is printed and the client keeps its previous user agent.
            WebView webView = new WebView(context);
            String userAgent = webView.getSettings().getUserAgentString();

            client.setUserAgent(userAgent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void get(String url, RequestParams params) {
        client.get(url, params, handler);
    }

    public void post(String url, RequestParams params) {
        client.post(url, params, handler);
    }

    public void put(String url, RequestParams params) {
        client.put(url, params, handler);
    }

    public void download(Context context, String url, HttpEntity fileHandler) {
        // fileHandler is sent as the request entity with no content type, and the response goes to
        // the shared handler.
        client.get(context, url, fileHandler, null, handler);
    }
}
