/*
 * Callback told, by its spec, when a query's view is removed.
 */
package dbcore;

import queries.QuerySpec;

// Hears a query's view detached.
public interface ViewListener {
    void detach(QuerySpec spec);
}
