/*
 * Reads or deletes by a two-part key, chosen by id: ids 0 and 3 use items (playlistUrl, itemId),
 * ids 1, 2 and 4 use watch_history (itemId, itemGroup). Each pair is the table's full primary key,
 * so at most one row matches.
 */
package persistence;

import static storage.BaseDatabase.execute;
import static storage.BaseDatabase.query;

import com.mbm_soft.echoonew.data.model.Item;
import com.mbm_soft.echoonew.data.model.WatchHistory;

import java.sql.Connection;
import java.util.function.Function;

/**
 * A query or delete on a pair of keys, picked by id.
 */
public final class PairQuery implements Function<Connection, Object> {
    public final String first;
    public final String second;
    public final int id;

    public PairQuery(String first, String second, int id) {
        this.first = first;
        this.second = second;
        this.id = id;
    }

    @Override
    public Object apply(Connection c) {
        switch (id) {
            case 0: return query(c, Item.class, "SELECT * FROM items WHERE playlistUrl = ? AND itemId = ?", first, second);
            // The scalar subquery gives the position, or null when no history exists, never an
            // empty list.
            case 1: return query(c, Long.class, "SELECT (SELECT position FROM watch_history WHERE itemId = ? AND itemGroup = ?)", first, second).get(0);
            // Returns the delete count, 0 or 1; DaoWrite id 8 calls this once for each entry.
            case 2: return execute(c, "DELETE FROM watch_history WHERE itemId = ? AND itemGroup = ?", first, second);
            case 3: return query(c, Boolean.class, "SELECT EXISTS (SELECT 1 FROM items WHERE playlistUrl = ? AND itemId = ?)", first, second).get(0);
            case 4: return query(c, WatchHistory.class, "SELECT * FROM watch_history WHERE itemId = ? AND itemGroup = ?", first, second);
            default: throw new IllegalArgumentException("PairQuery id " + id);
        }
    }
}
