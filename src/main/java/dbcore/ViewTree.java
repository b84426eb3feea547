/*
 * Keeps tracked query specs and a view listener; normalize maps any spec that loads all data to
 * the parameterless spec at the same path.
 */
package dbcore;

import java.util.ArrayList;
import java.util.Map;
import queries.QuerySpec;

// The tracked queries and the listener of the views.
public class ViewTree {
    public ViewListener listener;
    public final ArrayList<QuerySpec> tracked = new ArrayList<>();

    public void untrack(QuerySpec spec) {
        // Removes only the first match, and since QuerySpec keeps Object's equals, a match means
        // the same instance.
        tracked.remove(spec);
    }

    // A spec that loads all data stands as the default query at its path.
    public static QuerySpec normalize(QuerySpec spec) {
        return spec.loadsAllData() ? new QuerySpec(spec.path, Map.of()) : spec;
    }
}
