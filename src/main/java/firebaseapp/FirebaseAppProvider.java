/*
 * Registry that returns one instance per name, creating it on first request under a class-wide
 * lock.
 */
package firebaseapp;

import java.util.HashMap;

// An app by name: one per name, made on first use.
public class FirebaseAppProvider {
    static final HashMap<String, FirebaseAppProvider> apps = new HashMap<>();

    public static synchronized FirebaseAppProvider getByName(String name) {
        return apps.computeIfAbsent(name, n -> new FirebaseAppProvider());
    }
}
