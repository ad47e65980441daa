package operator;

import com.bumptech.glide.DatabaseRunner;

import java.sql.Connection;
import java.util.function.Consumer;
import java.util.function.Function;

import storage.BaseDatabase;

/**
 * Runs the query each time it is observed and hands on its result.
 */
public final class QueryFlow extends android.support.v4.media.session.Source {
    public final BaseDatabase db;
    public final Function<Connection, Object> query;

    public QueryFlow(BaseDatabase db, Function<Connection, Object> query) {
        this.db = db;
        this.query = query;
    }

    @Override
    public void subscribe(Consumer<Object> observer) {
        observer.accept(DatabaseRunner.run(db, true, false, query));
    }
}
