/*
 * Turns a list result into its element count or into a reversed copy, chosen by the id fixed at
 * construction; an unknown id is only rejected when apply is called.
 */
package transform;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Function;

/**
 * Maps a query's List: ids 24, 25, 27, 28 and 29 to its size, 26 to a copy newest first.
 */
public final class ResultMapper implements Function<Object, Object> {
    public final int id;

    public ResultMapper(int id) {
        this.id = id;
    }

    @Override
    public Object apply(Object value) {
        switch (id) {
            case 24: case 25: case 27: case 28: case 29: return ((List) value).size();
            case 26:
                // Reversing a copy leaves the caller's list untouched.
                List newestFirst = new ArrayList((List) value);
                Collections.reverse(newestFirst);
                return newestFirst;
            default: throw new IllegalArgumentException("ResultMapper id " + id);
        }
    }
}
