/*
 * Holds only the database it was built over, sharing its connection.
 */
package persistence;

import storage.BaseDatabase;

public final class EpisodeDao {
    public final BaseDatabase database;

    public EpisodeDao(BaseDatabase database) {
        this.database = database;
    }
}
