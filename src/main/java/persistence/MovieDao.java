/*
 * Holds only the database it was built over, sharing its connection.
 */
package persistence;

import storage.BaseDatabase;

public final class MovieDao {
    public final BaseDatabase database;

    public MovieDao(BaseDatabase database) {
        this.database = database;
    }
}
