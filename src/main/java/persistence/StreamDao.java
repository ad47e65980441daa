/*
 * Holds only the database it was built over, sharing its connection.
 */
package persistence;

import storage.BaseDatabase;

public final class StreamDao {
    public final BaseDatabase database;

    public StreamDao(BaseDatabase database) {
        this.database = database;
    }
}
