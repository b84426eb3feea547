/*
 * In-memory router from channel names to handlers. setMessageHandler adds, replaces or removes a
 * route, and send delivers bytes to that route's handler together with the caller's reply relay.
 */
package engine;

import bridge.Relay;
import java.util.HashMap;
import messaging.BinaryMessenger;
import messaging.MethodResultHandler;

// The app's end of the engine link: keeps the handlers by channel and hands them the engine's messages.
public class EngineMessenger implements BinaryMessenger {
    public final HashMap<String, MethodResultHandler> handlers = new HashMap<>();

    @Override
    public void setMessageHandler(String channel, MethodResultHandler handler) {
        if (handler == null) {
            handlers.remove(channel);
        } else {
            // Registering the same channel again replaces the earlier handler, so each name has at
            // most one route.
            handlers.put(channel, handler);
        }
    }

    public void send(String channel, byte[] message, Relay reply) {
        MethodResultHandler handler = handlers.get(channel);
        // A channel with no handler is answered with null.
        if (handler == null) {
            reply.reply(null);
        } else {
            handler.onMessage(message, reply);
        }
    }
}
