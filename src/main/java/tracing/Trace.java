/*
 * Stores in a shared volatile field the System.nanoTime reading taken when begin last ran.
 */
package tracing;

// Marks when the last traced task began.
public class Trace {
    public static volatile long lastBegin;

    public static void begin() {
        lastBegin = System.nanoTime();
    }
}
