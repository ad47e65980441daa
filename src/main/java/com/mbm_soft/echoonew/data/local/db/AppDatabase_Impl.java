/*
 * Creates the app database, with its eight tables, on the given JDBC URL.
 */
package com.mbm_soft.echoonew.data.local.db;

/**
 * The AppDatabase that is created, over a JDBC URL such as "jdbc:sqlite::memory:".
 */
public final class AppDatabase_Impl extends AppDatabase {
    public AppDatabase_Impl(String url) {
        // Column order in each table matches the field and constructor order of its model, which
        // BaseDatabase.query and insert rely on: streams (streamId, name, categoryId, itemGroup)
        // lines up with VodStream. IF NOT EXISTS keeps tables already present in a file database,
        // and each primary key decides which row INSERT OR REPLACE overwrites.
        super(url,
                "CREATE TABLE IF NOT EXISTS streams (streamId TEXT NOT NULL PRIMARY KEY, name TEXT, categoryId TEXT, itemGroup TEXT)",
                "CREATE TABLE IF NOT EXISTS live_streams (streamId TEXT NOT NULL PRIMARY KEY, name TEXT, categoryId TEXT)",
                "CREATE TABLE IF NOT EXISTS recent_items (streamId TEXT NOT NULL PRIMARY KEY, name TEXT, categoryId TEXT)",
                "CREATE TABLE IF NOT EXISTS episodes (episodeId TEXT NOT NULL PRIMARY KEY, seriesId TEXT, title TEXT)",
                "CREATE TABLE IF NOT EXISTS items (playlistUrl TEXT NOT NULL, itemId TEXT NOT NULL, itemGroup TEXT, name TEXT, PRIMARY KEY (playlistUrl, itemId))",
                "CREATE TABLE IF NOT EXISTS item_settings (playlistUrl TEXT NOT NULL, categoryId TEXT NOT NULL, type TEXT NOT NULL, value TEXT, PRIMARY KEY (playlistUrl, categoryId, type))",
                "CREATE TABLE IF NOT EXISTS watch_history (itemId TEXT NOT NULL, itemGroup TEXT NOT NULL, position INTEGER NOT NULL, PRIMARY KEY (itemId, itemGroup))",
                "CREATE TABLE IF NOT EXISTS episode_watch_history (episodeId TEXT NOT NULL PRIMARY KEY, seriesId TEXT, position INTEGER NOT NULL)");
    }
}
