package operator;

import java.util.function.Consumer;

import android.support.v4.media.session.a_2;

/**
 * Hands on the first value of the source only.
 */
public class FirstValueResult extends source.ResultSource {
    public final a_2 source;

    public FirstValueResult(a_2 source) {
        this.source = source;
    }

    @Override
    public void x(Consumer<Object> observer) {
        boolean[] handed = {false};
        source.x(value -> {
            if (handed[0]) return;
            handed[0] = true;
            observer.accept(value);
        });
    }
}
