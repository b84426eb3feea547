/*
 * DataOutputStream over the given stream that also records a kind; DeepLinkCodec builds one per
 * write call.
 */
package common;

import java.io.DataOutputStream;
import java.io.OutputStream;

// Writes the numbers and text of an encoded message.
public class DataOutputWriter extends DataOutputStream {
    public final int kind;

    public DataOutputWriter(OutputStream stream, int kind) {
        super(stream);
        this.kind = kind;
    }
}
