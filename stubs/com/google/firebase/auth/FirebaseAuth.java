package com.google.firebase.auth;

import firebaseapp.FirebaseAppProvider;
import java.util.HashMap;

// Stand-in for the Firebase Auth sign-in service: one per app, holding its tenant and signed-in user.
public class FirebaseAuth {
    static final HashMap<FirebaseAppProvider, FirebaseAuth> instances = new HashMap<>();
    public String tenantId;
    // The signed-in user, null when signed out.
    public FirebaseUser currentUser;

    /**
     * Takes a FirebaseAppProvider here; the real getInstance takes a FirebaseApp.
     */
    public static synchronized FirebaseAuth getInstance(FirebaseAppProvider app) {
        return instances.computeIfAbsent(app, a -> new FirebaseAuth());
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }
}
