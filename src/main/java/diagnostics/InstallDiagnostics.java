/*
 * Callback receiving an install result code with serializable data, plus a no-argument diagnostic
 * event.
 */
package diagnostics;

import java.io.Serializable;

// Hears the results of a profile install.
public interface InstallDiagnostics {
    void onInstallResult(int code, Serializable data);

    void onCompressedProfileDiagnostic();
}
