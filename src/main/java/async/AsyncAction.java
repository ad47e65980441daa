package async;

import java.util.function.Consumer;

/**
 * An action that runs when subscribed.
 */
public abstract class AsyncAction {
    protected abstract void run();

    /**
     * Runs the action, then hands the observer null. A failure is thrown to the caller.
     */
    public final void subscribe(Consumer<Object> observer) {
        run();
        observer.accept(null);
    }
}
