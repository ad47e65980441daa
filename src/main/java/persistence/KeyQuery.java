/*
 * Runs one of several single-argument reads, chosen by id, over episode_watch_history, items,
 * streams or watch_history. List-returning ids give an empty list when nothing matches; ids 0, 2
 * and 9 return a single value instead, and unlisted ids throw.
 */
package persistence;

import static storage.BaseDatabase.query;

import com.mbm_soft.echoonew.data.model.EpisodeWatchHistory;
import com.mbm_soft.echoonew.data.model.Item;
import com.mbm_soft.echoonew.data.model.VodStream;
import com.mbm_soft.echoonew.data.model.WatchHistory;

import java.sql.Connection;
import java.util.function.Function;

/**
 * A query on one key, picked by id.
 */
public final class KeyQuery implements Function<Connection, Object> {
    public final String key;
    public final int id;

    public KeyQuery(String key, int id) {
        this.key = key;
        this.id = id;
    }

    @Override
    public Object apply(Connection c) {
        switch (id) {
            // The outer SELECT always returns one row, so an episode with no history gives null
            // rather than an empty list.
            case 0: return query(c, Long.class, "SELECT (SELECT position FROM episode_watch_history WHERE episodeId = ?)", key).get(0);
            case 1: return query(c, EpisodeWatchHistory.class, "SELECT * FROM episode_watch_history WHERE episodeId = ?", key);
            case 2: return query(c, Boolean.class, "SELECT EXISTS (SELECT 1 FROM episode_watch_history WHERE episodeId = ?)", key).get(0);
            case 3: return query(c, Item.class, "SELECT * FROM items WHERE playlistUrl = ?", key);
            case 4: return query(c, Item.class, "SELECT * FROM items WHERE itemGroup = ?", key);
            case 5: return query(c, VodStream.class, "SELECT * FROM streams WHERE categoryId = ?", key);
            // Substring match: "Night" finds both "The Long Night" and "Night Shift"; a % or _
            // inside the key also acts as a wildcard.
            case 6: return query(c, VodStream.class, "SELECT * FROM streams WHERE name LIKE '%' || ? || '%'", key);
            case 7: return query(c, VodStream.class, "SELECT * FROM streams WHERE itemGroup = ?", key);
            case 8: return query(c, VodStream.class, "SELECT * FROM streams WHERE streamId = ?", key);
            // COUNT always returns one row, 0 for an unknown playlistUrl.
            case 9: return query(c, Integer.class, "SELECT COUNT(*) FROM items WHERE playlistUrl = ?", key).get(0);
            case 10: return query(c, WatchHistory.class, "SELECT * FROM watch_history WHERE itemGroup = ?", key);
            default: throw new IllegalArgumentException("KeyQuery id " + id);
        }
    }
}
