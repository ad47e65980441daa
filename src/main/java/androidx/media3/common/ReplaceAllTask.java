/*
 * Replaces the whole items table with a given list when run with id 22; any other id throws
 * IllegalArgumentException.
 */
package androidx.media3.common;

import static storage.BaseDatabase.execute;

import app.data.repository.ItemRepositoryImpl;

import java.util.ArrayList;

/**
 * replaceAll's body: deletes all items, then inserts the new ones.
 */
public final class ReplaceAllTask implements Runnable {
    public final ItemRepositoryImpl repository;
    public final int id;
    public final ArrayList items;

    public ReplaceAllTask(ItemRepositoryImpl repository, int id, ArrayList items) {
        this.repository = repository;
        this.id = id;
        this.items = items;
    }

    @Override
    public void run() {
        switch (id) {
            case 22:
                // The delete comes first so that rows absent from the new list do not survive; the
                // new list is then written through repository.insertItems.
                execute(repository.database.connection, "DELETE FROM items");
                repository.insertItems(items);
                return;
            default: throw new IllegalArgumentException("ReplaceAllTask id " + id);
        }
    }
}
