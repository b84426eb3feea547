/*
 * Pairs a load task with its pending error; both start null.
 */
package loader;

// A load: its task and the error it has pending.
public class PendingOperation {
    public LoadTask task;
    public PendingException pendingError;
}
