/*
 * Declares the repository contract for stored streams, episodes, live streams, settings and watch
 * history. Blocking checks return Boolean, Long or List. Writes return nothing. The observe
 * methods return query sources that the caller subscribes to, and the two create methods return
 * async actions. In the one implementation shown, each method maps to a single DAO and a query or
 * write object.
 */
package app.data.repository;

import com.mbm_soft.echoonew.data.model.EpisodeWatchHistory;
import com.mbm_soft.echoonew.data.model.ItemSettings;
import com.mbm_soft.echoonew.data.model.LiveStream;
import com.mbm_soft.echoonew.data.model.WatchHistory;

import java.util.ArrayList;
import java.util.List;

public interface ItemRepository {
    Boolean isTableEmpty();

    /**
     * Lists are raw types. The element type must match what the implementation's write code
     * expects for that DAO.
     */
    void insertStreams(List items);

    /**
     * The implementation calls isEmpty() first, so a null list throws instead of being skipped.
     * insertStreams is the exception: it also accepts null.
     */
    void insertEpisodes(List items);

    void insertLiveStreams(List items);

    /**
     * Stored as an ItemSettings row with type "item_type_custom_order", so it can be read back
     * with observeSettingsByKey using the same playlist and category.
     */
    void insertCustomOrder(String playlistUrl, String categoryId, String orderCsv);

    void insertEpisodeHistories(List items);

    void insertItems(List items);

    void saveEpisodeHistory(EpisodeWatchHistory episode);

    void saveWatchHistory(WatchHistory history);

    source.ResultSource observeAllHistory();

    void deleteAll(List history);

    void clearCache();

    /**
     * Blocks the calling thread until every clear has finished.
     */
    void clearAll();

    void replaceAll(ArrayList items);

    /**
     * saveSettings and saveSettingsItem take the same ItemSettings and differ only in the write
     * mode the implementation passes along.
     */
    void saveSettings(ItemSettings entry);
    void saveSettingsItem(ItemSettings entry);

    android.support.v4.media.session.Source observeSettings();
    android.support.v4.media.session.Source observeSettingsByKey(String playlistUrl, String categoryId, String type);

    /**
     * Synchronous counterpart of observeSettingsByKey for the same key triple.
     */
    Boolean hasItemByKeys(String playlistUrl, String categoryId, String type);


    android.support.v4.media.session.Source observeStream(String streamId);

    Boolean hasItem(String playlistUrl, String itemId);

    android.support.v4.media.session.Source observeItemsByGroup(String itemGroup);

    android.support.v4.media.session.Source observeItemsById(String playlistUrl);

    android.support.v4.media.session.Source observeLiveStreamList();

    List getAllGroups();

    /**
     * Shortcut for hasFavourite with a fixed group and the favourite type.
     */
    Boolean isMovieFavourite(String movieId);

    Boolean isSeriesFavourite(String seriesId);

    Boolean hasFavourite(String itemId, String itemGroup, String type);

    Boolean hasEpisodeHistory(String episodeId);

    android.support.v4.media.session.Source observeEpisodeHistory(String episodeId);

    source.ResultSource observeHistoryCount(String itemGroup);

    /**
     * itemGroup is compared with "item_group_series_episode" to choose between episode and watch
     * history. It must not be null, and with no stored row the result is 0.
     */
    Long getLastPosition(String itemId, String itemGroup);

    android.support.v4.media.session.Source observeItemByKeys(String playlistUrl, String itemId);

    source.ResultSource observeMovieCount();

    source.ResultSource observeFavouriteCount();

    source.ResultSource observeCountByGroup(String itemGroup);

    source.ResultSource observeCategoryCount();

    android.support.v4.media.session.Source observeAllCount();

    android.support.v4.media.session.Source observeFavouriteStreams();

    /**
     * Returns an action without touching the database itself. Work happens through the returned
     * action.
     */
    async.AsyncAction createStreamSource(LiveStream stream);

    android.support.v4.media.session.Source observeLiveCategories();

    android.support.v4.media.session.Source observeAllEpisodes();

    android.support.v4.media.session.Source observeByKeyPair(String itemId, String itemGroup);

    android.support.v4.media.session.Source observeAllLive();

    android.support.v4.media.session.Source observeWatchHistories();

    android.support.v4.media.session.Source observeByIndex(int index);

    android.support.v4.media.session.Source observeAllCategories();

    android.support.v4.media.session.Source observeTotal(String playlistUrl);

    async.AsyncAction createStreamObservable(String itemId, String itemGroup);

    android.support.v4.media.session.Source observeByName(String query);

    android.support.v4.media.session.Source observeByCategory(String categoryId);

    android.support.v4.media.session.Source observeByPosition(int position);
}
