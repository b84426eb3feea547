/*
 * Encodes values as a one-byte tag followed by a payload and decodes them back: null (0), Boolean
 * (1), String as modified UTF-8 (2), DeepLinkRequest as two nested tagged values (3), and List
 * (4), which is handed to a PlatformAdapter built with this codec. read and write recurse through
 * the same tag scheme, so the two must change together.
 */
package authapi;

import app.platform.PlatformAdapter;
import common.DataInputReader;
import common.DataOutputWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import serialization.ValueSerializer;

// The auth channels' codec: a tag byte, then the value.
public class DeepLinkCodec implements ValueSerializer {
    public static final DeepLinkCodec INSTANCE = new DeepLinkCodec();

    @Override
    public Object read(InputStream stream) throws IOException {
        // DataInputStream reads no further than asked, so the recursive read calls on the raw
        // stream continue right after the tag.
        DataInputReader input = new DataInputReader(stream, 1);
        int tag = input.readByte();
        switch (tag) {
            case 0:
                return null;
            case 1:
                return input.readBoolean();
            case 2:
                return input.readUTF();
            case 3:
                // Java evaluates arguments left to right, so appName is read before tenantId,
                // matching write's order; a non-string, non-null value there fails the cast.
                return new DeepLinkRequest((String) read(stream), (String) read(stream));
            case 4:
                return new PlatformAdapter(this, 3).read(stream);
            default:
                // An unknown tag, e.g. 5, ends decoding with IllegalArgumentException rather than
                // skipping bytes.
                throw new IllegalArgumentException("Unknown tag " + tag);
        }
    }

    @Override
    public void write(Object value, OutputStream stream) throws IOException {
        // Each nested write makes its own writer, and the bytes still land in order because
        // DataOutputStream writes straight through to the stream.
        DataOutputWriter output = new DataOutputWriter(stream, 1);
        if (value == null) {
            output.writeByte(0);
        } else if (value instanceof Boolean) {
            output.writeByte(1);
            output.writeBoolean((Boolean) value);
        } else if (value instanceof String) {
            output.writeByte(2);
            output.writeUTF((String) value);
        } else if (value instanceof DeepLinkRequest) {
            // Each field becomes its own tagged value, so a null tenantId costs just the single
            // byte 0.
            output.writeByte(3);
            write(((DeepLinkRequest) value).appName, stream);
            write(((DeepLinkRequest) value).tenantId, stream);
        } else if (value instanceof List) {
            output.writeByte(4);
            new PlatformAdapter(this, 3).write(value, stream);
        } else {
            // Nothing has been written when this throws, so an unsupported value such as an
            // Integer leaves the stream untouched.
            throw new IllegalArgumentException("Unsupported value: " + value);
        }
    }
}
