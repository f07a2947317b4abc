/*
 * Holds fixed link parts for remote content: one id from getCid and one query suffix for each kind
 * of content. Callers build a URL as build-config prefix + getCid() + suffix, which is why each
 * suffix starts with '&' and is appended straight after the id.
 */
package com.cc.mystery.onepiece.wikia.utils;

public class DriveLinks {

    private static DriveLinks instance = null;

    private DriveLinks() {

    }

    /**
     * The instance holds no state; the lazily created singleton only gives callers one shared
     * access point.
     */
    public static DriveLinks getInstance() {
        if (instance == null) {
            instance = new DriveLinks();
        }
        return instance;
    }

    public String getCid() {
        return "YOUR_ONEDRIVE_CID";
    }

    public String getJourneyLinkSuffix() {
        return "&resid=YOUR_RESOURCE_ID_1&authkey=YOUR_AUTH_KEY_1";
    }

    public String getPersonLinkSuffix() {
        return "&resid=YOUR_RESOURCE_ID_2&authkey=YOUR_AUTH_KEY_2";
    }

    public String getItemsLinkSuffix() {
        return "&resid=YOUR_RESOURCE_ID_3&authkey=YOUR_AUTH_KEY_3";
    }

    public String getBellyLinkSuffix() {
        return "&resid=YOUR_RESOURCE_ID_4&authkey=YOUR_AUTH_KEY_4";
    }

    public String getVivreCardLinkSuffix() {
        return "&resid=YOUR_RESOURCE_ID_5&authkey=YOUR_AUTH_KEY_5";
    }

}
