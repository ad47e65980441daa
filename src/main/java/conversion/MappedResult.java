package conversion;

import android.support.v4.media.session.a_2;

/**
 * Hands on the first value of the source, mapped.
 */
public final class MappedResult extends operator.FirstValueResult {
    public MappedResult(a_2 source, transform.ResultMapper mapper) {
        super(new operator.MappedFlow(source, mapper, 0));
    }
}
