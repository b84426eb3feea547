/*
 * Cursor over a byte array: skipBytes advances the position, and readUnsignedByte returns the next
 * byte as 0 to 255.
 */
package mediautil;

// Reads bytes of an array in turn.
public class BitStream {
    public final byte[] data;
    public int position;

    public BitStream(byte[] data) {
        this.data = data;
    }

    public void skipBytes(int count) {
        position += count;
    }

    public int readUnsignedByte() {
        return data[position++] & 0xff;
    }
}
