/*
 * Immutable holder of a stream method's name.
 */
package rpcclient;

// A stream's method.
public class StreamMethod {
    public final String name;

    public StreamMethod(String name) {
        this.name = name;
    }
}
