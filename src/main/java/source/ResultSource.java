package source;

import com.bumptech.glide.DatabaseRunner;

import java.sql.Connection;
import java.util.function.Function;

import storage.BaseDatabase;

/**
 * A source of one result.
 */
public abstract class ResultSource extends android.support.v4.media.session.Source {
    public static operator.QueryFlow fromQuery(BaseDatabase db, Function<Connection, Object> query) {
        return new operator.QueryFlow(db, query);
    }

    /**
     * An action that runs the query in a transaction when subscribed.
     */
    public static async.AsyncAction actionFromQuery(BaseDatabase db, Function<Connection, Object> query) {
        return new action.CallbackAction(1, () -> DatabaseRunner.run(db, false, true, query));
    }
}
