package androidx.appcompat.widget;

import menu.MenuCallback;

// Stand-in for appcompat's ActionMenuView: its menu listener and menu callback.
public class ActionMenuView {
    public OnMenuItemClickListener mOnMenuItemClickListener;
    public MenuCallback mMenuBuilderCallback;

    /**
     * Declares no methods, unlike appcompat's listener, which has onMenuItemClick(MenuItem).
     */
    public interface OnMenuItemClickListener {
    }
}
