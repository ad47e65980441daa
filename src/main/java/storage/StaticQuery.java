/*
 * Runs one fixed statement, chosen by id, with no caller arguments; constant strings such as
 * item_type_favourite are bound as parameters. Some ids share a statement (9 and 17, 14 and 28, 19
 * and 27), and unlisted ids throw IllegalArgumentException. Count ids return the single value,
 * deletes return the number of rows removed, and the others return a list.
 */
package storage;

import static storage.BaseDatabase.execute;
import static storage.BaseDatabase.query;

import com.mbm_soft.echoonew.data.model.Episode;
import com.mbm_soft.echoonew.data.model.ItemSettings;
import com.mbm_soft.echoonew.data.model.LiveStream;
import com.mbm_soft.echoonew.data.model.VodStream;
import com.mbm_soft.echoonew.data.model.WatchHistory;

import java.sql.Connection;
import java.util.function.Function;

/**
 * A query or write without arguments, picked by id.
 */
public final class StaticQuery implements Function<Connection, Object> {
    public final int id;

    public StaticQuery(int id) {
        this.id = id;
    }

    @Override
    public Object apply(Connection c) {
        switch (id) {
            case 5: return query(c, String.class, "SELECT DISTINCT itemGroup FROM items");
            case 7: return execute(c, "DELETE FROM episode_watch_history");
            // Favourites are item_settings rows whose playlistUrl holds the stream's streamId and
            // whose categoryId holds its itemGroup, as Example stores for movie 101.
            case 8: return query(c, VodStream.class, "SELECT * FROM streams WHERE EXISTS (SELECT 1 FROM item_settings WHERE playlistUrl = streamId AND categoryId = itemGroup AND type = ?)", "item_type_favourite");
            case 9: case 17: return query(c, LiveStream.class, "SELECT * FROM live_streams");
            case 10: return query(c, VodStream.class, "SELECT * FROM streams WHERE itemGroup = ?", "item_group_movie_stream");
            case 12: return query(c, ItemSettings.class, "SELECT * FROM item_settings");
            // rowid order puts the oldest first; a row rewritten with REPLACE moves to the end.
            case 14: case 28: return query(c, WatchHistory.class, "SELECT * FROM watch_history ORDER BY rowid");
            // COUNT always returns one row, so get(0) gives 0 on an empty table.
            case 15: return query(c, Integer.class, "SELECT COUNT(*) FROM recent_items").get(0);
            case 16: return execute(c, "DELETE FROM recent_items");
            case 19: case 27: return query(c, String.class, "SELECT DISTINCT categoryId FROM live_streams");
            case 20: return query(c, String.class, "SELECT DISTINCT categoryId FROM streams");
            case 21: return query(c, Integer.class, "SELECT COUNT(*) FROM streams").get(0);
            case 23: return query(c, Episode.class, "SELECT * FROM episodes");
            case 24: return query(c, ItemSettings.class, "SELECT * FROM item_settings WHERE type = ?", "item_type_favourite");
            case 29: return execute(c, "DELETE FROM watch_history");
            default: throw new IllegalArgumentException("StaticQuery id " + id);
        }
    }
}
