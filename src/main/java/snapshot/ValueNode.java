/*
 * Wraps a node value; getValue returns it unchanged whatever the export flag.
 */
package snapshot;

// A database node's value.
public class ValueNode {
    public final Object value;

    public ValueNode(Object value) {
        this.value = value;
    }

    // A plain value is the same in export format.
    public Object getValue(boolean exportFormat) {
        return value;
    }
}
