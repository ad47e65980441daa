/*
 * Gives out DAOs over one database. Each getter builds a new DAO that holds only this database, so
 * all DAOs share its single connection and its transactions, and a DAO may be created as often as
 * needed. Subclasses pass a JDBC URL and the schema statements, which BaseDatabase runs once
 * during construction.
 */
package com.mbm_soft.echoonew.data.local.db;

import persistence.CategoryDao;
import persistence.EpisodeDao;
import persistence.EpisodeWatchHistoryDao;
import persistence.GroupDao;
import persistence.ItemDao;
import persistence.ItemSettingsDao;
import persistence.LiveStreamDao;
import persistence.MovieDao;
import persistence.RecentItemDao;
import persistence.StreamDao;
import persistence.WatchHistoryDao;
import storage.BaseDatabase;

/**
 * The app's database. Each DAO getter returns a new DAO over this database.
 */
public abstract class AppDatabase extends BaseDatabase implements core.ProvidedService {
    /**
     * The schema runs here, before any getter can be called, so every DAO finds its tables already
     * created.
     */
    protected AppDatabase(String url, String... schema) {
        super(url, schema);
    }

    public RecentItemDao recentItemDao() {
        return new RecentItemDao(this);
    }

    public StreamDao streamDao() {
        return new StreamDao(this);
    }

    public EpisodeDao episodeDao() {
        return new EpisodeDao(this);
    }

    public LiveStreamDao liveStreamDao() {
        return new LiveStreamDao(this);
    }

    public MovieDao movieDao() {
        return new MovieDao(this);
    }

    public ItemDao itemDao() {
        return new ItemDao(this);
    }

    public EpisodeWatchHistoryDao episodeWatchHistoryDao() {
        return new EpisodeWatchHistoryDao(this);
    }

    public WatchHistoryDao watchHistoryDao() {
        return new WatchHistoryDao(this);
    }

    public CategoryDao categoryDao() {
        return new CategoryDao(this);
    }

    public ItemSettingsDao itemSettingsDao() {
        return new ItemSettingsDao(this);
    }

    public GroupDao groupDao() {
        return new GroupDao(this);
    }
}
