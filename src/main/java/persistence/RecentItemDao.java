/*
 * Holds only the database it was built over, sharing its connection.
 */
package persistence;

import storage.BaseDatabase;

public final class RecentItemDao {
    public final BaseDatabase database;

    public RecentItemDao(BaseDatabase database) {
        this.database = database;
    }
}
