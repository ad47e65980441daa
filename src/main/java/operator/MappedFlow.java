package operator;

import java.util.function.Consumer;

import android.support.v4.media.session.a_2;

/**
 * Hands on each value of the source, mapped.
 */
public final class MappedFlow extends a_2 {
    public final a_2 source;
    public final transform.ResultMapper mapper;
    public final int kind;

    public MappedFlow(a_2 source, transform.ResultMapper mapper, int kind) {
        this.source = source;
        this.mapper = mapper;
        this.kind = kind;
    }

    @Override
    public void x(Consumer<Object> observer) {
        source.x(value -> observer.accept(mapper.apply(value)));
    }
}
