/*
 * Holds only the database it was built over and so shares its connection.
 */
package persistence;

import storage.BaseDatabase;

public final class EpisodeWatchHistoryDao {
    public final BaseDatabase database;

    public EpisodeWatchHistoryDao(BaseDatabase database) {
        this.database = database;
    }
}
