/*
 * Provider whose get builds a new single-thread executor on each call, so no two calls share a
 * thread; instance is the one shared provider.
 */
package transport;

import java.util.concurrent.Executors;
import providers.ValueProvider;

// Gives a single-thread executor for the transport's work.
public class ContextProvider implements ValueProvider {
    public static final ContextProvider instance = new ContextProvider();

    @Override
    public Object get() {
        return Executors.newSingleThreadExecutor();
    }
}
