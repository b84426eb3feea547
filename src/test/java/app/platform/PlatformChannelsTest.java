/*
 * Checks PlatformAdapter as a Flutter channel handler for accessibility messages, mouse cursors
 * and text processing, on a Robolectric activity. Every call shares one Relay that appends each
 * reply to answers, so tests read replies in call order. A success comes as a one-element list, an
 * error as a list of code, message and details, and an unhandled method as null.
 */
package app.platform;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.view.PointerIcon;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.FrameLayout;
import bridge.Relay;
import common.AccessibilityNodeHolder;
import common.ChannelHandlerHolder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import messaging.MethodCall;
import mouse.MouseCursorBinding;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import processtext.TextProcessor;
import results.ChannelResult;

@RunWith(RobolectricTestRunner.class)
public class PlatformChannelsTest {
    /**
     * Built afresh for each test, since JUnit makes a new instance for every test method.
     */
    final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    final List<Object> answers = new ArrayList<>();
    final Relay reply = new Relay((Consumer<Object>) answers::add, false, null, 0);

    /**
     * Builds a HashMap from alternating key and value arguments. Keys must be Strings, and an odd
     * count throws on the missing value.
     */
    static HashMap<String, Object> map(Object... pairs) {
        HashMap<String, Object> map = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put((String) pairs[i], pairs[i + 1]);
        }
        return map;
    }

    /**
     * Wraps the method and arguments in a MethodCall and a ChannelResult over the shared reply, so
     * the answer lands in answers.
     */
    void call(PlatformAdapter adapter, String method, Object arguments) {
        adapter.onMethodCall(new MethodCall(method, arguments), new ChannelResult(reply));
    }

    @Test
    public void accessibilityMessagesReachTheRootViewAndAreAnsweredOnce() {
        List<String> events = new ArrayList<>();
        FrameLayout parent = new FrameLayout(activity) {
            // Records each event the root view sends up as its type, "@", its virtual node id and
            // its text, and returns true to accept it.
            @Override
            public boolean requestSendAccessibilityEvent(View child, AccessibilityEvent event) {
                events.add(event.getEventType() + "@" + AccessibilityNodeInfo.getVirtualDescendantId(event.getSourceNodeId()) + event.getText());
                return true;
            }
        };
        View root = new View(activity);
        parent.addView(root);
        // Views only send accessibility events while the manager is enabled.
        shadowOf(activity.getSystemService(AccessibilityManager.class)).setEnabled(true);
        ChannelHandlerHolder holder = new ChannelHandlerHolder(null, null, null);
        PlatformAdapter adapter = new PlatformAdapter(holder, 4);
        // With no target the holder still answers, with null.
        adapter.onMessage(map("type", "tap", "data", map()), reply);
        assertEquals(Arrays.asList((Object) null), answers);
        holder.target = new io.flutter.view.AccessibilityMessageHandler(new io.flutter.view.AccessibilityBridge(root));
        adapter.onMessage(map("type", "announce", "data", map("message", "Saved")), reply);
        adapter.onMessage(map("type", "tap", "nodeId", 3, "data", map()), reply);
        adapter.onMessage(map("type", "longPress", "nodeId", 4, "data", map()), reply);
        adapter.onMessage(map("type", "focus", "nodeId", 5, "data", map()), reply);
        adapter.onMessage(map("type", "tooltip", "data", map("message", "Tip")), reply);
        // Tap, long press and focus give AccessibilityEvent types 1, 2 and 8 (clicked,
        // long-clicked and focused) on the node id sent. The announcement has virtual id -1, and
        // the tooltip makes no event here.
        assertEquals(Arrays.asList(AccessibilityEvent.TYPE_ANNOUNCEMENT + "@-1[Saved]", "1@3[]", "2@4[]", "8@5[]"), events);
        // All six messages were answered once each, including the one sent with no target and the
        // tooltip.
        assertEquals(6, answers.size());
    }

    @Test
    public void mouseCursorSetsTheSystemIconOrAnswersTheError() {
        View view = new View(activity);
        MouseCursorBinding binding = new MouseCursorBinding();
        PlatformAdapter adapter = new PlatformAdapter(binding, 19);
        call(adapter, "activateSystemCursor", map("kind", "click"));
        // Without a cursor view, the call gets no answer at all.
        assertTrue(answers.isEmpty());
        binding.cursorView = new AccessibilityNodeHolder(view);
        // The click kind sets the hand system icon on the view and answers true.
        call(adapter, "activateSystemCursor", map("kind", "click"));
        assertEquals(Arrays.asList(Arrays.asList(true)), answers);
        assertEquals(PointerIcon.getSystemIcon(activity, PointerIcon.TYPE_HAND), view.getPointerIcon());
        binding.cursorView = new AccessibilityNodeHolder("no view");
        // A holder that does not hold a View makes the call answer with an error.
        call(adapter, "activateSystemCursor", map("kind", "click"));
        assertEquals("error", ((List) answers.get(1)).get(0));
    }

    @Test
    public void processTextListsRunsAndAnswersWithTheProcessedText() {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = activity.getPackageName();
        info.activityInfo.name = "app.Upper";
        info.nonLocalizedLabel = "Upper";
        // Registers one PROCESS_TEXT activity for text/plain, so the package manager query finds
        // it.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_PROCESS_TEXT).setType("text/plain"), info);
        TextProcessor processor = new TextProcessor(activity);
        PlatformAdapter adapter = new PlatformAdapter(new Relay(null, false, processor, 0), 5);
        call(adapter, "ProcessText.queryTextActions", null);
        // Actions come back as a map from activity name to label.
        assertEquals(Arrays.asList(Map.of("app.Upper", "Upper")), answers.get(0));
        // The arguments are the activity name, the text and a read-only flag. The activity is
        // started for a result with the text in EXTRA_PROCESS_TEXT, and no answer is sent until
        // its result arrives.
        call(adapter, "ProcessText.processTextAction", new ArrayList<>(Arrays.asList("app.Upper", "hello", false)));
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("hello", started.intent.getStringExtra(Intent.EXTRA_PROCESS_TEXT));
        // An OK result carrying processed text answers the pending call with that text.
        processor.onActivityResult(started.requestCode, Activity.RESULT_OK, new Intent().putExtra(Intent.EXTRA_PROCESS_TEXT, "HELLO"));
        assertEquals(Arrays.asList("HELLO"), answers.get(1));
        call(adapter, "ProcessText.other", null);
        // An unknown method is answered with null.
        assertNull(answers.get(2));
        // With no activity, both calls answer with the same not-connected error.
        processor.activity = null;
        call(adapter, "ProcessText.queryTextActions", null);
        call(adapter, "ProcessText.processTextAction", new ArrayList<>(Arrays.asList("app.Upper", "x", true)));
        List<Object> error = Arrays.asList("error", "Plugin not connected to an activity.", null);
        assertEquals(Arrays.asList(error, error), answers.subList(3, 5));
    }
}
