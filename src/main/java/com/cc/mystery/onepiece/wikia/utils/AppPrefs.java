/*
 * Stores a list of page ids and a timestamp as strings in a private preferences file, reached
 * through one shared instance. The page list is JSON array text that addPage reads, extends and
 * writes back. The timestamp is saved in milliseconds and compared with the current time to tell
 * whether 18 hours have passed.
 */
package com.cc.mystery.onepiece.wikia.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;

public class AppPrefs {
    private SharedPreferences prefs;
    private SharedPreferences.Editor editor;

    private static AppPrefs instance = null;

    /**
     * Only the application context is kept, so the context passed in is not held.
     */
    private AppPrefs(Context applicationContext) {
        this.prefs = applicationContext.getApplicationContext().getSharedPreferences("one_piece", Context.MODE_PRIVATE);
        this.editor = this.prefs.edit();
    }

    /**
     * The context matters only on the first call. Later calls return the existing instance
     * whatever context they pass.
     */
    public static AppPrefs getInstance(Context context) {
        if (instance == null) {
            instance = new AppPrefs(context);
        }

        return instance;
    }

    public String getPageAdd() {
        return getString("Page_Add");
    }

    public void addPage(int pageId) {
        try {
            String pageAdd = getString("Page_Add");
            // An empty or malformed stored value fails to parse, and the catch replaces it with an
            // array holding only pageId. With nothing stored, addPage(7) writes [7]; calling
            // addPage(7) again keeps [7], and addPage(9) then gives [7,9].
            JSONArray pageAddJsA = new JSONArray(pageAdd);
            if (!containsPage(pageId, pageAddJsA)) {
                pageAddJsA.put(pageId);
            }
            putString("Page_Add", pageAddJsA.toString());
        } catch (JSONException je) {
            JSONArray jsonArray = new JSONArray();
            jsonArray.put(pageId);
            putString("Page_Add", jsonArray.toString());
        }
    }

    private boolean containsPage(int pageId, JSONArray jsonArray) {
        boolean b = false;
        for (int i = 0; i < jsonArray.length(); i++) {
            // optInt yields 0 for entries that are not numbers, so a pageId of 0 also matches such
            // entries.
            if (pageId == jsonArray.optInt(i)) {
                b = true;
                break;
            }
        }
        return b;
    }

    public void saveTimestamp() {
        long time = Calendar.getInstance().getTime().getTime();
        Log.e("Kaito", "time add = " + time);
        putString("timestamp_addvideo", String.valueOf(time));
    }

    public long getTimestamp() {
        String timeStr = getString("timestamp_addvideo");
        // When nothing has been saved the result is 0, which makes isTimestampExpired return true.
        long time = 0;
        if (!TextUtils.isEmpty(timeStr)) {
            time = Long.parseLong(timeStr);
        }
        return time;
    }

    // True once more than 18 hours have passed since the saved timestamp
    public boolean isTimestampExpired() {
        long currenttime = Calendar.getInstance().getTime().getTime();
        long add = currenttime - getTimestamp();

        // 18 * 3600 * 1000 = 64,800,000 ms, which fits in an int before it is compared with the
        // long.
        return add > 18 * 3600 * 1000;
    }

    private void putString(String key, String value) {
        this.editor.putString(key, value);
        // commit writes synchronously before returning, and the one editor is reused for every
        // write.
        this.editor.commit();
    }

    private String getString(String key) {
        return this.prefs.getString(key, "");
    }
}
