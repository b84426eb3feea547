/*
 * Holds a request's headers and path along with a lock object; the static start overwrites headers
 * and path on each call.
 */
package rpcclient;

import rpc.HttpRequest;

// A stream's request, ready to send once started.
public class StreamState {
    public final Object lock = new Object();
    public HttpRequest headers;
    public String path;

    public static void start(StreamState state, HttpRequest headers, String path) {
        state.headers = headers;
        state.path = path;
    }
}
