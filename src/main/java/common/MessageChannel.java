/*
 * Sits between a BinaryMessenger and a handler for one named channel. It registers itself with the
 * messenger and decodes incoming bytes with its codec. It then hands the handler a kind-12 Relay,
 * so the answer is encoded by the same codec before it reaches the original reply.
 */
package common;

import bridge.Relay;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import messaging.BinaryMessenger;
import messaging.MethodResultHandler;

// A named channel on a messenger: decodes each message with its codec and encodes the answer.
public class MessageChannel implements MethodResultHandler {
    public final BinaryMessenger messenger;
    public final String name;
    public final ValueCodec codec;
    public final int kind;
    public MethodResultHandler handler;

    public MessageChannel(BinaryMessenger messenger, String name, ValueCodec codec, Object taskQueue, int kind) {
        this.messenger = messenger;
        this.name = name;
        this.codec = codec;
        this.kind = kind;
    }

    public void setMessageHandler(MethodResultHandler handler) {
        this.handler = handler;
        // Registering this channel rather than the handler makes decoding happen first; passing a
        // null handler removes the route for the name.
        messenger.setMessageHandler(name, handler == null ? null : this);
    }

    @Override
    public void onMessage(Object message, Relay reply) {
        try {
            // A null message reaches the handler as null without decoding.
            Object decoded = message == null ? null : codec.read(new ByteArrayInputStream((byte[]) message));
            // The wrapping relay keeps the codec and the caller's reply, so the handler answers
            // with plain values.
            handler.onMessage(decoded, new Relay(codec, false, reply, 12));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
