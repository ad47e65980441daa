package conversion;

import android.support.v4.media.session.Source;

/**
 * Hands on the first value of the source, mapped.
 */
public final class MappedResult extends operator.FirstValueResult {
    public MappedResult(Source source, transform.ResultMapper mapper) {
        super(new operator.MappedFlow(source, mapper, 0));
    }
}
