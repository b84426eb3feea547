/*
 * Contract for answering a method call through a result sink.
 */
package messaging;

// Handles a method call of a platform channel.
public interface MethodCallHandler {
    void onMethodCall(MethodCall call, ResultSink result);
}
