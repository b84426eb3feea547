/*
 * Provider that reads a Context from its holder on every call and returns, by kind, the
 * application context for 0 or the package name.
 */
package factories;

import android.content.Context;
import inject.InstanceHolder;
import providers.ValueProvider;

// Gives the held context's application context (kind 0) or package name (kind 1).
public class ContextFactory implements ValueProvider {
    public final InstanceHolder holder;
    public final int kind;

    public ContextFactory(InstanceHolder holder, int kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public Object get() {
        Context context = (Context) holder.get();
        // Any kind other than 0, not just 1, yields the package name.
        return kind == 0 ? context.getApplicationContext() : context.getPackageName();
    }
}
