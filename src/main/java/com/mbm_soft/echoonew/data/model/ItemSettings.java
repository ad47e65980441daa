package com.mbm_soft.echoonew.data.model;

/**
 * A setting, favourite or custom order, keyed by (playlistUrl, categoryId, type).
 */
public final class ItemSettings {
    public final String playlistUrl;
    public final String categoryId;
    public final String type;
    public final String value;

    public ItemSettings(String playlistUrl, String categoryId, String type, String value) {
        this.playlistUrl = playlistUrl;
        this.categoryId = categoryId;
        this.type = type;
        this.value = value;
    }
}
