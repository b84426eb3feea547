/*
 * Shared instance that encodes bytes as standard, padded Base64 text.
 */
package encoding;

import java.util.Base64;

// Base64 text of bytes.
public class Base64Codec {
    public static final Base64Codec standard = new Base64Codec();

    public String encode(byte[] bytes) {
        return Base64.getEncoder().encodeToString(bytes);
    }
}
