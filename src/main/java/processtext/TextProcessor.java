/*
 * Bridges text processing activities to channel calls. actions asks the package manager for
 * activities that handle ACTION_PROCESS_TEXT on plain text. queryTextActions maps their class
 * names to labels, and processTextAction launches one and keeps the caller's ChannelResult.
 * onActivityResult later answers that kept result, so at most one request is pending at a time.
 */
package processtext;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import java.util.HashMap;
import results.ChannelResult;

// Lists the activities that process text and runs one, answering with the processed text.
public class TextProcessor {
    public Activity activity;
    public ChannelResult pending;
    public int requestCode;

    public TextProcessor(Activity activity) {
        this.activity = activity;
    }

    /**
     * Queried afresh on every call and keyed by activity class name, so two entries with the same
     * class name keep only the last one listed.
     */
    HashMap<String, ResolveInfo> actions() {
        if (activity == null) {
            throw new IllegalStateException("Plugin not connected to an activity.");
        }
        HashMap<String, ResolveInfo> actions = new HashMap<>();
        Intent intent = new Intent(Intent.ACTION_PROCESS_TEXT).setType("text/plain");
        for (ResolveInfo info : activity.getPackageManager().queryIntentActivities(intent, 0)) {
            actions.put(info.activityInfo.name, info);
        }
        return actions;
    }

    public HashMap<String, String> queryTextActions() {
        HashMap<String, String> labels = new HashMap<>();
        actions().forEach((id, info) -> labels.put(id, info.loadLabel(activity.getPackageManager()).toString()));
        return labels;
    }

    public void processTextAction(String id, String text, boolean readOnly, ChannelResult result) {
        ResolveInfo info = actions().get(id);
        if (info == null) {
            result.error("error", "Text processing activity not found", null);
            return;
        }
        // Only one result is kept: a second request before the first returns replaces it, and this
        // class never answers the first.
        pending = result;
        // The request code is incremented before use, e.g. 0 becomes 1 on the first launch, so
        // onActivityResult matches only the latest launch.
        activity.startActivityForResult(new Intent(Intent.ACTION_PROCESS_TEXT)
                .setClassName(info.activityInfo.packageName, id).setType("text/plain")
                .putExtra(Intent.EXTRA_PROCESS_TEXT, text)
                .putExtra(Intent.EXTRA_PROCESS_TEXT_READONLY, readOnly), ++requestCode);
    }

    // Answers the pending call of the request with the processed text, null when cancelled.
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results for other request codes, or arriving with nothing pending, are ignored.
        if (pending != null && requestCode == this.requestCode) {
            pending.success(resultCode == Activity.RESULT_OK && data != null ? data.getStringExtra(Intent.EXTRA_PROCESS_TEXT) : null);
            // Clearing pending turns a repeated callback for the same code into a no-op.
            pending = null;
        }
    }
}
