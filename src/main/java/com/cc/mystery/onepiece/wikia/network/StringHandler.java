package com.cc.mystery.onepiece.wikia.network;

import a.a.a.a.f_2;

import com.b.a.a.c;
import com.b.a.a.z;

/**
 * Passes the body on as a String decoded with the platform default charset.
 */
public abstract class StringHandler extends c {

    String tag = "";

    z result = new z();

    /**
     * A null body makes new String throw, and onFailure then gets "" rather than null.
     */
    @Override
    public void a(int statusCode, f_2[] headers, byte[] responseBody, Throwable throwable) {
        String jsonObject = "";
        try {
            jsonObject = new String(responseBody);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        onFailure(statusCode, jsonObject, throwable);
    }

    /**
     * Same rule on success: onSuccess gets "" whenever the body can't be decoded.
     */
    @Override
    public void a(int statusCode, f_2[] headers, byte[] responseBody) {
        String jsonObject = "";
        try {
            jsonObject = new String(responseBody);

        } catch (Throwable e) {
        }

        onSuccess(statusCode, jsonObject);
    }

    public abstract void onSuccess(int statusCode, String response);

    public abstract void onFailure(int statusCode, String response, Throwable throwable);
}
