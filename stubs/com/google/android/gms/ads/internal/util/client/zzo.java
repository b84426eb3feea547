package com.google.android.gms.ads.internal.util.client;

import android.util.Log;

// Stand-in for the ad service's log.
public class zzo {
    public static void zzg(String message, Throwable thrown) {
        Log.w("Ads", message, thrown);
    }
}
