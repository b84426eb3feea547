/*
 * Contract for turning values into bytes and back over streams; DeepLinkCodec implements it with
 * tagged values.
 */
package common;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

// Reads and writes values of a channel's messages.
public interface ValueCodec {
    Object read(InputStream stream) throws IOException;

    void write(Object value, OutputStream stream) throws IOException;
}
