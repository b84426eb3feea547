/*
 * Provider whose get returns System.currentTimeMillis boxed as a Long, read fresh on each call.
 */
package common;

import providers.ValueProvider;

// Gives the current time in milliseconds (kind 17).
public class ChannelSupplier implements ValueProvider {
    public final int kind;

    public ChannelSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public Object get() {
        return System.currentTimeMillis();
    }
}
