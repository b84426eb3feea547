/*
 * Holds a chained MenuBinder and a window callback in two public, mutable fields.
 */
package appbar;

import android.view.Window;

// Binds the action bar's menu to the window callback.
public class MenuBinder {
    public MenuBinder callback;
    public Window.Callback windowCallback;
}
