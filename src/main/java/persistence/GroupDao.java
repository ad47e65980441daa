/*
 * Holds only the database it was built over, sharing its connection.
 */
package persistence;

import storage.BaseDatabase;

public final class GroupDao {
    public final BaseDatabase database;

    public GroupDao(BaseDatabase database) {
        this.database = database;
    }
}
