/*
 * Holds only the database it was built over, sharing its connection.
 */
package persistence;

import storage.BaseDatabase;

public final class CategoryDao {
    public final BaseDatabase database;

    public CategoryDao(BaseDatabase database) {
        this.database = database;
    }
}
