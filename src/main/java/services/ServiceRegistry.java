/*
 * Immutable record of the executor, store and guard providers and the scheduler the transport
 * services were built with.
 */
package services;

import common.ChannelBuilder;
import providers.ValueProvider;

// The transport's services and the providers they were built with.
public class ServiceRegistry {
    public final ValueProvider executorProvider, storeProvider, guardProvider;
    public final ChannelBuilder scheduler;

    /**
     * The parameter order differs from the field order: store comes before scheduler, then guard.
     */
    public ServiceRegistry(ValueProvider executorProvider, ValueProvider storeProvider, ChannelBuilder scheduler, ValueProvider guardProvider) {
        this.executorProvider = executorProvider;
        this.storeProvider = storeProvider;
        this.scheduler = scheduler;
        this.guardProvider = guardProvider;
    }
}
