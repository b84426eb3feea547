/*
 * Mutable holder of the transport's four value providers, its context holder and its store
 * factory, all set by whoever builds the graph.
 */
package transport;

import inject.InstanceHolder;
import providers.ValueProvider;
import wrappers.KindWrapper;

// The transport's providers.
public class TransportGraph {
    public ValueProvider executorProvider, registryProvider, storeProvider, runtimeProvider;
    public InstanceHolder contextHolder;
    public KindWrapper storeFactory;
}
