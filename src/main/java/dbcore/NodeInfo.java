/*
 * Collects the query views at one path. The path counts as complete once any view loads all data,
 * and primaryView returns the first such view in list order.
 */
package dbcore;

import java.util.ArrayList;
import queries.NodeEntry;

// The views at one path.
public class NodeInfo {
    public final ArrayList<NodeEntry> entries = new ArrayList<>();

    // The first view that loads all data, null when none does.
    public NodeEntry primaryView() {
        return entries.stream().filter(entry -> entry.spec.loadsAllData()).findFirst().orElse(null);
    }

    public boolean isComplete() {
        return primaryView() != null;
    }

    public ArrayList<NodeEntry> views() {
        return entries;
    }
}
