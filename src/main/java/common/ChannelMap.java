/*
 * Two-level map from scope to key to entry; HandlerFactory merges two of these scope by scope.
 */
package common;

import java.util.HashMap;
import java.util.Map;

// Config entries by scope, then by key.
public class ChannelMap {
    public final HashMap<ChannelRegistry, Map<String, ChannelEntry>> entries = new HashMap<>();

    @Override
    public String toString() {
        return entries.toString();
    }
}
