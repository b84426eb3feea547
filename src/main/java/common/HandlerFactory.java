/*
 * Two-value holder whose constructor, for kind 16, replaces second with a merge of two
 * ChannelMaps; this is the type of ConfigStore's lookup field.
 */
package common;

import java.util.HashMap;

// Keeps two values for the part its kind names; kind 16 merges two config maps into second.
public class HandlerFactory {
    public final int kind;
    public Object first;
    public Object second;

    public HandlerFactory(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        if (kind == 16) {
            // Defaults first, then the remote values (first) over them, scope by scope.
            ChannelMap merged = new ChannelMap();
            // Order matters: the entries of second are copied first and those of first overwrite
            // them, so default a=1 and remote a=2 give a=2; the input maps are left unchanged.
            for (Object map : new Object[] {second, first}) {
                ((ChannelMap) map).entries.forEach((scope, values) -> merged.entries.computeIfAbsent(scope, s -> new HashMap<>()).putAll(values));
            }
            this.second = merged;
        }
    }
}
