/*
 * Implemented by MessageChannel and UserApiHandler; EngineMessenger calls it for each message.
 */
package messaging;

import bridge.Relay;

// Takes one message of a channel and answers it through the reply relay.
public interface MethodResultHandler {
    void onMessage(Object message, Relay reply);
}
