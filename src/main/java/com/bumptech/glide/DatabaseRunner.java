package com.bumptech.glide;

import java.sql.Connection;
import java.util.function.Function;

import storage.BaseDatabase;

public final class DatabaseRunner {
    /**
     * Runs the block on the database's connection, in a transaction when asked. SQLite here has one
     * connection, so readOnly changes nothing.
     */
    public static Object run(BaseDatabase db, boolean readOnly, boolean inTransaction, Function<Connection, Object> block) {
        if (!inTransaction) return block.apply(db.connection);
        Object[] result = new Object[1];
        db.runInTransaction(() -> result[0] = block.apply(db.connection));
        return result[0];
    }
}
