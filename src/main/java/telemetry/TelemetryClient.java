/*
 * Client that wraps the given binder in a TelemetryService and hands that to the GmsClient
 * constructor.
 */
package telemetry;

import android.os.IBinder;
import com.google.android.gms.common.internal.GmsClient;

// The client of the telemetry service.
public class TelemetryClient extends GmsClient {
    public TelemetryClient(IBinder binder) {
        super(new TelemetryService(binder));
    }
}
