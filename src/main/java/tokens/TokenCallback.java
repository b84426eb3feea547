/*
 * Delivers the outcome of a token request: either the token or an error message.
 */
package tokens;

// Answers a token request.
public interface TokenCallback {
    void onSuccess(String token);

    void onError(String message);
}
