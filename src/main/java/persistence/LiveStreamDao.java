/*
 * Holds only the database it was built over, sharing its connection.
 */
package persistence;

import storage.BaseDatabase;

public final class LiveStreamDao {
    public final BaseDatabase database;

    public LiveStreamDao(BaseDatabase database) {
        this.database = database;
    }
}
