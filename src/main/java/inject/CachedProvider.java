/*
 * Memoizing provider: the first get resolves the source, calling it when it is a ValueProvider,
 * and every later get returns that same result.
 */
package inject;

import providers.ValueProvider;

// Gives its source's value, made once and kept; a source that is no provider is the value itself.
public class CachedProvider implements ValueProvider {
    Object source;
    Object value;
    boolean made;

    public static ValueProvider of(Object source) {
        CachedProvider provider = new CachedProvider();
        provider.source = source;
        return provider;
    }

    @Override
    public synchronized Object get() {
        // Checking the made flag rather than null lets a null result be cached too, and
        // synchronized keeps the source from being called twice.
        if (!made) {
            value = source instanceof ValueProvider ? ((ValueProvider) source).get() : source;
            made = true;
        }
        return value;
    }
}
