/*
 * Opens one JDBC connection, creates the schema on it, and provides transactions plus the static
 * query, execute and insert helpers that the query and write classes run through. Because
 * everything uses this one connection, a transaction opened by runInTransaction covers every
 * helper call made until it commits. query maps columns to constructor parameters by position and
 * insert maps public fields to columns by name, so models and tables must agree on both.
 */
package storage;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * One SQLite connection, its transactions, and the helpers the query and write classes run on.
 */
public abstract class BaseDatabase {
    /**
     * Shared by all DAOs and helpers; its auto-commit flag is how runInTransaction tells whether a
     * transaction is already open.
     */
    public final Connection connection;

    protected BaseDatabase(String url, String... schema) {
        try {
            connection = DriverManager.getConnection(url);
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
        // Schema statements run in the order given, each committed on its own while auto-commit is
        // on.
        for (String sql : schema) execute(connection, sql);
    }

    /**
     * Runs the body and commits it, or rolls it back on a RuntimeException. A call made while a
     * transaction runs joins it.
     */
    public void runInTransaction(Runnable body) {
        try {
            // Auto-commit off means an outer call is running, so the body joins it and that call
            // commits or rolls back everything.
            if (!connection.getAutoCommit()) {
                body.run();
                return;
            }
            connection.setAutoCommit(false);
            try {
                body.run();
                connection.commit();
            } catch (RuntimeException e) {
                // Only a RuntimeException rolls back; the helpers wrap SQLExceptions as
                // RuntimeException, so their failures roll back too.
                connection.rollback();
                throw e;
            } finally {
                // Restored whatever happens, so the next top-level call opens a new transaction.
                connection.setAutoCommit(true);
            }
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * One object a row: a java.lang value from the first column, or a model built through its one
     * constructor from the columns in order.
     */
    public static List query(Connection connection, Class type, String sql, Object... args) {
        try (PreparedStatement statement = prepare(connection, sql, args); ResultSet rows = statement.executeQuery()) {
            List result = new ArrayList();
            // java.lang types read the first column only and keep SQL NULL as null, so a missing
            // position stays null rather than 0.
            if (type.getName().startsWith("java.lang.")) {
                while (rows.next()) result.add(rows.getObject(1) == null ? null : rows.getObject(1, type));
                return result;
            }
            // Takes the first public constructor, whose parameters must match the selected columns
            // one for one.
            Constructor constructor = type.getConstructors()[0];
            Class[] columns = constructor.getParameterTypes();
            while (rows.next()) {
                Object[] values = new Object[columns.length];
                for (int i = 0; i < columns.length; i++) {
                    // long parameters use getLong, which turns NULL into 0.
                    values[i] = columns[i] == long.class ? rows.getLong(i + 1) : rows.getObject(i + 1, columns[i]);
                }
                result.add(constructor.newInstance(values));
            }
            return result;
        } catch (SQLException | ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    public static Integer execute(Connection connection, String sql, Object... args) {
        try (PreparedStatement statement = prepare(connection, sql, args)) {
            return statement.executeUpdate();
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * INSERT OR conflict INTO table, one statement a row, from the row's public fields.
     */
    public static Integer insert(Connection connection, String conflict, String table, List rows) {
        try {
            for (Object row : rows) {
                Field[] fields = row.getClass().getFields();
                List names = new ArrayList();
                Object[] values = new Object[fields.length];
                for (int i = 0; i < fields.length; i++) {
                    names.add(fields[i].getName());
                    values[i] = fields[i].get(row);
                }
                // Field names become column names; four fields give "?, ?, ?, ?", and a row needs
                // at least one public field for the repeat count to be non-negative.
                execute(connection, "INSERT OR " + conflict + " INTO " + table + " (" + String.join(", ", names)
                        + ") VALUES (" + "?, ".repeat(fields.length - 1) + "?)", values);
            }
            // Counts the rows handed in, not the rows changed, so an IGNOREd duplicate still
            // counts.
            return rows.size();
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    private static PreparedStatement prepare(Connection connection, String sql, Object... args) throws SQLException {
        PreparedStatement statement = connection.prepareStatement(sql);
        // Arguments bind by position starting at 1, in the order they are passed.
        for (int i = 0; i < args.length; i++) statement.setObject(i + 1, args[i]);
        return statement;
    }
}
