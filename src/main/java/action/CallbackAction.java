/*
 * Adapts a Runnable into an AsyncAction, so subscribing runs it on the caller's thread and then
 * hands the observer null.
 */
package action;

/**
 * An action that runs the callback.
 */
public final class CallbackAction extends async.AsyncAction {
    public final int kind;
    public final Runnable callback;

    public CallbackAction(int kind, Runnable callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    protected void run() {
        callback.run();
    }
}
