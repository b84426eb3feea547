/*
 * Ties a stream method to its own new state object and a GET flag that starts false.
 */
package rpcclient;

// A call's stream: its method, whether it goes as GET, and its state.
public class ClientStream {
    public final StreamMethod method;
    public final StreamState state = new StreamState();
    public boolean useGet;

    public ClientStream(StreamMethod method) {
        this.method = method;
    }
}
