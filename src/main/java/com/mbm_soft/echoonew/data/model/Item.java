/*
 * Holds one items row, keyed in that table by playlistUrl and itemId; the fields follow column
 * order, so query and insert map them directly.
 */
package com.mbm_soft.echoonew.data.model;

/**
 * A playlist entry.
 */
public final class Item {
    public final String playlistUrl;
    public final String itemId;
    public final String itemGroup;
    public final String name;

    public Item(String playlistUrl, String itemId, String itemGroup, String name) {
        this.playlistUrl = playlistUrl;
        this.itemId = itemId;
        this.itemGroup = itemGroup;
        this.name = name;
    }
}
