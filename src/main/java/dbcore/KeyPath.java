/*
 * Database path as a fixed-size list of segments; toKey joins them with slashes, e.g. a and b give
 * /a/b, and no segments give /.
 */
package dbcore;

import java.util.Arrays;
import java.util.List;

// A database path.
public class KeyPath {
    public final List<String> segments;

    public KeyPath(String... segments) {
        this.segments = Arrays.asList(segments);
    }

    public boolean isEmpty() {
        return segments.isEmpty();
    }

    public String toKey() {
        return "/" + String.join("/", segments);
    }
}
