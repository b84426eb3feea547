/*
 * DataInputStream over the given stream that also records a kind; DeepLinkCodec builds one per
 * read call.
 */
package common;

import java.io.DataInputStream;
import java.io.InputStream;

// Reads the numbers and text of an encoded message.
public class DataInputReader extends DataInputStream {
    public final int kind;

    public DataInputReader(InputStream stream, int kind) {
        super(stream);
        this.kind = kind;
    }
}
