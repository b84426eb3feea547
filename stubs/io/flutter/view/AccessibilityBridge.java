package io.flutter.view;

import android.view.View;
import android.view.ViewParent;
import android.view.accessibility.AccessibilityEvent;

// Stand-in for the Flutter engine's accessibility bridge: sends node events through the root view.
public class AccessibilityBridge {
    public final View rootAccessibilityView;

    public AccessibilityBridge(View rootAccessibilityView) {
        this.rootAccessibilityView = rootAccessibilityView;
    }

    public AccessibilityEvent obtainAccessibilityEvent(int virtualViewId, int eventType) {
        AccessibilityEvent event = AccessibilityEvent.obtain(eventType);
        event.setSource(rootAccessibilityView, virtualViewId);
        return event;
    }

    public void sendAccessibilityEvent(AccessibilityEvent event) {
        ViewParent parent = rootAccessibilityView.getParent();
        if (parent != null) {
            parent.requestSendAccessibilityEvent(rootAccessibilityView, event);
        }
    }

    /**
     * Sends even when accessibility is off; the real bridge first checks that the
     * AccessibilityManager is enabled.
     */
    public void sendAccessibilityEvent(int virtualViewId, int eventType) {
        sendAccessibilityEvent(obtainAccessibilityEvent(virtualViewId, eventType));
    }
}
