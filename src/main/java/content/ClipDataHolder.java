/*
 * Builds an InputContentInfo from a content URI, its description and a link URI, and keeps it in a
 * final field.
 */
package content;

import android.content.ClipDescription;
import android.net.Uri;
import android.view.inputmethod.InputContentInfo;

// Content from the keyboard, as android's InputContentInfo.
public class ClipDataHolder {
    public final InputContentInfo info;

    public ClipDataHolder(Uri contentUri, ClipDescription description, Uri linkUri) {
        info = new InputContentInfo(contentUri, description, linkUri);
    }
}
