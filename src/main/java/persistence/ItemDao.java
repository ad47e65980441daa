/*
 * Holds only the database it was built over, sharing its connection.
 */
package persistence;

import storage.BaseDatabase;

public final class ItemDao {
    public final BaseDatabase database;

    public ItemDao(BaseDatabase database) {
        this.database = database;
    }
}
