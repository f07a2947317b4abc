/*
 * Holds one item record parsed from JSON with the keys item_id, item_name, item_url and item_info.
 */
package com.cc.mystery.onepiece.wikia.model;

import org.json.JSONObject;

public class ItemInfo {
    private int itemId;
    private String itemName, itemUrl, itemInfo;

    /**
     * Throws NullPointerException on a null object; missing keys become 0 or the empty string
     * through optInt and optString.
     */
    public static ItemInfo fromJson(JSONObject jsonObject) {
        ItemInfo itemInfo = new ItemInfo ();
        itemInfo.setItemId (jsonObject.optInt ("item_id"));
        itemInfo.setItemName (jsonObject.optString ("item_name"));
        itemInfo.setItemUrl (jsonObject.optString ("item_url"));
        itemInfo.setItemInfo (jsonObject.optString ("item_info"));
        return itemInfo;
    }

    /**
     * Reads the same keys as fromJson, but accepts a null object, which leaves itemId at 0 and the
     * strings null.
     */
    public ItemInfo(JSONObject jsonObject) {
        if(jsonObject != null)
        {
            this.itemId = jsonObject.optInt ("item_id");
            this.itemName = jsonObject.optString ("item_name");
            this.itemUrl = jsonObject.optString ("item_url");
            this.itemInfo = jsonObject.optString ("item_info");
        }
    }

    /**
     * Used by fromJson, which fills the fields through the setters.
     */
    public ItemInfo() {
    }

    public int getItemId() {
        return itemId;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getItemUrl() {
        return itemUrl;
    }

    public void setItemUrl(String itemUrl) {
        this.itemUrl = itemUrl;
    }

    public String getItemInfo() {
        return itemInfo;
    }

    public void setItemInfo(String itemInfo) {
        this.itemInfo = itemInfo;
    }

}
