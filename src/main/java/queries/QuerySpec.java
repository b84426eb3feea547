/*
 * Query as a path plus a parameter map; loadsAllData is true for an empty map or one holding only
 * orderBy, so orderBy with limit gives false.
 */
package queries;

import dbcore.KeyPath;
import java.util.Map;

// A query: its path and params; no params, or an ordering alone, loads all data.
public class QuerySpec {
    public final KeyPath path;
    public final Map<String, Object> params;

    public QuerySpec(KeyPath path, Map<String, Object> params) {
        this.path = path;
        this.params = params;
    }

    public boolean loadsAllData() {
        // && binds tighter than ||, so this reads as empty, or exactly one entry that is orderBy.
        return params.isEmpty() || params.size() == 1 && params.containsKey("orderBy");
    }
}
