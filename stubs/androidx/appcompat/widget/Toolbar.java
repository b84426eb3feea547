package androidx.appcompat.widget;

import java.util.ArrayList;
import java.util.function.BooleanSupplier;

// Stand-in for appcompat's Toolbar: its menu host and item listener.
public class Toolbar {
    public final MenuHost G = new MenuHost();
    public k1_2 I;

    // The menu providers; a() is true when one of them took the item.
    public static class MenuHost {
        public final ArrayList<BooleanSupplier> providers = new ArrayList<>();

        public boolean a() {
            return providers.stream().anyMatch(BooleanSupplier::getAsBoolean);
        }
    }
}
