/*
 * Writes one live stream into recent_items with INSERT OR REPLACE when run with id 14; any other
 * id throws IllegalArgumentException.
 */
package androidx.media3.exoplayer.analytics;

import static storage.BaseDatabase.insert;

import app.data.repository.ItemRepositoryImpl;

import com.mbm_soft.echoonew.data.model.LiveStream;

import java.util.List;

/**
 * createStreamSource's body: records the stream in recent_items as the newest.
 */
public final class RecentStreamTask implements Runnable {
    public final ItemRepositoryImpl repository;
    public final int id;
    public final LiveStream stream;

    public RecentStreamTask(ItemRepositoryImpl repository, int id, LiveStream stream) {
        this.repository = repository;
        this.id = id;
        this.stream = stream;
    }

    @Override
    public void run() {
        switch (id) {
            case 14:
                // REPLACE removes a row with the same streamId and inserts anew with a fresh
                // rowid: with A at rowid 1 and B at 2, replacing A moves it to 3, so IndexQuery
                // index 0 returns A.
                insert(repository.database.connection, "REPLACE", "recent_items", List.of(stream));
                return;
            default: throw new IllegalArgumentException("RecentStreamTask id " + id);
        }
    }
}
