/*
 * Mutable holder for one AccessibilityNodeHolder, null until set.
 */
package mouse;

import common.AccessibilityNodeHolder;

// The mouse cursor channel's view, null when none is attached.
public class MouseCursorBinding {
    public AccessibilityNodeHolder cursorView;
}
