/*
 * appendField changes the builder itself, e.g. "ab" with "." and 7 becomes "ab.7", and returns the
 * whole text.
 */
package mediautil;

// Ends a codec string: appends the separator and the value and gives the text.
public class CodecStrings {
    public static String appendField(int value, String separator, StringBuilder builder) {
        return builder.append(separator).append(value).toString();
    }
}
