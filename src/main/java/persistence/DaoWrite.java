/*
 * Writes to one table, chosen by id, on the connection it is applied to, using INSERT OR REPLACE
 * so a row whose key is already stored is overwritten. Ids 1 and 9 take a single row and wrap it
 * in a list; the other inserting ids take a List. Insert ids return the number of rows handed in;
 * an unlisted id such as 4 throws.
 */
package persistence;

import static storage.BaseDatabase.insert;

import com.mbm_soft.echoonew.data.model.WatchHistory;

import java.sql.Connection;
import java.util.List;
import java.util.function.Function;

/**
 * A write of one row or a list, picked by id. The dao is the one whose database runs it.
 */
public final class DaoWrite implements Function<Connection, Object> {
    public final Object dao;
    public final int id;
    public final Object value;

    public DaoWrite(Object dao, int id, Object value) {
        this.dao = dao;
        this.id = id;
        this.value = value;
    }

    @Override
    public Object apply(Connection c) {
        switch (id) {
            case 1: return insert(c, "REPLACE", "episode_watch_history", List.of(value));
            case 2: return insert(c, "REPLACE", "episode_watch_history", (List) value);
            case 3: return insert(c, "REPLACE", "items", (List) value);
            case 5: return insert(c, "REPLACE", "live_streams", (List) value);
            case 6: return insert(c, "REPLACE", "streams", (List) value);
            case 7: return insert(c, "REPLACE", "episodes", (List) value);
            // Id 8 removes, rather than writes, the watch_history row matching each entry's itemId
            // and itemGroup, through PairQuery id 2, and returns null.
            case 8:
                for (Object row : (List) value) {
                    WatchHistory history = (WatchHistory) row;
                    new PairQuery(history.itemId, history.itemGroup, 2).apply(c);
                }
                return null;
            case 9: return insert(c, "REPLACE", "watch_history", List.of(value));
            default: throw new IllegalArgumentException("DaoWrite id " + id);
        }
    }
}
