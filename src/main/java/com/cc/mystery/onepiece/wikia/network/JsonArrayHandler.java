package com.cc.mystery.onepiece.wikia.network;

import a.a.a.a.f_2;

import com.b.a.a.c;
import com.b.a.a.z;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Turns raw byte responses into JSON callbacks, with an array on success and an object on failure.
 */
public abstract class JsonArrayHandler extends c {

    String tag = "";

    z result = new z();

    /**
     * onFailure never receives null. A missing or non-JSON body gives an empty JSONObject instead.
     */
    @Override
    public void a(int statusCode, f_2[] headers, byte[] responseBody, Throwable throwable) {
        JSONObject jsonObject = new JSONObject();
        try {
            String response = new String(responseBody);
            jsonObject = new JSONObject(response);

        } catch (Throwable e) {
            e.printStackTrace();
        }

        onFailure(statusCode, jsonObject, throwable);
    }

    /**
     * A body that doesn't parse yields an empty array rather than null, so onSuccess can iterate
     * it without a check.
     */
    @Override
    public void a(int statusCode, f_2[] headers, byte[] responseBody) {

        JSONArray jsonObject = new JSONArray();
        try {
            String response = new String(responseBody);
            jsonObject = new JSONArray(response);


        } catch (Throwable e) {
        }

        onSuccess(statusCode, jsonObject);
    }

    public abstract void onSuccess(int statusCode, JSONArray response);

    public abstract void onFailure(int statusCode, JSONObject response, Throwable throwable);
}
