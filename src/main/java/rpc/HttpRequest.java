/*
 * Header map that keeps insertion order when iterated.
 */
package rpc;

import java.util.LinkedHashMap;

// A request's headers.
public class HttpRequest {
    public final LinkedHashMap<String, String> headers = new LinkedHashMap<>();
}
