/*
 * Immutable holder of three untyped values and a kind; ComponentGraph and ServiceRegistry each
 * keep one as their scheduler.
 */
package common;

// Keeps three values for the part its kind names (12: the scheduler).
public class ChannelBuilder {
    public final Object first;
    public final Object second;
    public final Object third;
    public final int kind;

    public ChannelBuilder(Object first, Object second, Object third, int kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }
}
