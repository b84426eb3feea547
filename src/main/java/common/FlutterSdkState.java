/*
 * One process-wide atomic flag, false until some caller sets it.
 */
package common;

import java.util.concurrent.atomic.AtomicBoolean;

// Whether the SDK was initialized.
public class FlutterSdkState {
    public static final AtomicBoolean initialized = new AtomicBoolean();
}
