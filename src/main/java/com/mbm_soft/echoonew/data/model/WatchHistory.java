/*
 * Holds one watch_history row, keyed by itemId together with itemGroup; position is a long read
 * through getLong.
 */
package com.mbm_soft.echoonew.data.model;

/**
 * Where playback of an item stopped.
 */
public final class WatchHistory {
    public final String itemId;
    public final String itemGroup;
    public final long position;

    public WatchHistory(String itemId, String itemGroup, long position) {
        this.itemId = itemId;
        this.itemGroup = itemGroup;
        this.position = position;
    }
}
