/*
 * Holds one episodes row; the constructor takes episodeId, seriesId and title in column order, as
 * BaseDatabase.query needs.
 */
package com.mbm_soft.echoonew.data.model;

/**
 * An episode of a series.
 */
public final class Episode {
    public final String episodeId;
    public final String seriesId;
    public final String title;

    public Episode(String episodeId, String seriesId, String title) {
        this.episodeId = episodeId;
        this.seriesId = seriesId;
        this.title = title;
    }
}
