/*
 * Exercises the item repository against its own in-memory SQLite database, reading each reactive
 * source synchronously through a blocking observer and pulling named public fields out of result
 * rows by reflection. Most tests first call the fill helper to populate the catalogue, live
 * streams, episodes, playlist items, settings, both histories and the recently played list. They
 * then check queries, counts, and the effects of replacing, clearing and deleting. The actions
 * returned by createStreamSource and createStreamObservable change nothing until subscribed, which
 * several tests rely on.
 */
package app.data.repository;

import static org.junit.jupiter.api.Assertions.*;

import android.support.v4.media.session.Source;
import com.mbm_soft.echoonew.data.local.db.AppDatabase_Impl;
import com.mbm_soft.echoonew.data.model.*;
import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;

class ItemRepositoryImplTest {
    static final String MOVIE = "item_group_movie_stream", SERIES = "item_group_series_stream";
    static final String EPISODE = "item_group_series_episode", FAVOURITE = "item_type_favourite";
    /**
     * JUnit builds a new instance for each test method, so each test starts from a store of its
     * own.
     */
    final AppDatabase_Impl db = new AppDatabase_Impl("jdbc:sqlite::memory:");
    /**
     * factoryHandsOutByProviderId checks that this repository wraps exactly this database.
     */
    final ItemRepositoryImpl repo = (ItemRepositoryImpl) new RepositoryFactory(() -> db).get();

    static Object read(Source source) {
        blocking.BlockingObserver observer = new blocking.BlockingObserver(1);
        source.subscribe(observer);
        // Tests can then compare whatever the observer's await yields as a plain value.
        return observer.await();
    }

    /** The named field of each row the source gives. */
    static List values(Source source, String field) throws Exception {
        List values = new ArrayList();
        // getField finds only public fields, and a missing one throws NoSuchFieldException, hence
        // the throws clause.
        for (Object row : (List) read(source)) values.add(row.getClass().getField(field).get(row));
        return values;
    }

    void fillEveryTable() {
        repo.insertStreams(List.of(new VodStream("1", "Dark Night", "c1", MOVIE), new VodStream("2", "Bright Day", "c2", SERIES)));
        repo.insertLiveStreams(List.of(new LiveStream("5", "News", "n"), new LiveStream("6", "Sport", "s"), new LiveStream("7", "World news", "n")));
        repo.insertEpisodes(List.of(new Episode("e1", "2", "Pilot")));
        repo.insertItems(List.of(new Item("url", "a", "g1", "A"), new Item("url", "b", "g2", "B")));
        // This movie favourite for stream 1 is checked later to survive both clearAll and
        // clearCache.
        repo.saveSettingsItem(new ItemSettings("1", MOVIE, FAVOURITE, "1"));
        repo.saveWatchHistory(new WatchHistory("1", MOVIE, 10));
        repo.saveEpisodeHistory(new EpisodeWatchHistory("e1", "2", 70));
        // Only subscribing performs the insert, so after filling the recent-streams table is not
        // empty.
        repo.createStreamSource(new LiveStream("5", "News", "n")).subscribe(value -> { });
    }

    @Test
    void factoryHandsOutByProviderId() {
        // Id 0 gives a new repository on each get, each wrapping the supplied database; id 1
        // returns the supplied value itself, and id 2 returns the supplied repository unchanged.
        RepositoryFactory fresh = new RepositoryFactory(new di.AppModule(), () -> db, 0);
        assertNotSame(fresh.get(), fresh.get());
        assertSame(db, ((ItemRepositoryImpl) fresh.get()).database);
        assertSame(db, repo.database);
        assertSame(db, new RepositoryFactory(new di.AppModule(), () -> db, 1).get());
        assertSame(repo, new RepositoryFactory(new di.AppModule(), () -> repo, 2).get());
    }

    @Test
    void factoryRejectsNullForNonZeroIds() {
        // For ids 1 and 2, a null from the supplier ends in NullPointerException instead of being
        // passed on.
        assertThrows(NullPointerException.class, () -> new RepositoryFactory(new di.AppModule(), () -> null, 1).get());
        assertThrows(NullPointerException.class, () -> new RepositoryFactory(new di.AppModule(), () -> null, 2).get());
    }

    @Test
    void catalogue() throws Exception {
        // Taken before filling, this one source still reports the current count on each read: 1
        // after filling and 2 once Dawn is added.
        Source movieCount = repo.observeMovieCount();
        fillEveryTable();
        // The name match is by substring, and "k Ni" occurs only inside Dark Night.
        assertEquals(List.of("1"), values(repo.observeByName("k Ni"), "streamId"));
        assertEquals(List.of("2"), values(repo.observeByCategory("c2"), "streamId"));
        assertEquals(List.of("Bright Day"), values(repo.observeStream("2"), "name"));
        // Categories come back as plain strings, so they are compared directly instead of through
        // values.
        assertEquals(List.of("c1", "c2"), read(repo.observeAllCategories()));
        assertEquals(2, read(repo.observeAllCount()));
        assertEquals(1, read(repo.observeCountByGroup(SERIES)));
        assertEquals(1, read(movieCount));
        repo.insertStreams(List.of(new VodStream("3", "Dawn", "c1", MOVIE)));
        assertEquals(2, read(movieCount));
    }

    @Test
    void liveTv() throws Exception {
        fillEveryTable();
        assertEquals(List.of("5", "6", "7"), values(repo.observeLiveStreamList(), "streamId"));
        assertEquals(List.of("News", "Sport", "World news"), values(repo.observeAllLive(), "name"));
        // The live categories n, s and n give n and s once each, and observeCategoryCount agrees
        // with 2.
        assertEquals(List.of("n", "s"), read(repo.observeLiveCategories()));
        assertEquals(2, read(repo.observeCategoryCount()));
    }

    @Test
    void episodes() throws Exception {
        fillEveryTable();
        assertEquals(List.of("Pilot"), values(repo.observeAllEpisodes(), "title"));
    }

    @Test
    void playlistItems() throws Exception {
        fillEveryTable();
        // Both items share the id url, so the lookup by that id returns a and b.
        assertEquals(List.of("a", "b"), values(repo.observeItemsById("url"), "itemId"));
        assertEquals(List.of("b"), values(repo.observeItemsByGroup("g2"), "itemId"));
        assertEquals(List.of("B"), values(repo.observeItemByKeys("url", "b"), "name"));
        assertTrue(repo.hasItem("url", "a"));
        assertFalse(repo.hasItem("url", "c"));
        assertEquals(List.of("g1", "g2"), repo.getAllGroups());
        assertEquals(2, read(repo.observeTotal("url")));
        // After the replace, url holds only c.
        repo.replaceAll(new ArrayList(List.of(new Item("url", "c", "g3", "C"))));
        assertEquals(List.of("c"), values(repo.observeItemsById("url"), "itemId"));
    }

    @Test
    void replaceAllFailsWhole() throws Exception {
        fillEveryTable();
        // The second item has a null item id, so the replace throws; a and b remaining with no c
        // shows it is all or nothing.
        ArrayList broken = new ArrayList(List.of(new Item("url", "c", "g3", "C"), new Item("url", null, "g3", "D")));
        assertThrows(RuntimeException.class, () -> repo.replaceAll(broken));
        assertEquals(List.of("a", "b"), values(repo.observeItemsById("url"), "itemId"));
    }

    @Test
    void settingsFavouritesAndCustomOrder() throws Exception {
        fillEveryTable();
        repo.insertCustomOrder("url", "c1", "3,1,2");
        // Custom order is stored as a setting of type item_type_custom_order under url and c1.
        assertEquals(List.of("3,1,2"), values(repo.observeSettingsByKey("url", "c1", "item_type_custom_order"), "value"));
        assertTrue(repo.hasItemByKeys("url", "c1", "item_type_custom_order"));
        // The favourite from filling plus the custom order make two settings.
        assertEquals(2, ((List) read(repo.observeSettings())).size());
        assertTrue(repo.hasFavourite("1", MOVIE, FAVOURITE));
        assertEquals(List.of("1"), values(repo.observeFavouriteStreams(), "streamId"));
        assertEquals(1, read(repo.observeFavouriteCount()));
    }

    @Test
    void saveSettingsReplacesAndSaveSettingsItemKeeps() throws Exception {
        repo.saveSettings(new ItemSettings("url", "c1", "t", "old"));
        // saveSettingsItem on the same three keys does not overwrite the row, so the value stays
        // old; a second saveSettings then replaces it with new.
        repo.saveSettingsItem(new ItemSettings("url", "c1", "t", "kept"));
        assertEquals(List.of("old"), values(repo.observeSettingsByKey("url", "c1", "t"), "value"));
        repo.saveSettings(new ItemSettings("url", "c1", "t", "new"));
        assertEquals(List.of("new"), values(repo.observeSettingsByKey("url", "c1", "t"), "value"));
    }

    @Test
    void movieFavouriteIsNoSeriesFavourite() throws Exception {
        fillEveryTable();
        // A movie favourite for id 2 leaves isSeriesFavourite for 1 false and the favourite list
        // at 1 alone; only a series favourite for 2 makes isSeriesFavourite(2) true.
        repo.saveSettings(new ItemSettings("2", MOVIE, FAVOURITE, "1"));
        assertTrue(repo.isMovieFavourite("1"));
        assertFalse(repo.isSeriesFavourite("1"));
        assertEquals(List.of("1"), values(repo.observeFavouriteStreams(), "streamId"));
        repo.saveSettings(new ItemSettings("2", SERIES, FAVOURITE, "1"));
        assertTrue(repo.isSeriesFavourite("2"));
    }

    @Test
    void watchHistory() throws Exception {
        fillEveryTable();
        repo.saveWatchHistory(new WatchHistory("2", MOVIE, 20));
        repo.saveWatchHistory(new WatchHistory("3", SERIES, 30));
        assertEquals(20L, repo.getLastPosition("2", MOVIE));
        assertEquals(List.of(20L), values(repo.observeByKeyPair("2", MOVIE), "position"));
        // With items 1, 2 and 3, observeWatchHistories gives them ascending, while
        // observeAllHistory gives them reversed.
        assertEquals(List.of("1", "2", "3"), values(repo.observeWatchHistories(), "itemId"));
        assertEquals(List.of("3", "2", "1"), values(repo.observeAllHistory(), "itemId"));
        // The two movie entries are 1 at 10 and 2 at 20.
        assertEquals(2, read(repo.observeHistoryCount(MOVIE)));
        assertEquals(List.of("2"), values(repo.observeByPosition(1), "itemId"));
        // Creating the removal deletes nothing, and the count stays 3 until it is subscribed.
        async.AsyncAction remove = repo.createStreamObservable("1", MOVIE);
        assertEquals(3, ((List) read(repo.observeWatchHistories())).size());
        remove.subscribe(value -> { });
        // History 3 is deleted even though the passed object has position 0, leaving only 2 once 1
        // is gone.
        repo.deleteAll(List.of(new WatchHistory("3", SERIES, 0)));
        assertEquals(List.of("2"), values(repo.observeWatchHistories(), "itemId"));
    }

    @Test
    void episodeHistory() throws Exception {
        fillEveryTable();
        repo.insertEpisodeHistories(List.of(new EpisodeWatchHistory("e2", "2", 80)));
        assertEquals(80L, repo.getLastPosition("e2", EPISODE));
        assertTrue(repo.hasEpisodeHistory("e1"));
        assertFalse(repo.hasEpisodeHistory("e3"));
        assertEquals(List.of(70L), values(repo.observeEpisodeHistory("e1"), "position"));
    }

    @Test
    void getLastPositionPicksTheHistoryByType() {
        fillEveryTable();
        // A plain watch history of 30 for e1 does not count for the episode group, where the
        // episode history's 70 is returned. An unknown pair, or movie 1 asked for as a series,
        // gives 0.
        repo.saveWatchHistory(new WatchHistory("e1", EPISODE, 30));
        assertEquals(70L, repo.getLastPosition("e1", EPISODE));
        assertEquals(10L, repo.getLastPosition("1", MOVIE));
        assertEquals(0L, repo.getLastPosition("1", SERIES));
        assertEquals(0L, repo.getLastPosition("e2", EPISODE));
    }

    @Test
    void streamsPlayedLately() throws Exception {
        // Creating the action alone leaves the table empty; playing 5, then 6, then 5 again yields
        // 5 at index 0 and 6 at index 1.
        async.AsyncAction play = repo.createStreamSource(new LiveStream("5", "News", "n"));
        assertTrue(repo.isTableEmpty());
        play.subscribe(value -> { });
        repo.createStreamSource(new LiveStream("6", "Sport", "s")).subscribe(value -> { });
        play.subscribe(value -> { });
        assertFalse(repo.isTableEmpty());
        assertEquals(List.of("5"), values(repo.observeByIndex(0), "streamId"));
        assertEquals(List.of("6"), values(repo.observeByIndex(1), "streamId"));
    }

    @Test
    void clearAllEmptiesHistoriesAndRecentStreams() {
        fillEveryTable();
        // Watch histories, episode histories and recent streams are emptied, while favourites and
        // the two catalogue streams remain.
        repo.clearAll();
        assertEquals(List.of(), read(repo.observeWatchHistories()));
        assertFalse(repo.hasEpisodeHistory("e1"));
        assertTrue(repo.isTableEmpty());
        assertTrue(repo.isMovieFavourite("1"));
        assertEquals(2, read(repo.observeAllCount()));
    }

    @Test
    void clearCacheEmptiesTheCatalogue() {
        fillEveryTable();
        // Catalogue, live, episode and playlist rows are emptied, while favourites, both histories
        // and recent streams remain.
        repo.clearCache();
        assertEquals(0, read(repo.observeAllCount()));
        assertEquals(List.of(), read(repo.observeAllLive()));
        assertEquals(List.of(), read(repo.observeAllEpisodes()));
        assertEquals(0, read(repo.observeTotal("url")));
        assertTrue(repo.isMovieFavourite("1"));
        assertEquals(10L, repo.getLastPosition("1", MOVIE));
        assertTrue(repo.hasEpisodeHistory("e1"));
        assertFalse(repo.isTableEmpty());
    }

    @Test
    void insertsIgnoreEmptyListsAndOnlyStreamsAndDeleteAllIgnoreNull() {
        // insertStreams and deleteAll treat null as a no-op, the empty list changes nothing
        // anywhere, and insertItems alone throws on null.
        repo.insertStreams(null);
        repo.deleteAll(null);
        List empty = List.of();
        repo.insertStreams(empty);
        repo.insertEpisodes(empty);
        repo.insertLiveStreams(empty);
        repo.insertEpisodeHistories(empty);
        repo.insertItems(empty);
        repo.deleteAll(empty);
        assertThrows(NullPointerException.class, () -> repo.insertItems(null));
        assertEquals(0, read(repo.observeAllCount()));
    }
}
