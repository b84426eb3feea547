/*
 * Single-method contract for rethrowing a load's stored error.
 */
package media;

// Throws the error a load has pending.
public interface BridgeCallback {
    void rethrowPendingError();
}
