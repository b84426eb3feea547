/*
 * Turns call outcomes into reply values: success sends a one-element list, error a three-element
 * list, and notImplemented sends null.
 */
package results;

import bridge.Relay;
import java.util.Arrays;
import java.util.Collections;
import messaging.ResultSink;

// Answers a call through its reply relay: [result], [code, message, details], or null when not implemented.
public class ChannelResult implements ResultSink {
    public final Relay reply;

    public ChannelResult(Relay reply) {
        this.reply = reply;
    }

    public void success(Object result) {
        // The list is never null, so a null result stays distinct from notImplemented.
        reply.reply(Collections.singletonList(result));
    }

    public void error(String code, String message, Object details) {
        reply.reply(Arrays.asList(code, message, details));
    }

    public void notImplemented() {
        reply.reply(null);
    }
}
