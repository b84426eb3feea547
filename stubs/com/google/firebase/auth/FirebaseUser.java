package com.google.firebase.auth;

import java.util.ArrayList;

// Stand-in for a signed-in Firebase user: its own fields, changed by each operation, with no network.
public class FirebaseUser {
    public final String uid;
    public String email, password, phoneNumber, displayName, photoUrl, pendingEmail, verificationSentTo, idToken;
    public final ArrayList<String> providers = new ArrayList<>();
    public boolean deleted;
    int tokenCount;

    public FirebaseUser(String uid, String email, String password) {
        this.uid = uid;
        this.email = email;
        this.password = password;
    }

    public void delete() {
        deleted = true;
    }

    /**
     * Empty here; the real reload fetches the user's profile from the server.
     */
    public void reload() {
    }

    public void sendEmailVerification() {
        verificationSentTo = email;
    }

    public void unlink(String provider) {
        if (!providers.remove(provider)) {
            throw new IllegalStateException("The provider " + provider + " is not linked.");
        }
    }

    public void updateEmail(String email) {
        this.email = email;
    }

    public void updatePassword(String password) {
        this.password = password;
    }

    public void updatePhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void updateProfile(String displayName, String photoUrl) {
        this.displayName = displayName;
        this.photoUrl = photoUrl;
    }

    public void verifyBeforeUpdateEmail(String email) {
        pendingEmail = email;
    }

    // The token stays until a refresh is forced.
    public String getIdToken(boolean forceRefresh) {
        if (idToken == null || forceRefresh) {
            idToken = uid + "." + ++tokenCount;
        }
        return idToken;
    }

    public void linkWithCredential(String provider) {
        linkWithProvider(provider);
    }

    public void linkWithProvider(String provider) {
        if (!providers.contains(provider)) {
            providers.add(provider);
        }
    }

    public void reauthenticateWithCredential(String password) {
        if (!password.equals(this.password)) {
            throw new IllegalStateException("The password is wrong.");
        }
    }

    public void reauthenticateWithProvider(String provider) {
        if (!providers.contains(provider)) {
            throw new IllegalStateException("The provider " + provider + " is not linked.");
        }
    }
}
