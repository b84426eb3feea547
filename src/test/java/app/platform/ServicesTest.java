/*
 * Checks PlatformAdapter as shared remote config, as a telemetry call over a binder, as token and
 * ad deep-link callbacks, and as the builder of the transport graph. Tests reset or build the
 * shared state they read, such as sharedInstance, the ConfigStore and ChannelRegistry.active. The
 * config test sets active back to null at its end.
 */
package app.platform;

import static org.junit.Assert.*;

import android.content.Context;
import android.os.Binder;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;
import com.google.android.gms.ads.internal.client.hsdp.IHsdpServiceCallback;
import com.google.android.gms.common.internal.TelemetryData;
import com.google.android.gms.tasks.TaskCompletionSource;
import common.*;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import telemetry.TelemetryClient;
import telemetry.TelemetryService;
import transport.TransportGraph;

@RunWith(RobolectricTestRunner.class)
public class ServicesTest {
    @Test
    public void configIsOneAdapterReadingRemoteOverDefaultsByScope() {
        // Clearing the shared instance makes getConfig build a new one and log its initialization.
        PlatformAdapter.sharedInstance = null;
        PlatformAdapter config = PlatformAdapter.getConfig();
        assertSame(config, PlatformAdapter.getConfig());
        assertTrue(ShadowLog.getLogsForTag("FlurryAgent").get(0).msg.contains("initialized"));
        ChannelRegistry app = new ChannelRegistry();
        ConfigStore store = ConfigStore.getInstance();
        store.lookup = null;
        store.remoteValues = new ChannelMap();
        store.remoteValues.entries.put(app, Map.of("color", new ChannelEntry("red")));
        store.defaultValues = new ChannelMap();
        store.defaultValues.entries.put(app, Map.of("color", new ChannelEntry("blue"), "size", new ChannelEntry("big")));
        store.defaultValues.entries.put(new ChannelRegistry(), Map.of("mode", new ChannelEntry("dark")));
        // With no active registry, remote values win over defaults and every registry's defaults
        // are searched, so mode comes from a registry other than app.
        assertEquals("red", config.getString("color", "none"));
        assertEquals("dark", config.getString("mode", "none"));
        // With a registry active, only its own scope is read. Size falls back to app's default,
        // while mode, kept under another registry, is not found.
        ChannelRegistry.active = app;
        assertEquals("big", config.getString("size", "none"));
        assertEquals("none", config.getString("mode", "none"));
        // A registry with no entries gives the fallback, even for color.
        ChannelRegistry.active = new ChannelRegistry();
        assertEquals("none", config.getString("color", "none"));
        ChannelRegistry.active = null;
        // toString shows the resolved color=red.
        assertTrue(config.toString().contains("color=red"));
    }

    @Test
    public void telemetryReachesTheBinderBeforeTheTaskResolves() {
        List<String> calls = new ArrayList<>();
        boolean[] fail = {false};
        Binder binder = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
                if (fail[0]) {
                    throw new RemoteException("down");
                }
                data.enforceInterface(TelemetryService.DESCRIPTOR);
                // Checks the interface token, then records code, flags, the int read first and the
                // telemetry value, joined by slashes.
                calls.add(code + "/" + flags + "/" + data.readInt() + "/" + TelemetryData.CREATOR.createFromParcel(data).zaa());
                return true;
            }
        };
        TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        PlatformAdapter adapter = new PlatformAdapter(new TelemetryData(7, null), 1);
        // The call is one-way: code 1 with flag 1, the IBinder.FLAG_ONEWAY that zaa.zad sends,
        // carrying the telemetry value 7. The task completes only after the transaction.
        adapter.accept(new TelemetryClient(binder), source);
        assertEquals(List.of("1/1/1/7"), calls);
        assertTrue(source.getTask().isSuccessful());
        TaskCompletionSource<Void> failing = new TaskCompletionSource<>();
        fail[0] = true;
        // A failing transaction throws out of accept and leaves the task incomplete, so the caller
        // must handle the exception.
        assertThrows(RemoteException.class, () -> adapter.accept(new TelemetryClient(binder), failing));
        assertFalse(failing.getTask().isComplete());
    }

    @Test
    public void tokenAndDeepLinkCallbacksAreForwarded() {
        TaskCompletionSource<String> token = new TaskCompletionSource<>();
        // Kind 2 over a task source turns onSuccess into the task's result and onError into an
        // exception carrying the message.
        new PlatformAdapter(token, 2).onSuccess("abc");
        assertEquals("abc", token.getTask().getResult());
        TaskCompletionSource<String> failed = new TaskCompletionSource<>();
        new PlatformAdapter(failed, 2).onError("no token");
        assertEquals("no token", failed.getTask().getException().getMessage());
        List<Object> seen = new ArrayList<>();
        PlatformAdapter ad = new PlatformAdapter(null, new IHsdpServiceCallback() {
            public void onShown(Bundle bundle) { seen.add(bundle); }
            public void onDismissed(Bundle bundle) { seen.add(bundle); }
            public void onError(Bundle bundle) throws RemoteException { throw new RemoteException("gone"); }
        });
        Bundle bundle = new Bundle();
        ad.onShown(bundle);
        ad.onDismissed(bundle);
        // A RemoteException from the callback is caught and logged under the Ads tag instead of
        // being thrown.
        ad.onError(bundle);
        assertEquals(List.of(bundle, bundle), seen);
        assertEquals("RemoteException in onError", ShadowLog.getLogsForTag("Ads").get(0).msg);
        // With a null callback, the forwarded calls do nothing and throw nothing.
        new PlatformAdapter(null, (IHsdpServiceCallback) null).onShown(bundle);
    }

    @Test
    public void transportGraphSharesOneStoreAndNeedsAContext() {
        Context context = RuntimeEnvironment.getApplication();
        // The store provider gives the app's SharedPreferences named after the package, in mode 0.
        // The runtime built from the graph reuses that same provider in its component graph and
        // its service registry.
        TransportGraph graph = new PlatformAdapter(context, 2).buildTransportGraph();
        assertSame(context.getSharedPreferences(context.getPackageName(), 0), graph.storeProvider.get());
        ChannelHandlerHolder runtime = (ChannelHandlerHolder) graph.runtimeProvider.get();
        assertSame(graph.storeProvider, runtime.componentGraph.storeProvider);
        assertSame(graph.storeProvider, runtime.serviceRegistry.storeProvider);
        // Without a context, the build fails at once with IllegalStateException.
        IllegalStateException missing = assertThrows(IllegalStateException.class, () -> new PlatformAdapter(null, 2).buildTransportGraph());
        assertEquals("android.content.Context must be set", missing.getMessage());
    }
}
