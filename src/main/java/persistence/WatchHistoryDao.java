/*
 * Holds only the database it was built over, sharing its connection.
 */
package persistence;

import storage.BaseDatabase;

public final class WatchHistoryDao {
    public final BaseDatabase database;

    public WatchHistoryDao(BaseDatabase database) {
        this.database = database;
    }
}
