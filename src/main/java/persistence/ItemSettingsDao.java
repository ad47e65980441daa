/*
 * Holds only the database it was built over, sharing its connection.
 */
package persistence;

import storage.BaseDatabase;

public final class ItemSettingsDao {
    public final BaseDatabase database;

    public ItemSettingsDao(BaseDatabase database) {
        this.database = database;
    }
}
