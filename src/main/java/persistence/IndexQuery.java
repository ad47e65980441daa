/*
 * Reads one row at a position counted from the newest, from recent_items for id 0 or watch_history
 * for id 1, as a list of at most one element.
 */
package persistence;

import static storage.BaseDatabase.query;

import com.mbm_soft.echoonew.data.model.LiveStream;
import com.mbm_soft.echoonew.data.model.WatchHistory;

import java.sql.Connection;
import java.util.function.Function;

/**
 * The row at an index, newest first, picked by id.
 */
public final class IndexQuery implements Function<Connection, Object> {
    public final int index;
    public final int id;

    public IndexQuery(int index, int id) {
        this.index = index;
        this.id = id;
    }

    @Override
    public Object apply(Connection c) {
        switch (id) {
            // LIMIT 1 OFFSET index picks one row: index 0 is the newest, 1 the one before; an
            // index past the end gives an empty list.
            case 0: return query(c, LiveStream.class, "SELECT * FROM recent_items ORDER BY rowid DESC LIMIT 1 OFFSET ?", index);
            case 1: return query(c, WatchHistory.class, "SELECT * FROM watch_history ORDER BY rowid DESC LIMIT 1 OFFSET ?", index);
            default: throw new IllegalArgumentException("IndexQuery id " + id);
        }
    }
}
