package android.support.v4.media.session;

import java.util.function.Consumer;

/**
 * A source of values.
 */
public abstract class Source {
    /**
     * Runs the source and hands each value to the observer. A failure is thrown to the caller.
     */
    public abstract void subscribe(Consumer<Object> observer);
}
