/*
 * Logs an error and its throwable to the Android log under the caller's tag.
 */
package mediautil;

import android.util.Log;

// The media log.
public class MediaLog {
    public static void error(String tag, String message, Throwable thrown) {
        Log.e(tag, message, thrown);
    }
}
