/*
 * throwIfFailed rethrows the stored IOException, if any, and otherwise returns normally.
 */
package loader;

import java.io.IOException;

// A load's task; error is set when it fails.
public class LoadTask {
    public IOException error;

    public void throwIfFailed() throws IOException {
        if (error != null) {
            throw error;
        }
    }
}
