package com.cc.mystery.onepiece.wikia.network;

import a.a.a.a.f_2;

import com.b.a.a.c;
import com.b.a.a.z;

import org.json.JSONObject;

/**
 * Turns raw byte responses into JSONObject callbacks.
 */
public abstract class JsonObjectHandler extends c {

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
     * Unlike the failure path, a body that doesn't parse reaches onSuccess as null, so callers
     * must check for null.
     */
    @Override
    public void a(int statusCode, f_2[] headers, byte[] responseBody) {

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
