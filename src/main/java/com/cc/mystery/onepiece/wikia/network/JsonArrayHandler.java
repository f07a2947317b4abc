/*
 * Turns the byte-array callbacks of AsyncHttpResponseHandler into JSON ones, decoding bodies with
 * the platform default charset. Subclasses implement onSuccess, which gets a JSONArray, and
 * onFailure, which gets a JSONObject.
 */
package com.cc.mystery.onepiece.wikia.network;

import cz.msebera.android.httpclient.Header;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class JsonArrayHandler extends AsyncHttpResponseHandler {

    String tag = "";

    RequestParams result = new RequestParams();

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable throwable) {
        JSONObject jsonObject = new JSONObject();
        try {
            // A null body makes the String constructor throw. That is caught, so onFailure still
            // runs with an empty object, just as it does for a body that is not a JSON object.
            String response = new String(responseBody);
            jsonObject = new JSONObject(response);

        } catch (Throwable e) {
            e.printStackTrace();
        }

        onFailure(statusCode, jsonObject, throwable);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

        // Starting from an empty array means a missing or non-array body yields an empty array,
        // never null.
        JSONArray jsonArray = new JSONArray();
        try {
            String response = new String(responseBody);
            jsonArray = new JSONArray(response);


        } catch (Throwable e) {
        }

        onSuccess(statusCode, jsonArray);
    }

    public abstract void onSuccess(int statusCode, JSONArray response);

    public abstract void onFailure(int statusCode, JSONObject response, Throwable throwable);
}
