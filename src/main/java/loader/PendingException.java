/*
 * IOException subclass carrying only a message and no cause.
 */
package loader;

import java.io.IOException;

// An error a load keeps until asked.
public class PendingException extends IOException {
    public PendingException(String message) {
        super(message);
    }
}
