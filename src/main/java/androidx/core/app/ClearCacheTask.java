/*
 * Empties the streams, live_streams, episodes and items tables when run with id 21; any other id
 * throws IllegalArgumentException.
 */
package androidx.core.app;

import static storage.BaseDatabase.execute;

import app.data.repository.ItemRepositoryImpl;

/**
 * clearCache's body: deletes the downloaded catalogue. Settings, histories and recent items stay.
 */
public final class ClearCacheTask implements Runnable {
    public final int id;
    public final ItemRepositoryImpl repository;

    public ClearCacheTask(int id, ItemRepositoryImpl repository) {
        this.id = id;
        this.repository = repository;
    }

    @Override
    public void run() {
        switch (id) {
            case 21:
                // Each DELETE runs as its own statement on the shared connection, so a failure
                // part-way leaves the earlier tables emptied unless the caller runs the task
                // inside a transaction.
                for (String table : new String[] {"streams", "live_streams", "episodes", "items"}) {
                    execute(repository.database.connection, "DELETE FROM " + table);
                }
                return;
            default: throw new IllegalArgumentException("ClearCacheTask id " + id);
        }
    }
}
