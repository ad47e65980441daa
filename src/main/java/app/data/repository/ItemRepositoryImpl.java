/*
 * Maps each repository call to one DAO of the shared AppDatabase plus a query or write object
 * selected by a numeric code. Writes go through DatabaseRunner.run with flags false, true, while
 * synchronous checks pass true as the first flag and cast the returned Object. Count observers
 * chain a query, a ResultMapper, a MappedFlow and a FirstValueResult. isTableEmpty and clearAll
 * subscribe a BlockingObserver and wait on it, so both block their caller. clearCache and
 * replaceAll hand a task holding this repository to runInTransaction.
 */
package app.data.repository;

import androidx.media3.common.ReplaceAllTask;

import com.bumptech.glide.DatabaseRunner;
import com.mbm_soft.echoonew.data.local.db.AppDatabase;
import com.mbm_soft.echoonew.data.local.db.AppDatabase_Impl;
import com.mbm_soft.echoonew.data.model.EpisodeWatchHistory;
import com.mbm_soft.echoonew.data.model.ItemSettings;
import com.mbm_soft.echoonew.data.model.LiveStream;
import com.mbm_soft.echoonew.data.model.WatchHistory;

import storage.StaticQuery;

import java.util.ArrayList;
import java.util.List;

import persistence.ItemSettingsWrite;
import persistence.ItemSettingsQuery;
import persistence.ItemSettingsDao;
import persistence.MovieDao;
import persistence.ItemDao;
import persistence.IndexQuery;
import persistence.LiveStreamDao;
import persistence.StreamDao;
import persistence.EpisodeDao;
import persistence.CategoryDao;
import persistence.WatchHistoryDao;

/**
 * ItemRepository backed by one AppDatabase. Every call goes through one of its DAOs and casts that
 * DAO's database field to AppDatabase_Impl or takes it as it is. Methods returning Boolean, Long or
 * List hand back a value. The observe methods return query sources for the caller to subscribe to.
 */
public final class ItemRepositoryImpl implements ItemRepository {
    /**
     * The one database every DAO is taken from. It is set once in the constructor, and each call
     * fetches its DAO from it fresh.
     */
    public final AppDatabase database;

    public ItemRepositoryImpl(AppDatabase database) {
        this.database = database;
    }

    @Override
    public Boolean isTableEmpty() {
        // The query's single emission is read as an Integer count. For example, 0 rows gives true
        // and 3 rows gives false.
        android.support.v4.media.session.Source countObservable = source.ResultSource.fromQuery(database.recentItemDao().database, new StaticQuery(15));
        blocking.BlockingObserver observer = new blocking.BlockingObserver(1);
        countObservable.subscribe(observer);
        // await blocks until the query has emitted. The value is unboxed, so the query must emit a
        // non-null Integer.
        return ((Integer) observer.await()).intValue() == 0;
    }

    @Override
    public void insertStreams(List items) {
        // Null and empty lists both return before any DAO is fetched, so no write is scheduled for
        // them.
        if (items == null || items.isEmpty()) return;
        StreamDao dao = database.streamDao();
        DatabaseRunner.run((AppDatabase_Impl) dao.database, false, true, new persistence.DaoWrite(dao, 6, items));
    }

    @Override
    public void insertEpisodes(List items) {
        // Unlike insertStreams, only emptiness is checked here, so callers must pass a non-null
        // list.
        if (items.isEmpty()) return;
        EpisodeDao dao = database.episodeDao();
        DatabaseRunner.run((AppDatabase_Impl) dao.database, false, true, new persistence.DaoWrite(dao, 7, items));
    }

    @Override
    public void insertLiveStreams(List items) {
        if (items.isEmpty()) return;
        LiveStreamDao dao = database.liveStreamDao();
        DatabaseRunner.run((AppDatabase_Impl) dao.database, false, true, new persistence.DaoWrite(dao, 5, items));
    }

    @Override
    public void insertEpisodeHistories(List items) {
        if (items.isEmpty()) return;
        MovieDao dao = database.movieDao();
        DatabaseRunner.run((AppDatabase_Impl) dao.database, false, true, new persistence.DaoWrite(dao, 2, items));
    }

    @Override
    public void insertItems(List items) {
        if (items.isEmpty()) return;
        ItemDao dao = database.itemDao();
        // ItemDao's database is passed as is, without the AppDatabase_Impl cast used by the other
        // list inserts.
        DatabaseRunner.run(dao.database, false, true, new persistence.DaoWrite(dao, 3, items));
    }

    @Override
    public void insertCustomOrder(String playlistUrl, String categoryId, String orderCsv) {
        // For example, ("url", "12", "5,3,9") becomes ItemSettings("url", "12",
        // "item_type_custom_order", "5,3,9") and is written with saveSettings' write mode 0.
        ItemSettings entry = new ItemSettings(playlistUrl, categoryId, "item_type_custom_order", orderCsv);
        saveSettings(entry);
    }

    @Override
    public void saveEpisodeHistory(EpisodeWatchHistory watchHistory) {
        persistence.EpisodeWatchHistoryDao dao = database.episodeWatchHistoryDao();
        // A single entry is written with no null or empty guard, unlike the list inserts.
        DatabaseRunner.run(dao.database, false, true, new persistence.DaoWrite(dao, 1, watchHistory));
    }

    @Override
    public void saveWatchHistory(WatchHistory watchHistory) {
        WatchHistoryDao dao = database.watchHistoryDao();
        DatabaseRunner.run(dao.database, false, true, new persistence.DaoWrite(dao, 9, watchHistory));
    }

    @Override
    public void clearAll() {
        // Runs each clear operation and blocks until it has finished
        async.AsyncAction clearWatchHistory = source.ResultSource.actionFromQuery(database.watchHistoryDao().database, new StaticQuery(29));
        blocking.BlockingObserver watchHistoryObserver = new blocking.BlockingObserver(1);
        clearWatchHistory.subscribe(watchHistoryObserver);
        // Waiting before building the next action keeps the clears strictly in order: episode
        // history is cleared only after watch history has finished.
        watchHistoryObserver.await();

        async.AsyncAction clearEpisodeHistory = source.ResultSource.actionFromQuery(database.episodeWatchHistoryDao().database, new StaticQuery(7));
        blocking.BlockingObserver episodeHistoryObserver = new blocking.BlockingObserver(1);
        clearEpisodeHistory.subscribe(episodeHistoryObserver);
        episodeHistoryObserver.await();

        // Recent items are cleared last, through recentItemDao's database, the same one
        // isTableEmpty counts against.
        async.AsyncAction clearRecentItems = source.ResultSource.actionFromQuery(database.recentItemDao().database, new StaticQuery(16));
        blocking.BlockingObserver recentItemsObserver = new blocking.BlockingObserver(1);
        clearRecentItems.subscribe(recentItemsObserver);
        recentItemsObserver.await();
    }

    @Override
    public source.ResultSource observeAllHistory() {
        operator.QueryFlow flow = source.ResultSource.fromQuery(database.itemDao().database, new StaticQuery(14));
        transform.ResultMapper mapper = new transform.ResultMapper(26);
        // Unlike the count methods, the mapped query is wrapped in a MappedResult with no
        // FirstValueResult step.
        return new conversion.MappedResult(flow, mapper);
    }

    @Override
    public void deleteAll(List watchHistoryList) {
        // Same null-or-empty guard as insertStreams. The removal itself runs as a categoryDao
        // write with code 8.
        if (watchHistoryList == null || watchHistoryList.isEmpty()) return;
        CategoryDao dao = database.categoryDao();
        DatabaseRunner.run((AppDatabase_Impl) dao.database, false, true, new persistence.DaoWrite(dao, 8, watchHistoryList));
    }

    @Override
    public void clearCache() {
        // The task receives this repository and runs inside database.runInTransaction, so the work
        // it does is grouped in one transaction.
        database.runInTransaction(new androidx.core.app.ClearCacheTask(21, this));
    }

    @Override
    public void replaceAll(ArrayList items) {
        // Same pattern as clearCache, but the task also receives the items it is to store.
        database.runInTransaction(new androidx.media3.common.ReplaceAllTask(this, 22, items));
    }


    @Override
    public void saveSettings(ItemSettings entry) {
        ItemSettingsDao dao = database.itemSettingsDao();
        // Write mode 0. saveSettingsItem is identical apart from mode 1, so the mode decides how
        // an existing row with the same key is handled.
        DatabaseRunner.run(dao.database, false, true, new ItemSettingsWrite(dao, entry, 0));
    }

    @Override
    public void saveSettingsItem(ItemSettings entry) {
        ItemSettingsDao dao = database.itemSettingsDao();
        DatabaseRunner.run(dao.database, false, true, new ItemSettingsWrite(dao, entry, 1));
    }

    @Override
    public android.support.v4.media.session.Source observeSettings() {
        // Reads through itemDao's database with a fixed query, not through itemSettingsDao.
        return source.ResultSource.fromQuery(database.itemDao().database, new StaticQuery(12));
    }

    @Override
    public android.support.v4.media.session.Source observeSettingsByKey(String playlistUrl, String categoryId, String type) {
        // ItemSettingsQuery is shared by three methods that differ only in the final code: 0 for
        // hasFavourite, 1 here, 2 for hasItemByKeys.
        return source.ResultSource.fromQuery(database.itemSettingsDao().database, new ItemSettingsQuery(playlistUrl, categoryId, type, 1));
    }

    @Override
    public Boolean hasItemByKeys(String playlistUrl, String categoryId, String type) {
        // Runs synchronously and blocks the caller. The Object result is cast to Boolean.
        return (Boolean) DatabaseRunner.run(database.itemSettingsDao().database, true, true, new ItemSettingsQuery(playlistUrl, categoryId, type, 2));
    }


    @Override
    public android.support.v4.media.session.Source observeStream(String streamId) {
        return source.ResultSource.fromQuery((AppDatabase_Impl) database.categoryDao().database, new persistence.KeyQuery(streamId, 8));
    }

    @Override
    public Boolean hasItem(String playlistUrl, String itemId) {
        // Uses PairQuery code 3 on watch history. The same class serves observeItemByKeys (0),
        // getLastPosition (1), createStreamObservable (2) and observeByKeyPair (4).
        return (Boolean) DatabaseRunner.run(database.watchHistoryDao().database, true, false, new persistence.PairQuery(playlistUrl, itemId, 3));
    }

    @Override
    public android.support.v4.media.session.Source observeItemsByGroup(String itemGroup) {
        return source.ResultSource.fromQuery(database.itemDao().database, new persistence.KeyQuery(itemGroup, 4));
    }

    @Override
    public android.support.v4.media.session.Source observeItemsById(String playlistUrl) {
        return source.ResultSource.fromQuery(database.itemDao().database, new persistence.KeyQuery(playlistUrl, 3));
    }

    @Override
    public android.support.v4.media.session.Source observeLiveStreamList() {
        return source.ResultSource.fromQuery((AppDatabase_Impl) database.liveStreamDao().database, new StaticQuery(17));
    }

    @Override
    public List getAllGroups() {
        // Synchronous read returning a raw List, cast from DatabaseRunner's Object result.
        return (List) DatabaseRunner.run((AppDatabase_Impl) database.groupDao().database, true, false, new StaticQuery(5));
    }

    /**
     * The item id goes first, the group constant second and "item_type_favourite" third, matching
     * hasFavourite's parameter order.
     */
    @Override
    public Boolean isMovieFavourite(String movieId) {
        return hasFavourite(movieId, "item_group_movie_stream", "item_type_favourite");
    }

    @Override
    public Boolean isSeriesFavourite(String seriesId) {
        return hasFavourite(seriesId, "item_group_series_stream", "item_type_favourite");
    }

    @Override
    public Boolean hasFavourite(String itemId, String itemGroup, String type) {
        // The item id fills the first key slot, where hasItemByKeys passes a playlist URL. For
        // example, isMovieFavourite("42") runs ItemSettingsQuery("42", "item_group_movie_stream",
        // "item_type_favourite", 0).
        return (Boolean) DatabaseRunner.run(database.itemSettingsDao().database, true, true, new ItemSettingsQuery(itemId, itemGroup, type, 0));
    }

    @Override
    public android.support.v4.media.session.Source observeEpisodeHistory(String episodeId) {
        return source.ResultSource.fromQuery(database.episodeWatchHistoryDao().database, new persistence.KeyQuery(episodeId, 1));
    }

    @Override
    public source.ResultSource observeHistoryCount(String itemGroup) {
        // Query, map, MappedFlow and FirstValueResult form the same chain used by
        // observeMovieCount, observeFavouriteCount, observeCountByGroup and observeCategoryCount.
        // Only the DAO, the query and the mapper code differ between them.
        operator.QueryFlow flow = source.ResultSource.fromQuery((AppDatabase_Impl) database.categoryDao().database, new persistence.KeyQuery(itemGroup, 10));
        transform.ResultMapper mapper = new transform.ResultMapper(29);
        operator.MappedFlow mapped = new operator.MappedFlow(flow, mapper, 0);
        return new operator.FirstValueResult(mapped);
    }

    /**
     * Only the exact group "item_group_series_episode" reads episode history keyed by itemId alone.
     * Any other group reads watch history by the pair.
     */
    @Override
    public Long getLastPosition(String itemId, String itemGroup) {
        Long result;
        // A null itemGroup throws NullPointerException here.
        if (itemGroup.equals("item_group_series_episode")) {
            // Keyed by itemId alone via KeyQuery code 0. The same KeyQuery class with codes 1 and
            // 2 backs observeEpisodeHistory and hasEpisodeHistory.
            Long position = (Long) DatabaseRunner.run(database.episodeWatchHistoryDao().database, true, false, new persistence.KeyQuery(itemId, 0));
            // For example, a stored 90500 is returned as 90500, while a missing row yields null
            // and is turned into 0.
            result = position != null ? position.longValue() : 0L;
        } else {
            // Keyed by both values. For example, ("7", "item_group_movie_stream") reads the watch
            // history row for that pair.
            Long position = (Long) DatabaseRunner.run(database.watchHistoryDao().database, true, false, new persistence.PairQuery(itemId, itemGroup, 1));
            result = position != null ? position.longValue() : 0L;
        }
        return result;
    }

    @Override
    public android.support.v4.media.session.Source observeItemByKeys(String playlistUrl, String itemId) {
        // Reads episode watch history by a pair of keys with PairQuery code 0, while
        // getLastPosition reads the same DAO by id alone.
        return source.ResultSource.fromQuery(database.episodeWatchHistoryDao().database, new persistence.PairQuery(playlistUrl, itemId, 0));
    }

    @Override
    public source.ResultSource observeMovieCount() {
        operator.QueryFlow flow = source.ResultSource.fromQuery((AppDatabase_Impl) database.movieDao().database, new StaticQuery(10));
        transform.ResultMapper mapper = new transform.ResultMapper(24);
        operator.MappedFlow mapped = new operator.MappedFlow(flow, mapper, 0);
        return new operator.FirstValueResult(mapped);
    }

    @Override
    public source.ResultSource observeFavouriteCount() {
        operator.QueryFlow flow = source.ResultSource.fromQuery((AppDatabase_Impl) database.episodeDao().database, new StaticQuery(24));
        transform.ResultMapper mapper = new transform.ResultMapper(28);
        operator.MappedFlow mapped = new operator.MappedFlow(flow, mapper, 0);
        return new operator.FirstValueResult(mapped);
    }

    @Override
    public source.ResultSource observeCountByGroup(String itemGroup) {
        // The group string is the only key, passed to KeyQuery code 7 on streamDao.
        operator.QueryFlow flow = source.ResultSource.fromQuery((AppDatabase_Impl) database.streamDao().database, new persistence.KeyQuery(itemGroup, 7));
        transform.ResultMapper mapper = new transform.ResultMapper(27);
        operator.MappedFlow mapped = new operator.MappedFlow(flow, mapper, 0);
        return new operator.FirstValueResult(mapped);
    }

    @Override
    public source.ResultSource observeCategoryCount() {
        operator.QueryFlow flow = source.ResultSource.fromQuery((AppDatabase_Impl) database.liveStreamDao().database, new StaticQuery(19));
        transform.ResultMapper mapper = new transform.ResultMapper(25);
        operator.MappedFlow mapped = new operator.MappedFlow(flow, mapper, 0);
        return new operator.FirstValueResult(mapped);
    }

    @Override
    public android.support.v4.media.session.Source observeAllCount() {
        return source.ResultSource.fromQuery((AppDatabase_Impl) database.streamDao().database, new StaticQuery(21));
    }

    @Override
    public android.support.v4.media.session.Source observeFavouriteStreams() {
        return source.ResultSource.fromQuery(database.itemSettingsDao().database, new StaticQuery(8));
    }

    @Override
    public async.AsyncAction createStreamSource(LiveStream stream) {
        // Builds a task holding this repository and the stream. This method itself makes no DAO
        // call.
        androidx.media3.exoplayer.analytics.RecentStreamTask listener = new androidx.media3.exoplayer.analytics.RecentStreamTask(this, 14, stream);
        // The task is handed to a CallbackAction, so any database work runs only through the
        // returned action.
        return new action.CallbackAction(1, listener);
    }

    @Override
    public android.support.v4.media.session.Source observeLiveCategories() {
        return source.ResultSource.fromQuery((AppDatabase_Impl) database.categoryDao().database, new StaticQuery(27));
    }

    @Override
    public android.support.v4.media.session.Source observeAllEpisodes() {
        return source.ResultSource.fromQuery((AppDatabase_Impl) database.episodeDao().database, new StaticQuery(23));
    }

    @Override
    public android.support.v4.media.session.Source observeByKeyPair(String itemId, String itemGroup) {
        return source.ResultSource.fromQuery(database.watchHistoryDao().database, new persistence.PairQuery(itemId, itemGroup, 4));
    }

    @Override
    public android.support.v4.media.session.Source observeAllLive() {
        return source.ResultSource.fromQuery((AppDatabase_Impl) database.movieDao().database, new StaticQuery(9));
    }

    @Override
    public android.support.v4.media.session.Source observeWatchHistories() {
        return source.ResultSource.fromQuery((AppDatabase_Impl) database.categoryDao().database, new StaticQuery(28));
    }

    @Override
    public android.support.v4.media.session.Source observeByIndex(int index) {
        // IndexQuery mode 0 on recentItemDao. observeByPosition uses the same class with mode 1 on
        // watchHistoryDao.
        return source.ResultSource.fromQuery(database.recentItemDao().database, new IndexQuery(index, 0));
    }

    @Override
    public android.support.v4.media.session.Source observeAllCategories() {
        return source.ResultSource.fromQuery((AppDatabase_Impl) database.streamDao().database, new StaticQuery(20));
    }

    @Override
    public Boolean hasEpisodeHistory(String episodeId) {
        // Blocking check with the same KeyQuery class as observeEpisodeHistory, but with code 2,
        // cast to Boolean.
        return (Boolean) DatabaseRunner.run(database.episodeWatchHistoryDao().database, true, true, new persistence.KeyQuery(episodeId, 2));
    }

    @Override
    public android.support.v4.media.session.Source observeTotal(String playlistUrl) {
        return source.ResultSource.fromQuery((AppDatabase_Impl) database.categoryDao().database, new persistence.KeyQuery(playlistUrl, 9));
    }

    @Override
    public async.AsyncAction createStreamObservable(String itemId, String itemGroup) {
        // Built like each clear step in clearAll, but not awaited here. The caller decides when to
        // subscribe.
        return source.ResultSource.actionFromQuery(database.watchHistoryDao().database, new persistence.PairQuery(itemId, itemGroup, 2));
    }

    @Override
    public android.support.v4.media.session.Source observeByName(String query) {
        // The search string is passed unchanged as the key of KeyQuery code 6.
        return source.ResultSource.fromQuery((AppDatabase_Impl) database.streamDao().database, new persistence.KeyQuery(query, 6));
    }

    @Override
    public android.support.v4.media.session.Source observeByCategory(String categoryId) {
        // Same KeyQuery class with code 5. The category id is the only key.
        return source.ResultSource.fromQuery((AppDatabase_Impl) database.streamDao().database, new persistence.KeyQuery(categoryId, 5));
    }

    @Override
    public android.support.v4.media.session.Source observeByPosition(int position) {
        return source.ResultSource.fromQuery(database.watchHistoryDao().database, new IndexQuery(position, 1));
    }
}
