/*
 * Two-slot holder whose kind picks its behavior. For most kinds, reply forwards a value to the
 * Consumer in first. For kind 12, reply encodes the value with the ValueCodec in first and passes
 * the bytes to the Relay in second, forming a chain back to the caller. get reads a Context
 * through the KindWrapper in first and a preferences name from the provider in second.
 */
package bridge;

import android.content.Context;
import common.ValueCodec;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.function.Consumer;
import providers.ValueProvider;
import wrappers.KindWrapper;

// Carries an answer on, or holds two values for the part that its kind names.
public class Relay implements ValueProvider {
    public final int kind;
    public Object first;
    public Object second;

    public Relay(Object first, boolean unused, Object second, int kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    public void reply(Object value) {
        // Every kind other than 12 treats first as a Consumer, so such a relay built with anything
        // else fails at the cast.
        if (kind != 12) {
            ((Consumer<Object>) first).accept(value);
            return;
        }
        // Kind 12 encodes the value with the codec in first and replies the bytes to the relay in second.
        byte[] bytes = null;
        // A null value skips the codec and is passed on as null bytes.
        if (value != null) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                ((ValueCodec) first).write(value, out);
            } catch (IOException e) {
                // Codec failures surface as UncheckedIOException because reply declares no checked
                // exceptions.
                throw new UncheckedIOException(e);
            }
            bytes = out.toByteArray();
        }
        ((Relay) second).reply(bytes);
    }

    // Kind 6, the event store: the SharedPreferences named by the provider in second.
    @Override
    public Object get() {
        Context context = (Context) ((KindWrapper) first).holder.get();
        // MODE_PRIVATE limits the preferences file to this app.
        return context.getSharedPreferences((String) ((ValueProvider) second).get(), Context.MODE_PRIVATE);
    }
}
