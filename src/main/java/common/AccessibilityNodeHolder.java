/*
 * Wraps one owner object. activateSystemCursor maps a cursor kind name to an Android system
 * pointer icon and sets it on that owner, which must then be a View. The owner is typed Object
 * because the same holder is also declared as a menu item click listener.
 */
package common;

import android.view.PointerIcon;
import android.view.View;
import androidx.appcompat.widget.ActionMenuView;

// Holds a view's owner: the Toolbar of a menu, or the View whose cursor is set.
public class AccessibilityNodeHolder implements ActionMenuView.OnMenuItemClickListener {
    public final Object owner;

    public AccessibilityNodeHolder(Object owner) {
        this.owner = owner;
    }

    // Sets the system pointer icon of a cursor kind; any other kind gets the arrow.
    public void activateSystemCursor(String kind) {
        // Matching is case sensitive: "Click" falls back to the arrow, and a null kind throws
        // NullPointerException from the switch.
        int type = switch (kind) {
            case "allScroll", "move" -> PointerIcon.TYPE_ALL_SCROLL;
            case "click" -> PointerIcon.TYPE_HAND;
            case "copy" -> PointerIcon.TYPE_COPY;
            case "forbidden", "noDrop" -> PointerIcon.TYPE_NO_DROP;
            case "grab" -> PointerIcon.TYPE_GRAB;
            case "grabbing" -> PointerIcon.TYPE_GRABBING;
            case "help" -> PointerIcon.TYPE_HELP;
            case "none" -> PointerIcon.TYPE_NULL;
            case "precise" -> PointerIcon.TYPE_CROSSHAIR;
            case "text" -> PointerIcon.TYPE_TEXT;
            case "wait" -> PointerIcon.TYPE_WAIT;
            default -> PointerIcon.TYPE_ARROW;
        };
        // The owner must be a View here, and the icon is loaded from that view's own context.
        View view = (View) owner;
        view.setPointerIcon(PointerIcon.getSystemIcon(view.getContext(), type));
    }
}
