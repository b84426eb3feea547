package io.flutter.view;

import android.view.View;
import android.view.ViewParent;
import android.view.accessibility.AccessibilityEvent;

// Stand-in for the Flutter engine's accessibility bridge: sends node events through the root view.
public class g_2 {
    public final View a;

    public g_2(View a) {
        this.a = a;
    }

    public AccessibilityEvent e(int virtualViewId, int eventType) {
        AccessibilityEvent event = AccessibilityEvent.obtain(eventType);
        event.setSource(a, virtualViewId);
        return event;
    }

    public void i(AccessibilityEvent event) {
        ViewParent parent = a.getParent();
        if (parent != null) {
            parent.requestSendAccessibilityEvent(a, event);
        }
    }

    public void h(int id, int type) {
        i(e(id, type));
    }
}
