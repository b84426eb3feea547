/*
 * Keeps one mutable Relay field, eventDispatcher, and has no behavior of its own.
 */
package audio;

import bridge.Relay;

// An audio renderer; its dispatcher holds the Handler and the listener.
public class AudioRenderer {
    public Relay eventDispatcher;
}
