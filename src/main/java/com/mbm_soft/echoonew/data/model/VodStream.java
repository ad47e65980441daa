/*
 * Holds one streams row; itemGroup separates movies from series, as queries filtering on
 * item_group_movie_stream show, and the fields follow column order.
 */
package com.mbm_soft.echoonew.data.model;

/**
 * A movie or a series in the catalogue.
 */
public final class VodStream {
    public final String streamId;
    public final String name;
    public final String categoryId;
    public final String itemGroup;

    public VodStream(String streamId, String name, String categoryId, String itemGroup) {
        this.streamId = streamId;
        this.name = name;
        this.categoryId = categoryId;
        this.itemGroup = itemGroup;
    }
}
