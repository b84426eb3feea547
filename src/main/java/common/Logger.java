/*
 * Writes warnings to the Android log under one fixed tag.
 */
package common;

import android.util.Log;

// The SDK's log.
public class Logger {
    public static void warn(String message) {
        Log.w("FlurryAgent", message);
    }
}
