/*
 * Provider that always returns the object it was built with, including null.
 */
package inject;

import providers.ValueProvider;

// Gives its instance.
public class InstanceHolder implements ValueProvider {
    public final Object instance;

    public InstanceHolder(Object instance) {
        this.instance = instance;
    }

    @Override
    public Object get() {
        return instance;
    }
}
