/*
 * Forwards only the first value its source emits and drops the rest, while the source itself still
 * runs to its end.
 */
package operator;

import java.util.function.Consumer;

import android.support.v4.media.session.Source;

/**
 * Hands on the first value of the source only.
 */
public class FirstValueResult extends source.ResultSource {
    public final Source source;

    public FirstValueResult(Source source) {
        this.source = source;
    }

    @Override
    public void subscribe(Consumer<Object> observer) {
        // A fresh flag for each subscription lets the lambda mark that a value has gone through.
        boolean[] handed = {false};
        source.subscribe(value -> {
            if (handed[0]) return;
            handed[0] = true;
            observer.accept(value);
        });
    }
}
