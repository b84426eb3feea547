package androidx.appcompat.widget;

import java.util.ArrayList;
import java.util.function.BooleanSupplier;

// Stand-in for appcompat's Toolbar: its menu host and item listener.
public class Toolbar {
    public final MenuHostHelper mMenuHostHelper = new MenuHostHelper();
    public OnMenuItemClickListener mOnMenuItemClickListener;

    public interface OnMenuItemClickListener {
    }

    // The menu providers; true when one of them took the item.
    public static class MenuHostHelper {
        public final ArrayList<BooleanSupplier> providers = new ArrayList<>();

        /**
         * Providers get no item here, unlike androidx MenuHostHelper, which passes each provider
         * the MenuItem.
         */
        public boolean onMenuItemSelected() {
            return providers.stream().anyMatch(BooleanSupplier::getAsBoolean);
        }
    }
}
