/*
 * Callback for a menu item being selected, which returns a boolean, and for a menu mode change.
 */
package menu;

import android.view.MenuItem;

// Hears a menu's item selected and its mode changed.
public interface MenuCallback {
    boolean onMenuItemSelected(MenuModel menu, MenuItem menuItem);

    void onMenuModeChange(MenuModel menu);
}
