/*
 * Holds only a static, mutable field naming the current scope, shared process-wide.
 */
package common;

// A config scope; active is the one read, null for any.
public class ChannelRegistry {
    public static ChannelRegistry active;
}
