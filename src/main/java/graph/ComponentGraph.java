/*
 * Immutable record of the providers and scheduler the transport components were built from, plus a
 * kind.
 */
package graph;

import common.ChannelBuilder;
import providers.ValueProvider;

// The transport's components and the providers they were built with.
public class ComponentGraph {
    /**
     * Each provider is kept as given and nothing here calls get, so no value is produced at
     * construction.
     */
    public final ValueProvider executorProvider, registryProvider, storeProvider, guardProvider;
    public final ChannelBuilder scheduler;
    public final int kind;

    public ComponentGraph(ValueProvider executorProvider, ValueProvider registryProvider, ChannelBuilder scheduler, ValueProvider storeProvider, ValueProvider guardProvider, int kind) {
        this.executorProvider = executorProvider;
        this.registryProvider = registryProvider;
        this.scheduler = scheduler;
        this.storeProvider = storeProvider;
        this.guardProvider = guardProvider;
        this.kind = kind;
    }
}
