/*
 * Turns the library's byte-array callbacks into string ones, decoding bodies with the platform
 * default charset.
 */
package com.cc.mystery.onepiece.wikia.network;

import cz.msebera.android.httpclient.Header;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

public abstract class StringHandler extends AsyncHttpResponseHandler {

    String tag = "";

    RequestParams result = new RequestParams();

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable throwable) {
        // Both paths start from the empty string. A null body throws inside the String constructor
        // and is caught, so implementations never get null.
        String response = "";
        try {
            response = new String(responseBody);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        onFailure(statusCode, response, throwable);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        String response = "";
        try {
            response = new String(responseBody);

        } catch (Throwable e) {
        }

        onSuccess(statusCode, response);
    }

    public abstract void onSuccess(int statusCode, String response);

    public abstract void onFailure(int statusCode, String response, Throwable throwable);
}
