/*
 * Turns the library's byte-array callbacks into JSON ones for endpoints that return an object:
 * success and failure both arrive with a JSONObject decoded in the platform default charset.
 */
package com.cc.mystery.onepiece.wikia.network;

import cz.msebera.android.httpclient.Header;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.json.JSONObject;

public abstract class JsonObjectHandler extends AsyncHttpResponseHandler {

    String tag = "";

    RequestParams result = new RequestParams();

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable throwable) {
        JSONObject jsonObject = new JSONObject();
        try {
            // A null or unparsable body leaves the empty object in place, so the failure callback
            // never receives null.
            String response = new String(responseBody);
            jsonObject = new JSONObject(response);

        } catch (Throwable e) {
            e.printStackTrace();
        }

        onFailure(statusCode, jsonObject, throwable);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

        // Unlike the failure path, success passes null when the body is missing or is not a JSON
        // object, so implementations must check for it.
        JSONObject jsonObject = null;
        try {
            String response = new String(responseBody);
            jsonObject = new JSONObject(response);


        } catch (Throwable e) {
        }

        onSuccess(statusCode, jsonObject);
    }

    public abstract void onSuccess(int statusCode, JSONObject response);

    public abstract void onFailure(int statusCode, JSONObject response, Throwable throwable);
}
