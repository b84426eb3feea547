/*
 * Wraps one QuerySpec as a view entry that NodeInfo filters.
 */
package queries;

// A view of one query.
public class NodeEntry {
    public final QuerySpec spec;

    public NodeEntry(QuerySpec spec) {
        this.spec = spec;
    }
}
