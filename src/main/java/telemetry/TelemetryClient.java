package telemetry;

import android.os.IBinder;
import com.google.android.gms.common.internal.g_2;

// The client of the telemetry service.
public class TelemetryClient extends g_2 {
    public TelemetryClient(IBinder binder) {
        super(new TelemetryService(binder));
    }
}
