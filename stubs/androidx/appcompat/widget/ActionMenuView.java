package androidx.appcompat.widget;

import menu.MenuCallback;

// Stand-in for appcompat's ActionMenuView: its menu listener and menu callback.
public class ActionMenuView {
    public q_2 A;
    public MenuCallback v;
}
