/*
 * Binder proxy for the client telemetry service that passes the binder and a fixed interface
 * descriptor to its superclass constructor.
 */
package telemetry;

import android.os.IBinder;
import com.google.android.gms.internal.base.zaa;

// The telemetry service's binder proxy.
public class TelemetryService extends zaa {
    public static final String DESCRIPTOR = "com.google.android.gms.common.internal.service.IClientTelemetryService";

    public TelemetryService(IBinder binder) {
        super(binder, DESCRIPTOR);
    }
}
