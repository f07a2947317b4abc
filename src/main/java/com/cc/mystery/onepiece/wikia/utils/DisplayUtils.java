/*
 * Static helpers that read the display size from the given context's resource display metrics, so
 * both results are raw pixels, not density-independent units.
 */
package com.cc.mystery.onepiece.wikia.utils;

import android.content.Context;

public class DisplayUtils {

    /**
     * The display's width in pixels.
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * The display's height in pixels.
     */
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
