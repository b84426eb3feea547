/*
 * Immutable pair of a method name and its arguments, which may be any object.
 */
package messaging;

// A decoded method call: its name and arguments.
public class MethodCall {
    public final String method;
    public final Object arguments;

    public MethodCall(String method, Object arguments) {
        this.method = method;
        this.arguments = arguments;
    }
}
