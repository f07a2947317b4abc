/*
 * Holds one place record parsed from JSON, plus a Side value that the JSON does not carry.
 */
package com.cc.mystery.onepiece.wikia.model;

import org.json.JSONObject;

public class Place {
    private int placeId;
    private String placeName, placeUrl, sortDescription, placeInfo;

    /**
     * LEFT or RIGHT placement; side starts at LEFT and changes only through setSide.
     */
    public static enum Side {
        LEFT, RIGHT
    }
    private Side side = Side.LEFT;

    /**
     * Reads place_id, place_name, place_url, sort_description and place_info. Missing keys give 0
     * or an empty string, and a null object throws NullPointerException. Side keeps its LEFT
     * default.
     */
    public static Place fromJson(JSONObject jsonObject) {
        Place place = new Place();
        place.setPlaceId(jsonObject.optInt ("place_id"));
        place.setPlaceName(jsonObject.optString("place_name"));
        place.setPlaceUrl(jsonObject.optString("place_url"));
        place.setSortDescription(jsonObject.optString("sort_description"));
        place.setPlaceInfo(jsonObject.optString("place_info"));
        return place;
    }

    public String getPlaceUrl() {
        return placeUrl;
    }

    public void setPlaceUrl(String placeUrl) {
        this.placeUrl = placeUrl;
    }

    public int getPlaceId() {
        return placeId;
    }

    public void setPlaceId(int placeId) {
        this.placeId = placeId;
    }

    public String getPlaceName() {
        return placeName;
    }

    public void setPlaceName(String placeName) {
        this.placeName = placeName;
    }

    public String getSortDescription() {
        return sortDescription;
    }

    public void setSortDescription(String sortDescription) {
        this.sortDescription = sortDescription;
    }

    public String getPlaceInfo() {
        return placeInfo;
    }

    public void setPlaceInfo(String placeInfo) {
        this.placeInfo = placeInfo;
    }


    public Side getSide() {
        return side;
    }
    public void setSide(Side side) {
        this.side = side;
    }
}
