/*
 * Immutable pair of an InstanceHolder and an int kind, both fixed by the constructor.
 */
package wrappers;

import inject.InstanceHolder;

// Holds the context holder for the part its kind names.
public class KindWrapper {
    public final InstanceHolder holder;
    public final int kind;

    public KindWrapper(InstanceHolder holder, int kind) {
        this.holder = holder;
        this.kind = kind;
    }
}
