/*
 * Checks PlatformAdapter in its roles over media, data, network and menu objects, each role chosen
 * by the constructor's argument types and an int kind. Each test builds the wrapped object, wraps
 * it and calls the adapter. It then checks the effect on the wrapped object, Robolectric's log or
 * the main looper.
 */
package app.platform;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import android.content.BroadcastReceiver;
import android.content.ClipDescription;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.MenuItem;
import android.view.Window;
import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.media.AudioAttributesImplApi21;
import androidx.profileinstaller.ProfileInstallReceiver;
import appbar.MenuBinder;
import audio.AudioRenderer;
import bridge.Relay;
import common.AccessibilityNodeHolder;
import content.ClipDataHolder;
import dbcore.*;
import java.io.IOException;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;
import loader.LoadTask;
import loader.PendingException;
import loader.PendingOperation;
import mediautil.BitStream;
import menu.MenuCallback;
import menu.MenuModel;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLog;
import playback.AudioFocusConfig;
import queries.NodeEntry;
import queries.QuerySpec;
import rpc.HttpRequest;
import rpcclient.ClientStream;
import rpcclient.StreamMethod;
import snapshot.ValueNode;

@RunWith(RobolectricTestRunner.class)
public class MediaAndDataTest {
    /**
     * Gives parseCodecInfo four bytes, two fixed leading 9s followed by the two under test. It
     * returns the adapter's delegate, or null when the parse gives no adapter.
     */
    static Object codec(int first, int second) {
        PlatformAdapter info = PlatformAdapter.parseCodecInfo(new BitStream(new byte[] {9, 9, (byte) first, (byte) second}));
        return info == null ? null : info.delegate;
    }

    @Test
    public void codecStringFollowsProfileAndLevel() {
        // In these cases the first two-digit field is the first byte shifted right by one (0x0A
        // gives 05, 0x12 gives 09). The second is the second byte shifted right by three (0x30
        // gives 06, 0x60 gives 12). The prefix differs with the first field, and 0x0C, giving 06,
        // yields no codec at all.
        assertEquals("dvhe.05.06", codec(0x0A, 0x30));
        assertEquals("avc3.09.12", codec(0x12, 0x60));
        assertEquals("hev1.08.01", codec(0x10, 0x08));
        assertNull(codec(0x0C, 0x08));
    }

    @Test
    public void pendingErrorsAreThrownTaskFirst() throws Exception {
        PendingOperation operation = new PendingOperation();
        operation.task = new LoadTask();
        PlatformAdapter adapter = new PlatformAdapter(operation, 1);
        // With neither error set, the call returns normally.
        adapter.rethrowPendingError();
        operation.pendingError = new PendingException("pending");
        assertSame(operation.pendingError, assertThrows(PendingException.class, adapter::rethrowPendingError));
        // Once the task also has an error, that error wins over the pending one, so the task is
        // checked first.
        operation.task.error = new IOException("task");
        assertSame(operation.task.error, assertThrows(IOException.class, adapter::rethrowPendingError));
    }

    @Test
    public void audioSinkErrorsAreLoggedAndDispatchedOnlyWithAHandler() {
        List<Exception> heard = new ArrayList<>();
        AudioRenderer renderer = new AudioRenderer();
        renderer.eventDispatcher = new Relay(null, false, (Consumer<Exception>) heard::add, 0);
        PlatformAdapter adapter = new PlatformAdapter(renderer, 1);
        // The dispatcher has no handler yet, so this error is logged but never reaches heard, as
        // the final list shows.
        adapter.onAudioSinkError(new Exception("lost"));
        renderer.eventDispatcher.first = new Handler(Looper.getMainLooper());
        Exception error = new Exception("sink");
        adapter.onAudioSinkError(error);
        // With a handler, the error is posted to the main looper rather than delivered at once, so
        // heard stays empty until the looper idles.
        assertTrue(heard.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(error), heard);
        // Both errors were logged, the one without a handler as well as the one with a handler.
        assertEquals(2, ShadowLog.getLogsForTag("MediaCodecAudioRenderer").size());
    }

    @Test
    public void kindsHoldTheirAudioPartsAndClipContent() {
        // setUsage(16) comes out as usage 12 on the built attributes, so the value given is
        // mapped, while applyUsage(1) keeps 1 as is.
        AudioAttributesImplApi21 built = (AudioAttributesImplApi21) new PlatformAdapter(1).setUsage(16).buildAudioAttributes();
        assertEquals(12, built.mAudioAttributes.getUsage());
        assertEquals(1, ((AudioAttributesImplApi21) new PlatformAdapter(1).applyUsage(1).buildAudioAttributes()).mAudioAttributes.getUsage());
        // Kind 8 wraps a fresh AudioFocusConfig with focusGain 5, and kind 22 a Set, with no
        // argument to build them from.
        assertEquals(5, ((AudioFocusConfig) new PlatformAdapter(8).delegate).focusGain);
        assertTrue(new PlatformAdapter(22).delegate instanceof Set);
        Uri content = Uri.parse("content://app/image"), link = Uri.parse("https://example.org/image");
        ClipDescription description = new ClipDescription("image", new String[] {"image/png"});
        // The content URI, description and link are wrapped into a ClipDataHolder whose info gives
        // back the content URI.
        PlatformAdapter clip = new PlatformAdapter(content, description, link);
        assertEquals(content, ((ClipDataHolder) clip.delegate).info.getContentUri());
    }

    @Test
    public void installResultsSetTheCodeAndLogErrorsWithTheirCause() {
        ProfileInstallReceiver receiver = new ProfileInstallReceiver();
        // The receiver needs a pending ordered result, since BroadcastReceiver throws when a
        // result code is set with none pending.
        receiver.setPendingResult(new BroadcastReceiver.PendingResult(0, null, null, 0, true, false, null, 0, 0));
        PlatformAdapter adapter = new PlatformAdapter(receiver, 1);
        // Code 1 with no cause is set and logged at DEBUG. Code 7 is logged at ERROR carrying its
        // Throwable. The compressed-profile diagnostic is logged by name. The log entries follow
        // call order.
        adapter.onInstallResult(1, null);
        assertEquals(1, receiver.getResultCode());
        Throwable cause = new IOException("disk");
        adapter.onInstallResult(7, cause);
        adapter.onCompressedProfileDiagnostic();
        assertEquals(7, receiver.getResultCode());
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("ProfileInstaller");
        assertEquals(Log.DEBUG, logs.get(0).type);
        assertEquals(Log.ERROR, logs.get(1).type);
        assertSame(cause, logs.get(1).throwable);
        assertEquals("DIAGNOSTIC_PROFILE_IS_COMPRESSED", logs.get(2).msg);
    }

    @Test
    public void snapshotsAreKeptByPath() {
        HashMap<String, Object> values = new HashMap<>();
        PlatformAdapter adapter = new PlatformAdapter(values, 13);
        // Kind 13 stores each value under its path joined with slashes behind a leading slash, so
        // the second write to users/ada replaces the first.
        adapter.applyOperation(new KeyPath("users", "ada"), new ValueNode(1), null);
        adapter.applyOperation(new KeyPath("users", "ada"), new ValueNode(2), null);
        assertEquals(Map.of("/users/ada", 2), values);
    }

    @Test
    public void viewsAreUntrackedAndDetachedNormalized() {
        ViewTree tree = new ViewTree();
        List<QuerySpec> detached = new ArrayList<>();
        tree.listener = detached::add;
        KeyPath path = new KeyPath("users");
        QuerySpec ordered = new QuerySpec(path, Map.of("orderBy", "age")), limited = new QuerySpec(path, Map.of("limit", 2));
        NodeInfo node = new NodeInfo();
        node.entries.add(new NodeEntry(limited));
        node.entries.add(new NodeEntry(ordered));
        tree.tracked.addAll(List.of(limited, ordered));
        PlatformAdapter adapter = new PlatformAdapter(tree, 14);
        // At the node's own path only the query without a limit is untracked, and the listener
        // gets it with its params emptied.
        adapter.applyOperation(path, node, null);
        assertEquals(List.of(limited), tree.tracked);
        assertEquals(Map.of(), detached.get(0).params);
        // At the root path the limited query is untracked too, and it is reported as it is, with
        // its params kept.
        adapter.applyOperation(new KeyPath(), node, null);
        assertTrue(tree.tracked.isEmpty());
        assertEquals(List.of(limited), detached.subList(1, 2));
    }

    @Test
    public void headersStartTheStreamWithThePayloadAsQuery() {
        HttpRequest headers = new HttpRequest();
        ClientStream stream = new ClientStream(new StreamMethod("pkg.Service/Call"));
        new PlatformAdapter(stream, 1).writeHeaders(headers, null);
        assertEquals("/pkg.Service/Call", stream.state.path);
        assertFalse(stream.useGet);
        // With a payload, the stream switches to GET and carries the payload as the query string:
        // bytes {0, 1} in base64 are AAE=. Without a payload it keeps the plain path and no GET.
        new PlatformAdapter(stream, 1).writeHeaders(headers, new byte[] {0, 1});
        assertEquals("/pkg.Service/Call?AAE=", stream.state.path);
        assertTrue(stream.useGet);
        // The headers object itself is stored on the stream state.
        assertSame(headers, stream.state.headers);
    }

    @Test
    public void menuItemsGoToTheHostThenTheWindowCallback() {
        MenuItem item = new RoboMenuItem();
        List<Object> selected = new ArrayList<>();
        MenuBinder actionBar = new MenuBinder();
        actionBar.callback = new MenuBinder();
        // The proxy records args[1], the MenuItem of Window.Callback.onMenuItemSelected(featureId,
        // item), and answers every call with add's result, true.
        actionBar.callback.windowCallback = (Window.Callback) Proxy.newProxyInstance(Window.Callback.class.getClassLoader(), new Class<?>[] {Window.Callback.class}, (proxy, method, args) -> selected.add(args[1]));
        ActionMenuView view = new ActionMenuView();
        PlatformAdapter adapter = new PlatformAdapter(view, 1);
        // With no listener on the view, the item goes nowhere and the call gives false.
        assertFalse(adapter.onMenuItemSelected(null, item));
        Toolbar toolbar = new Toolbar();
        // A holder around a Toolbar that has no listener of its own still gives false.
        view.mOnMenuItemClickListener = new AccessibilityNodeHolder(toolbar);
        assertFalse(adapter.onMenuItemSelected(null, item));
        toolbar.mOnMenuItemClickListener = new PlatformAdapter(actionBar, 1);
        // Once the toolbar's listener is an adapter over the action bar, the item reaches the
        // window callback and true comes back.
        assertTrue(adapter.onMenuItemSelected(null, item));
        assertEquals(List.of(item), selected);
        toolbar.mMenuHostHelper.providers.add(() -> true);
        // A menu provider that takes the item answers first, so the window callback is not called
        // again and selected keeps one item.
        assertTrue(adapter.onMenuItemSelected(null, item));
        assertEquals(1, selected.size());
        MenuModel menu = new MenuModel();
        // With no menu callback on the view, the mode change is dropped without error.
        adapter.onMenuModeChange(menu);
        List<MenuModel> changed = new ArrayList<>();
        view.mMenuBuilderCallback = new MenuCallback() {
            public boolean onMenuItemSelected(MenuModel menu, MenuItem menuItem) { return false; }
            public void onMenuModeChange(MenuModel menu) { changed.add(menu); }
        };
        adapter.onMenuModeChange(menu);
        assertEquals(List.of(menu), changed);
    }
}
