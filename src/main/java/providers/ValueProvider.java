/*
 * Minimal supplier contract implemented by the providers and holders here.
 */
package providers;

// Gives a value.
public interface ValueProvider {
    Object get();
}
