/*
 * Defers handing a stored exception to a listener: the constructor captures a relay, the exception
 * and a kind, and run passes the exception to the Consumer held in the relay's second field.
 */
package audio;

import bridge.Relay;
import java.util.function.Consumer;

// Hands an audio event to the dispatcher's listener.
public class AudioEventTask implements Runnable {
    public final Relay dispatcher;
    public final Exception error;
    public final int kind;

    public AudioEventTask(Relay dispatcher, Exception error, int kind) {
        this.dispatcher = dispatcher;
        this.error = error;
        this.kind = kind;
    }

    // Kind 6: an audio sink error.
    @Override
    public void run() {
        ((Consumer<Exception>) dispatcher.second).accept(error);
    }
}
