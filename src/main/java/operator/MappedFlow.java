/*
 * Passes each value of the wrapped source through mapper.apply before handing it to the observer,
 * once per value, and catches nothing on the way.
 */
package operator;

import java.util.function.Consumer;

import android.support.v4.media.session.Source;

/**
 * Hands on each value of the source, mapped.
 */
public final class MappedFlow extends Source {
    public final Source source;
    public final transform.ResultMapper mapper;
    public final int kind;

    public MappedFlow(Source source, transform.ResultMapper mapper, int kind) {
        this.source = source;
        this.mapper = mapper;
        this.kind = kind;
    }

    @Override
    public void subscribe(Consumer<Object> observer) {
        source.subscribe(value -> observer.accept(mapper.apply(value)));
    }
}
