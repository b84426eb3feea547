/*
 * Callback for a deep link being shown, dismissed or failing, each with a Bundle.
 */
package hsdp;

import android.os.Bundle;

// Hears an ad deep link shown, dismissed or failed.
public interface DeepLinkCallback {
    void onShown(Bundle bundle);

    void onDismissed(Bundle bundle);

    void onError(Bundle bundle);
}
