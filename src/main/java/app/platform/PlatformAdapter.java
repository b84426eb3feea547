/*
 * A general-purpose adapter whose behaviour depends on which constructor built it: `kind` records
 * the purpose and `delegate` holds the object the methods forward to. Each instance method casts
 * `delegate` to the one type it needs, so an instance only answers the calls that match how it was
 * built. The shared roles cover several areas: routing Flutter platform-channel calls for user
 * operations, accessibility, mouse cursors and text processing; reporting profile-install results;
 * building audio attributes; encoding lists; forwarding menu and deep-link callbacks; looking up
 * config values; and preparing stream request headers. Static helpers build a configuration
 * singleton, parse codec profile bytes and register auth message handlers.
 */
package app.platform;

import android.content.ClipDescription;
import android.content.Context;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;
import android.view.MenuItem;
import android.view.accessibility.AccessibilityEvent;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.media.AudioAttributesImpl;
import androidx.media.AudioAttributesImplApi21;
import androidx.profileinstaller.ProfileInstallReceiver;
import androidx.profileinstaller.ProfileInstaller;

import appbar.MenuBinder;

import audio.AudioEventTask;
import audio.AudioRenderer;

import authapi.DeepLinkCodec;
import authapi.DeepLinkRequest;
import authapi.UserApiHandler;

import bridge.Relay;

import com.google.android.gms.ads.internal.client.hsdp.HsdpDeepLinkServiceWrapper;
import com.google.android.gms.ads.internal.client.hsdp.IHsdpServiceCallback;
import com.google.android.gms.ads.internal.util.client.zzo;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.internal.GmsClient;
import com.google.android.gms.common.internal.TelemetryData;
import com.google.android.gms.internal.base.zaa;
import com.google.android.gms.internal.base.zac;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import common.AccessibilityNodeHolder;
import common.ChannelBuilder;
import common.ChannelEntry;
import common.ChannelHandlerHolder;
import common.ChannelMap;
import common.ChannelRegistry;
import common.ChannelSupplier;
import common.ConfigStore;
import common.DataInputReader;
import common.DataOutputWriter;
import common.FlutterSdkState;
import common.HandlerFactory;
import common.Logger;
import common.MessageChannel;
import common.ValueCodec;

import content.ClipDataHolder;

import dbcore.KeyPath;
import dbcore.NodeInfo;
import dbcore.ViewListener;
import dbcore.ViewTree;

import diagnostics.InstallDiagnostics;

import encoding.Base64Codec;

import engine.EngineMessenger;

import factories.ContextFactory;

import firebaseapp.FirebaseAppProvider;

import graph.ComponentGraph;

import hsdp.DeepLinkCallback;

import io.flutter.view.AccessibilityBridge;

import inject.CachedProvider;
import inject.InstanceHolder;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import loader.PendingException;
import loader.PendingOperation;

import media.BridgeCallback;

import mediautil.BitStream;
import mediautil.CodecStrings;
import mediautil.MediaLog;

import menu.MenuCallback;
import menu.MenuModel;

import messaging.BinaryMessenger;
import messaging.MethodCall;
import messaging.MethodCallHandler;
import messaging.MethodResultHandler;
import messaging.ResultSink;
import messaging.SystemChannels;

import mouse.MouseCursorBinding;

import operations.BiAction;

import playback.AudioFocusConfig;

import processtext.TextProcessor;

import providers.ValueProvider;

import queries.NodeEntry;
import queries.QuerySpec;

import results.ChannelResult;

import rpc.HttpRequest;

import rpcclient.ClientStream;
import rpcclient.StreamState;

import serialization.ValueSerializer;

import services.ServiceRegistry;

import snapshot.ValueNode;

import telemetry.TelemetryClient;
import telemetry.TelemetryService;

import tokens.TokenCallback;

import tracing.Trace;

import transport.ContextProvider;
import transport.TransportGraph;
import transport.UploaderFactory;

import wrappers.KindWrapper;

public class PlatformAdapter implements RemoteCall, BiAction, BridgeCallback, ValueCodec, TokenCallback, InstallDiagnostics, MenuCallback, MethodCallHandler, MethodResultHandler, Toolbar.OnMenuItemClickListener, DeepLinkCallback {
    /**
     * Assigned only by getConfig, under the class lock, and never reset here. Every later
     * getConfig call returns this same instance.
     */
    public static PlatformAdapter sharedInstance;
    /**
     * Fixed at construction. onMethodCall, applyOperation and toString switch on it to decide how
     * `delegate` is interpreted.
     */
    public final int kind;
    /**
     * Untyped target that each method casts to its own expected type. A call on an instance built
     * for another role fails with ClassCastException or NullPointerException.
     */
    public Object delegate;

    /**
     * The boolean is ignored and `delegate` stays null. getConfig fills `delegate` in right after
     * using this constructor.
     */
    public PlatformAdapter(int kind, boolean unused) {
        this.kind = kind;
    }

    /**
     * Resolves the auth instance for the request's app name and applies the tenant id only when
     * one is given. It then returns that instance's current user, which is null when nobody is
     * signed in. Setting the tenant changes the shared auth instance, so the change outlives this
     * call.
     */
    public static FirebaseUser getFirebaseUser(DeepLinkRequest deepLinkRequest) {
        FirebaseAuth firebaseAuth = FirebaseAuth.getInstance(FirebaseAppProvider.getByName(deepLinkRequest.appName));
        String tenantId = deepLinkRequest.tenantId;
        if (tenantId != null) {
            firebaseAuth.setTenantId(tenantId);
        }
        return firebaseAuth.currentUser;
    }

    /**
     * Lazy singleton under the class monitor, so concurrent first calls still create only one
     * instance. Its kind is 0, which makes toString delegate to the ConfigStore.
     */
    public static synchronized PlatformAdapter getConfig() {
        if (sharedInstance == null) {
            // The initialization check only logs a warning. The instance is created and returned
            // either way.
            if (!FlutterSdkState.initialized.get()) {
                Logger.warn("Flurry SDK must be initialized before starting config");
            }
            PlatformAdapter adapter = new PlatformAdapter(0, false);
            adapter.delegate = ConfigStore.getInstance();
            sharedInstance = adapter;
        }
        return sharedInstance;
    }

    /** Derives a codec string from the profile and level bytes of the configuration record. */
    public static PlatformAdapter parseCodecInfo(BitStream stream) {
        // On the profile-to-prefix mapping below: profiles 4, 5 and 7 give dvhe, 8 gives hev1 and
        // 9 gives avc3. Every other profile makes the method return null.
        String prefix;
        // The two leading bytes of the record are skipped, so the next read lands on the byte that
        // holds the profile.
        stream.skipBytes(2);
        int first = stream.readUnsignedByte();
        // The upper seven bits of that byte form the profile, which ranges from 0 to 127. Its
        // lowest bit is kept as the high bit of the level.
        int profile = first >> 1;
        // Shifts bind before & and &, before |, so this reads as ((next >> 3) & 0x1f) | ((first &
        // 1) << 5), a six-bit level from 0 to 63. For example, first 0x11 and next 0x30 give
        // profile 8 and level 6 | 32 = 38.
        int level = stream.readUnsignedByte() >> 3 & 0x1f | (first & 1) << 5;
        if (profile == 4 || profile == 5 || profile == 7) {
            prefix = "dvhe";
        } else if (profile == 8) {
            prefix = "hev1";
        } else if (profile != 9) {
            return null;
        } else {
            prefix = "avc3";
        }
        // Levels of 10 and above get a "." separator, and smaller ones get ".0". For first 0x10
        // and next 0x30, the profile is 8 and the level 6, so the builder holds "hev1.08" and
        // appendField receives ".0" and 6.
        String codecs = CodecStrings.appendField(level, level >= 10 ? "." : ".0", new StringBuilder().append(prefix).append(".0").append(profile));
        // The codec string becomes the delegate of a new instance, not a plain String result.
        return new PlatformAdapter(codecs, 24);
    }

    /**
     * Registers one handler on each of the fourteen user-operation channels, all sharing one
     * codec. Passing a null api clears every one of those handlers instead. The int given to
     * UserApiHandler picks the operation, and it does not follow channel order: delete is 0,
     * reload 1 and getIdToken 9.
     */
    public static void setUpUserHostApi(BinaryMessenger messenger, PlatformAdapter api) {
        DeepLinkCodec codec = DeepLinkCodec.INSTANCE;
        // Each channel name is unique, so calling this again replaces the earlier handler on the
        // same messenger rather than adding a second one.
        MessageChannel deleteChannel = new MessageChannel(messenger, "dev.flutter.pigeon.firebase_auth_platform_interface.FirebaseAuthUserHostApi.delete", codec, null, 12);
        if (api != null) {
            deleteChannel.setMessageHandler(new UserApiHandler(api, 0));
        } else {
            deleteChannel.setMessageHandler(null);
        }
        MessageChannel getIdTokenChannel = new MessageChannel(messenger, "dev.flutter.pigeon.firebase_auth_platform_interface.FirebaseAuthUserHostApi.getIdToken", codec, null, 12);
        if (api != null) {
            getIdTokenChannel.setMessageHandler(new UserApiHandler(api, 9));
        } else {
            getIdTokenChannel.setMessageHandler(null);
        }
        MessageChannel linkWithCredentialChannel = new MessageChannel(messenger, "dev.flutter.pigeon.firebase_auth_platform_interface.FirebaseAuthUserHostApi.linkWithCredential", codec, null, 12);
        if (api != null) {
            linkWithCredentialChannel.setMessageHandler(new UserApiHandler(api, 10));
        } else {
            linkWithCredentialChannel.setMessageHandler(null);
        }
        MessageChannel linkWithProviderChannel = new MessageChannel(messenger, "dev.flutter.pigeon.firebase_auth_platform_interface.FirebaseAuthUserHostApi.linkWithProvider", codec, null, 12);
        if (api != null) {
            linkWithProviderChannel.setMessageHandler(new UserApiHandler(api, 11));
        } else {
            linkWithProviderChannel.setMessageHandler(null);
        }
        MessageChannel reauthenticateWithCredentialChannel = new MessageChannel(messenger, "dev.flutter.pigeon.firebase_auth_platform_interface.FirebaseAuthUserHostApi.reauthenticateWithCredential", codec, null, 12);
        if (api != null) {
            reauthenticateWithCredentialChannel.setMessageHandler(new UserApiHandler(api, 12));
        } else {
            reauthenticateWithCredentialChannel.setMessageHandler(null);
        }
        MessageChannel reauthenticateWithProviderChannel = new MessageChannel(messenger, "dev.flutter.pigeon.firebase_auth_platform_interface.FirebaseAuthUserHostApi.reauthenticateWithProvider", codec, null, 12);
        if (api != null) {
            reauthenticateWithProviderChannel.setMessageHandler(new UserApiHandler(api, 13));
        } else {
            reauthenticateWithProviderChannel.setMessageHandler(null);
        }
        MessageChannel reloadChannel = new MessageChannel(messenger, "dev.flutter.pigeon.firebase_auth_platform_interface.FirebaseAuthUserHostApi.reload", codec, null, 12);
        if (api != null) {
            reloadChannel.setMessageHandler(new UserApiHandler(api, 1));
        } else {
            reloadChannel.setMessageHandler(null);
        }
        MessageChannel sendEmailVerificationChannel = new MessageChannel(messenger, "dev.flutter.pigeon.firebase_auth_platform_interface.FirebaseAuthUserHostApi.sendEmailVerification", codec, null, 12);
        if (api != null) {
            sendEmailVerificationChannel.setMessageHandler(new UserApiHandler(api, 2));
        } else {
            sendEmailVerificationChannel.setMessageHandler(null);
        }
        MessageChannel unlinkChannel = new MessageChannel(messenger, "dev.flutter.pigeon.firebase_auth_platform_interface.FirebaseAuthUserHostApi.unlink", codec, null, 12);
        if (api != null) {
            unlinkChannel.setMessageHandler(new UserApiHandler(api, 3));
        } else {
            unlinkChannel.setMessageHandler(null);
        }
        MessageChannel updateEmailChannel = new MessageChannel(messenger, "dev.flutter.pigeon.firebase_auth_platform_interface.FirebaseAuthUserHostApi.updateEmail", codec, null, 12);
        if (api != null) {
            updateEmailChannel.setMessageHandler(new UserApiHandler(api, 4));
        } else {
            updateEmailChannel.setMessageHandler(null);
        }
        MessageChannel updatePasswordChannel = new MessageChannel(messenger, "dev.flutter.pigeon.firebase_auth_platform_interface.FirebaseAuthUserHostApi.updatePassword", codec, null, 12);
        if (api != null) {
            updatePasswordChannel.setMessageHandler(new UserApiHandler(api, 5));
        } else {
            updatePasswordChannel.setMessageHandler(null);
        }
        MessageChannel updatePhoneNumberChannel = new MessageChannel(messenger, "dev.flutter.pigeon.firebase_auth_platform_interface.FirebaseAuthUserHostApi.updatePhoneNumber", codec, null, 12);
        if (api != null) {
            updatePhoneNumberChannel.setMessageHandler(new UserApiHandler(api, 6));
        } else {
            updatePhoneNumberChannel.setMessageHandler(null);
        }
        MessageChannel updateProfileChannel = new MessageChannel(messenger, "dev.flutter.pigeon.firebase_auth_platform_interface.FirebaseAuthUserHostApi.updateProfile", codec, null, 12);
        if (api != null) {
            updateProfileChannel.setMessageHandler(new UserApiHandler(api, 7));
        } else {
            updateProfileChannel.setMessageHandler(null);
        }
        MessageChannel verifyBeforeUpdateEmailChannel = new MessageChannel(messenger, "dev.flutter.pigeon.firebase_auth_platform_interface.FirebaseAuthUserHostApi.verifyBeforeUpdateEmail", codec, null, 12);
        if (api != null) {
            verifyBeforeUpdateEmailChannel.setMessageHandler(new UserApiHandler(api, 8));
        } else {
            verifyBeforeUpdateEmailChannel.setMessageHandler(null);
        }
    }

    /**
     * Handles accessibility messages shaped as a map with "type" and "data" keys, with the
     * delegate holding the bridge target. Without a target, the message is answered with null at
     * once. Otherwise each known type is forwarded to the bridge, and every path ends with a
     * single null reply.
     */
    @Override
    public void onMessage(Object message, Relay reply) {
        ChannelHandlerHolder holder = (ChannelHandlerHolder) this.delegate;
        if (holder.target == null) {
            reply.reply(null);
            return;
        }
        HashMap map = (HashMap) message;
        String type = (String) map.get("type");
        HashMap data = (HashMap) map.get("data");
        switch (type) {
            case "tooltip": {
                String text = (String) data.get("message");
                if (text != null) {
                    // On Android P and later, tooltip text is not turned into an event here; the
                    // switch exits and the message is still answered.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        break;
                    }
                    // Before P, the text is sent as a window-state-changed event obtained for node
                    // 0.
                    AccessibilityBridge bridge = holder.target.bridge;
                    // The tooltip text is the event's only content.
                    AccessibilityEvent event = bridge.obtainAccessibilityEvent(0, AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
                    event.getText().add(text);
                    bridge.sendAccessibilityEvent(event);
                }
                break;
            }
            case "announce": {
                String text = (String) data.get("message");
                if (text != null) {
                    // From API level 36 on, a deprecation warning is logged, but the announcement
                    // below still happens.
                    if (Build.VERSION.SDK_INT >= 36) {
                        Log.w("AccessibilityBridge",
                                "Using AnnounceSemanticsEvent for accessibility is deprecated on Android. Migrate to using semantic properties for a more robust and accessible user experience.\nFlutter: If you are unsure why you are seeing this bug, it might be because you are using a widget that calls this method. See https://github.com/flutter/flutter/issues/165510 for more details.\nAndroid documentation: https://developer.android.com/reference/android/view/View#announceForAccessibility(java.lang.CharSequence)");
                    }
                    holder.target.bridge.rootAccessibilityView.announceForAccessibility(text);
                }
                break;
            }
            case "tap": {
                // For tap, focus and long press, the node id is read from the top-level map, not
                // from "data". A missing id skips the event.
                Integer nodeId = (Integer) map.get("nodeId");
                if (nodeId != null) {
                    holder.target.bridge.sendAccessibilityEvent(nodeId, AccessibilityEvent.TYPE_VIEW_CLICKED);
                }
                break;
            }
            case "focus": {
                Integer nodeId = (Integer) map.get("nodeId");
                if (nodeId != null) {
                    holder.target.bridge.sendAccessibilityEvent(nodeId, AccessibilityEvent.TYPE_VIEW_FOCUSED);
                }
                break;
            }
            case "longPress": {
                Integer nodeId = (Integer) map.get("nodeId");
                if (nodeId != null) {
                    holder.target.bridge.sendAccessibilityEvent(nodeId, AccessibilityEvent.TYPE_VIEW_LONG_CLICKED);
                }
                break;
            }
            default:
                break;
        }
        // Reached after every type, including skipped and unknown ones, so each incoming message
        // gets exactly one null reply.
        reply.reply(null);
    }

    /**
     * Remote call that packs the delegate's telemetry data into a parcel and issues transaction 1
     * on the client's service. It then completes the task source with null. A failure, checked or
     * not, is rethrown unchecked via sneakyThrow before setResult runs, so the source stays
     * incomplete on that path.
     */
    @Override
    public void accept(Object client, Object completionSource) {
        try {
            GmsClient gmsClient = (TelemetryClient) client;
            TaskCompletionSource source = (TaskCompletionSource) completionSource;
            zaa service = (TelemetryService) gmsClient.getService();
            Parcel parcel = service.zaa();
            zac.zad(parcel, (TelemetryData) this.delegate);
            service.zad(1, parcel);
            source.setResult(null);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Checks the operation's task first, then any separately stored pending error. The first
     * failure found is rethrown unchecked, and the method returns normally when neither exists.
     */
    @Override
    public void rethrowPendingError() {
        try {
            PendingOperation operation = (PendingOperation) this.delegate;
            operation.task.throwIfFailed();
            PendingException error = operation.pendingError;
            if (error != null) {
                throw error;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Maps an install result code to its constant name for the log. The code is then stored on the
     * receiver delegate after logging, whichever branch was taken.
     */
    @Override
    public void onInstallResult(int code, Serializable data) {
        String message;
        switch (code) {
            case ProfileInstaller.RESULT_INSTALL_SUCCESS:
                message = "RESULT_INSTALL_SUCCESS";
                break;
            case ProfileInstaller.RESULT_ALREADY_INSTALLED:
                message = "RESULT_ALREADY_INSTALLED";
                break;
            case ProfileInstaller.RESULT_UNSUPPORTED_ART_VERSION:
                message = "RESULT_UNSUPPORTED_ART_VERSION";
                break;
            case ProfileInstaller.RESULT_NOT_WRITABLE:
                message = "RESULT_NOT_WRITABLE";
                break;
            case ProfileInstaller.RESULT_DESIRED_FORMAT_UNSUPPORTED:
                message = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                break;
            case ProfileInstaller.RESULT_BASELINE_PROFILE_NOT_FOUND:
                message = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                break;
            case ProfileInstaller.RESULT_IO_EXCEPTION:
                message = "RESULT_IO_EXCEPTION";
                break;
            case ProfileInstaller.RESULT_PARSE_EXCEPTION:
                message = "RESULT_PARSE_EXCEPTION";
                break;
            case ProfileInstaller.RESULT_INSTALL_SKIP_FILE_SUCCESS:
                message = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                break;
            case ProfileInstaller.RESULT_DELETE_SKIP_FILE_SUCCESS:
                message = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                break;
            default:
                // Unknown codes still reach the log and the receiver, just with an empty message.
                message = "";
                break;
        }
        // Only these three codes carry a Throwable in data and are logged as errors. Every other
        // code, including unknown ones that map to an empty message, is logged at debug level.
        if (code != ProfileInstaller.RESULT_BASELINE_PROFILE_NOT_FOUND && code != ProfileInstaller.RESULT_IO_EXCEPTION && code != ProfileInstaller.RESULT_PARSE_EXCEPTION) {
            Log.d("ProfileInstaller", message);
        } else {
            Log.e("ProfileInstaller", message, (Throwable) data);
        }
        ((ProfileInstallReceiver) this.delegate).setResultCode(code);
    }

    /**
     * Wires a transport dependency graph around the delegate Context. A null context fails fast
     * with IllegalStateException before anything is built.
     */
    public TransportGraph buildTransportGraph() {
        Context context = (Context) this.delegate;
        if (context == null) {
            throw new IllegalStateException(Context.class.getCanonicalName() + " must be set");
        }
        TransportGraph graph = new TransportGraph();
        // The executor provider is built first because the component graph, uploader factory and
        // service registry below all take it.
        graph.executorProvider = CachedProvider.of(ContextProvider.instance);
        // One context holder is shared by every factory below, so they all see the same Context.
        InstanceHolder contextHolder = new InstanceHolder(context);
        graph.contextHolder = contextHolder;
        ContextFactory contextFactory = new ContextFactory(contextHolder, 0);
        graph.registryProvider = CachedProvider.of(new HandlerFactory(24, contextHolder, contextFactory));
        graph.storeFactory = new KindWrapper(contextHolder, 24);
        ValueProvider nameProvider = CachedProvider.of(new ContextFactory(contextHolder, 1));
        // storeProvider is later passed into several slots at once, including the component graph
        // twice and the uploader's store, guard and metrics-store fields. All of those consumers
        // therefore share this one provider.
        ValueProvider storeProvider = CachedProvider.of(new Relay(graph.storeFactory, false, nameProvider, 6));
        graph.storeProvider = storeProvider;
        ChannelSupplier clockSupplier = new ChannelSupplier(17);
        // The scheduler combines the context, the store provider and a clock supplier. It is
        // handed to the component graph, the uploader factory and the service registry alike.
        ChannelBuilder scheduler = new ChannelBuilder(contextHolder, storeProvider, clockSupplier, 12);
        ValueProvider executorProvider = graph.executorProvider;
        ValueProvider registryProvider = graph.registryProvider;
        ComponentGraph componentGraph = new ComponentGraph(executorProvider, registryProvider, scheduler, storeProvider, storeProvider, 9);
        // The uploader factory is filled field by field after construction. Each field must be set
        // before the runtime provider below uses it.
        UploaderFactory uploaderFactory = new UploaderFactory(0);
        uploaderFactory.contextHolder = contextHolder;
        uploaderFactory.registryProvider = registryProvider;
        uploaderFactory.storeProvider = storeProvider;
        uploaderFactory.scheduler = scheduler;
        uploaderFactory.executorProvider = executorProvider;
        uploaderFactory.guardProvider = storeProvider;
        uploaderFactory.metricsStoreProvider = storeProvider;
        ServiceRegistry serviceRegistry = new ServiceRegistry(executorProvider, storeProvider, scheduler, storeProvider);
        // Only the runtime provider ties the three components together, and it is the last field
        // set before the graph is returned.
        graph.runtimeProvider = CachedProvider.of(new ChannelHandlerHolder(componentGraph, uploaderFactory, serviceRegistry));
        return graph;
    }

    /**
     * Builds from the delegate's builder. The builder keeps its settings, so calls after setUsage
     * reflect the usage last set.
     */
    public AudioAttributesImpl buildAudioAttributes() {
        return new AudioAttributesImplApi21(((AudioAttributes.Builder) this.delegate).build());
    }

    /**
     * Reads an int count, then that many elements through the delegate serializer from the same
     * stream, mirroring write. A count of 0 yields an empty list, and a negative count makes the
     * ArrayList constructor throw IllegalArgumentException.
     */
    @Override
    public Object read(InputStream stream) throws IOException {
        int count = new DataInputReader(stream, 3).readInt();
        ArrayList list = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            list.add(((ValueSerializer) this.delegate).read(stream));
        }
        return list;
    }

    @Override
    public void onCompressedProfileDiagnostic() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    /**
     * Routes a selected item from the action menu view to its toolbar. The toolbar's menu host
     * helper gets the first chance, then its item listener. Without a menu view listener, or when
     * neither handles the item, the result is false.
     */
    @Override
    public boolean onMenuItemSelected(MenuModel menu, MenuItem menuItem) {
        ActionMenuView.OnMenuItemClickListener listener = ((ActionMenuView) this.delegate).mOnMenuItemClickListener;
        if (listener != null) {
            // The menu view listener is expected to be a holder whose owner is the Toolbar. Any
            // other listener type fails this cast.
            Toolbar toolbar = (Toolbar) ((AccessibilityNodeHolder) listener).owner;
            boolean handled;
            if (toolbar.mMenuHostHelper.onMenuItemSelected()) {
                handled = true;
            } else {
                Toolbar.OnMenuItemClickListener itemListener = toolbar.mOnMenuItemClickListener;
                // The toolbar's listener is expected to be another instance of this class wrapping
                // a MenuBinder. The item is passed to the window callback with feature id 0.
                handled = itemListener != null ? ((MenuBinder) ((PlatformAdapter) itemListener).delegate).callback.windowCallback.onMenuItemSelected(0, menuItem) : false;
            }
            if (handled) {
                return true;
            }
        }
        return false;
    }

    /** Looks the key up in the active scope, or in every scope when none is active. */
    public String getString(String key, String defaultValue) {
        // Reads from the ConfigStore delegate, the one getConfig installs.
        ConfigStore store = (ConfigStore) this.delegate;
        // The store is loaded, and the lookup built from remote and default values, only on the
        // first call. Later calls reuse that lookup without reloading.
        if (store.lookup == null) {
            store.load();
            store.lookup = new HandlerFactory(16, store.remoteValues, store.defaultValues);
        }
        HandlerFactory lookup = store.lookup;
        // The active scope is read fresh on every call, so the same key can resolve differently as
        // the scope changes.
        ChannelRegistry scope = ChannelRegistry.active;
        ChannelMap channelMap = (ChannelMap) lookup.second;
        ChannelEntry entry = null;
        if (scope == null) {
            // Without an active scope, scopes are searched in the map's iteration order and the
            // first match wins. A key present in several scopes therefore resolves to whichever
            // comes first.
            for (Map<String, ChannelEntry> scopedEntries : channelMap.entries.values()) {
                entry = scopedEntries.get(key);
                if (entry != null) {
                    break;
                }
            }
        } else {
            // An active scope with no entry map, or without the key, falls through to the default
            // value.
            Map<String, ChannelEntry> scopedEntries = channelMap.entries.get(scope);
            if (scopedEntries != null) {
                entry = scopedEntries.get(key);
            }
        }
        if (entry != null) {
            return entry.getValue();
        }
        // Also returned when no scope holds the key at all.
        return defaultValue;
    }

    /**
     * Logs the sink error, then posts an event carrying the exception to the dispatcher's handler.
     * Listeners are thus notified on that handler's thread, not the caller's. With no handler, the
     * error is only logged.
     */
    public void onAudioSinkError(Exception e) {
        MediaLog.error("MediaCodecAudioRenderer", "Audio sink error", e);
        Relay dispatcher = ((AudioRenderer) this.delegate).eventDispatcher;
        Handler handler = (Handler) dispatcher.first;
        if (handler != null) {
            handler.post(new AudioEventTask(dispatcher, e, 6));
        }
    }

    /**
     * Writes an int count and then each element through the delegate serializer. A null list is
     * written as count 0, which read turns back into an empty list, not null.
     */
    @Override
    public void write(Object value, OutputStream stream) throws IOException {
        List list = (List) value;
        DataOutputStream output = new DataOutputWriter(stream, 3);
        int size = list != null ? list.size() : 0;
        output.writeInt(size);
        for (int i = 0; i < size; i++) {
            ((ValueSerializer) this.delegate).write(list.get(i), stream);
        }
        // Flushes the count writer once all elements are written.
        output.flush();
    }

    /**
     * Forwards to the remote callback when one is set and does nothing when it is null. A
     * RemoteException is logged and swallowed, so the caller never sees it.
     */
    @Override
    public void onDismissed(Bundle bundle) {
        IHsdpServiceCallback callback = (IHsdpServiceCallback) this.delegate;
        if (callback != null) {
            try {
                callback.onDismissed(bundle);
            } catch (RemoteException e) {
                zzo.zzg("RemoteException in onDismissed", e);
            }
        }
    }

    /**
     * Same forwarding rules as onDismissed: null callback is skipped, and a RemoteException is
     * logged, not thrown.
     */
    @Override
    public void onError(Bundle bundle) {
        IHsdpServiceCallback callback = (IHsdpServiceCallback) this.delegate;
        if (callback != null) {
            try {
                callback.onError(bundle);
            } catch (RemoteException e) {
                zzo.zzg("RemoteException in onError", e);
            }
        }
    }

    /**
     * Kind 19 drives the mouse cursor binding. Every other kind treats the delegate as a channel
     * holding a text processor.
     */
    @Override
    public void onMethodCall(MethodCall call, ResultSink result) {
        switch (this.kind) {
            case 19: {
                MouseCursorBinding binding = (MouseCursorBinding) this.delegate;
                if (binding.cursorView != null) {
                    String method = call.method;
                    try {
                        // Only activateSystemCursor is acted on, with the cursor kind taken from
                        // the "kind" argument. A failure while setting the cursor is reported and
                        // returns before success is sent. The outer catch covers failures reading
                        // the arguments, such as a bad cast.
                        if (method.equals("activateSystemCursor")) {
                            String cursorKind = (String) ((HashMap) call.arguments).get("kind");
                            try {
                                binding.cursorView.activateSystemCursor(cursorKind);
                            } catch (Exception e) {
                                ((ChannelResult) result).error("error", "Error when setting cursors: " + e.getMessage(), null);
                                return;
                            }
                            ((ChannelResult) result).success(Boolean.TRUE);
                        }
                    } catch (Exception e) {
                        ((ChannelResult) result).error("error", "Unhandled error: " + e.getMessage(), null);
                    }
                }
                return;
            }
            default: {
                Relay channel = (Relay) this.delegate;
                if (channel.second != null) {
                    String method = call.method;
                    Object arguments = call.arguments;
                    // Two methods are recognised: processTextAction and queryTextActions. Any
                    // other name is answered as not implemented.
                    if (!method.equals("ProcessText.processTextAction")) {
                        if (!method.equals("ProcessText.queryTextActions")) {
                            ((ChannelResult) result).notImplemented();
                        } else {
                            try {
                                // The available text actions come back as a map, sent as the
                                // success value.
                                HashMap actions = ((TextProcessor) channel.second).queryTextActions();
                                ((ChannelResult) result).success(actions);
                            } catch (IllegalStateException e) {
                                ((ChannelResult) result).error("error", e.getMessage(), null);
                            }
                        }
                    } else {
                        try {
                            // Arguments are positional: action id, text and the read-only flag.
                            // The processor receives the result and answers it itself. Only
                            // IllegalStateException is turned into an error reply; other
                            // exceptions, such as a wrong argument type, propagate.
                            ArrayList list = (ArrayList) arguments;
                            String actionId = (String) list.get(0);
                            String text = (String) list.get(1);
                            boolean readOnly = (Boolean) list.get(2);
                            ((TextProcessor) channel.second).processTextAction(actionId, text, readOnly, (ChannelResult) result);
                        } catch (IllegalStateException e) {
                            ((ChannelResult) result).error("error", e.getMessage(), null);
                        }
                    }
                }
                return;
            }
        }
    }

    /**
     * Same forwarding rules as onDismissed: null callback is skipped, and a RemoteException is
     * logged.
     */
    @Override
    public void onShown(Bundle bundle) {
        IHsdpServiceCallback callback = (IHsdpServiceCallback) this.delegate;
        if (callback != null) {
            try {
                callback.onShown(bundle);
            } catch (RemoteException e) {
                zzo.zzg("RemoteException in onShown", e);
            }
        }
    }

    /**
     * Completes the delegate task with the token. A task source completes only once, so calling
     * this after onError, or twice, throws IllegalStateException.
     */
    @Override
    public void onSuccess(String token) {
        ((TaskCompletionSource) this.delegate).setResult(token);
    }

    /**
     * Mutates the delegate builder in place and returns this for chaining. The change shows up in
     * the next buildAudioAttributes call.
     */
    public PlatformAdapter setUsage(int usage) {
        // The assistant usage is passed to the builder as navigation guidance; every other value
        // goes through unchanged.
        int mapped = usage == AudioAttributes.USAGE_ASSISTANT ? AudioAttributes.USAGE_ASSISTANCE_NAVIGATION_GUIDANCE : usage;
        ((AudioAttributes.Builder) this.delegate).setUsage(mapped);
        return this;
    }

    /**
     * Identical to setUsage, including the usage mapping.
     */
    public PlatformAdapter applyUsage(int usage) {
        return setUsage(usage);
    }

    /**
     * Kind 13 copies each visited node's value into the delegate map under its path key, so a
     * repeated key keeps the last value. Other kinds detach tree listeners for the node's views.
     * Both branches return null.
     */
    @Override
    public Object applyOperation(KeyPath keyPath, Object value, Object state) {
        switch (this.kind) {
            case 13: {
                ValueNode node = (ValueNode) value;
                String key = keyPath.toKey();
                // The true flag is passed through to the node's getValue unchanged.
                Object nodeValue = node.getValue(true);
                ((HashMap) this.delegate).put(key, nodeValue);
                return null;
            }
            default: {
                NodeInfo node = (NodeInfo) value;
                boolean empty = keyPath.isEmpty();
                ViewTree tree = (ViewTree) this.delegate;
                // For a non-empty path whose node is complete, only the primary view is detached.
                // An empty path or an incomplete node detaches every view the node holds.
                if (!empty && node.isComplete()) {
                    QuerySpec spec = node.primaryView().spec;
                    ViewListener listener = tree.listener;
                    // The normalized spec is computed before untrack and goes to the listener,
                    // while untrack receives the raw spec. The loop below uses the same order.
                    QuerySpec normalized = ViewTree.normalize(spec);
                    tree.untrack(spec);
                    listener.detach(normalized);
                } else {
                    ArrayList views = node.views();
                    int size = views.size();
                    for (int i = 0; i < size; i++) {
                        QuerySpec spec = ((NodeEntry) views.get(i)).spec;
                        ViewListener listener = tree.listener;
                        QuerySpec normalized = ViewTree.normalize(spec);
                        tree.untrack(spec);
                        listener.detach(normalized);
                    }
                }
                return null;
            }
        }
    }

    /**
     * Opens a trace, then builds the request path from the method name. With a payload, the stream
     * is switched to GET and the payload travels in the query. For example, bytes 1, 2, 3 become
     * "/name?AQID". Starting the stream happens under the state lock, so it cannot interleave with
     * other state changes guarded by that lock.
     */
    public void writeHeaders(HttpRequest headers, byte[] payload) {
        Trace.begin();
        String path = "/" + ((ClientStream) this.delegate).method.name;
        // A null payload leaves the GET flag untouched and sends the bare path.
        if (payload != null) {
            ((ClientStream) this.delegate).useGet = true;
            path = path + "?" + Base64Codec.standard.encode(payload);
        }
        synchronized (((ClientStream) this.delegate).state.lock) {
            StreamState.start(((ClientStream) this.delegate).state, headers, path);
        }
    }

    @Override
    public String toString() {
        // Kind 0, the config singleton, shows the store's text. Every other kind uses
        // Object.toString.
        switch (this.kind) {
            case 0:
                return ((ConfigStore) this.delegate).toString();
            default:
                return super.toString();
        }
    }

    /**
     * Forwards mode changes to the menu view's builder callback only when one is set; otherwise
     * the change is ignored.
     */
    @Override
    public void onMenuModeChange(MenuModel menu) {
        MenuCallback callback = ((ActionMenuView) this.delegate).mMenuBuilderCallback;
        if (callback != null) {
            callback.onMenuModeChange(menu);
        }
    }

    /**
     * Stores the given object as the delegate without checking that its type suits the kind.
     */
    public PlatformAdapter(Object obj, int kind) {
        this.kind = kind;
        this.delegate = obj;
    }

    /**
     * The wrapper is not kept. Only the callback is stored, and a null callback makes the three
     * forwarding methods no-ops.
     */
    public PlatformAdapter(HsdpDeepLinkServiceWrapper wrapper, IHsdpServiceCallback callback) {
        this.kind = 29;
        this.delegate = callback;
    }

    /**
     * Fails the delegate task with a plain Exception carrying the message, under the same
     * single-completion rule as onSuccess.
     */
    @Override
    public void onError(String message) {
        ((TaskCompletionSource) this.delegate).setException(new Exception(message));
    }

    /**
     * Kind 21 owns a channel on "flutter/system" that uses the system codec.
     */
    public PlatformAdapter(EngineMessenger messenger) {
        this.kind = 21;
        this.delegate = new MessageChannel(messenger, "flutter/system", SystemChannels.codec, null, 12);
    }

    /**
     * Kind 8 holds an audio focus config and kind 22 a set whose entries vanish once otherwise
     * unreferenced. Any other kind gets a fresh AudioAttributes builder, which setUsage and
     * buildAudioAttributes expect.
     */
    public PlatformAdapter(int kind) {
        this.kind = kind;
        switch (kind) {
            case 8:
                this.delegate = new AudioFocusConfig(5, 1.0f, false);
                return;
            case 22:
                this.delegate = Collections.newSetFromMap(new WeakHashMap<>());
                return;
            default:
                this.delegate = new AudioAttributes.Builder();
                return;
        }
    }

    public PlatformAdapter(Uri contentUri, ClipDescription clipDescription, Uri linkUri) {
        this.kind = 23;
        // From API level 25 (N_MR1) the three values go into a ClipDataHolder. Older levels wrap
        // the same values in a ChannelBuilder instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            this.delegate = new ClipDataHolder(contentUri, clipDescription, linkUri);
        } else {
            this.delegate = new ChannelBuilder(contentUri, clipDescription, linkUri, 13);
        }
    }

    /** Rethrows a checked exception without declaring it. */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so checked exceptions pass without being declared, and the
        // method never returns normally. Its RuntimeException return type lets callers write
        // "throw sneakyThrow(t)" so the compiler treats the call as ending the method.
        throw (T) thrown;
    }
}
