/*
 * Handles a decoded message as a list whose first element is a DeepLinkRequest. It looks up the
 * matching FirebaseUser through PlatformAdapter, runs the one user operation chosen by the
 * selector fixed at construction, and answers through a ChannelResult wrapping the reply relay.
 * Success replies [value], and value is set only by selector 9; failures reply [code, message,
 * null].
 */
package authapi;

import app.platform.PlatformAdapter;
import bridge.Relay;
import com.google.firebase.auth.FirebaseUser;
import java.util.List;
import messaging.MethodResultHandler;
import results.ChannelResult;

// Runs the user operation of its selector for a message [request, args...] of a user API channel.
public class UserApiHandler implements MethodResultHandler {
    public final PlatformAdapter api;
    public final int selector;

    public UserApiHandler(PlatformAdapter api, int selector) {
        this.api = api;
        this.selector = selector;
    }

    @Override
    public void onMessage(Object message, Relay reply) {
        List args = (List) message;
        ChannelResult result = new ChannelResult(reply);
        // When the request has no signed-in user, the call ends with the no-current-user error
        // before any later argument is read.
        FirebaseUser user = PlatformAdapter.getFirebaseUser((DeepLinkRequest) args.get(0));
        if (user == null) {
            result.error("no-current-user", "No user currently signed in.", null);
            return;
        }
        Object value = null;
        // The second argument is used only when it is a String; e.g. args [request, true] leave
        // arg null, and selector 9 reads that element separately as a Boolean.
        String arg = args.size() > 1 && args.get(1) instanceof String ? (String) args.get(1) : null;
        try {
            // Any selector not listed, 13 or a negative one alike, runs
            // reauthenticateWithProvider, so a new operation needs its own case before default.
            switch (selector) {
                case 0: user.delete(); break;
                case 1: user.reload(); break;
                case 2: user.sendEmailVerification(); break;
                case 3: user.unlink(arg); break;
                case 4: user.updateEmail(arg); break;
                case 5: user.updatePassword(arg); break;
                case 6: user.updatePhoneNumber(arg); break;
                // Selector 7 needs a third element; a shorter list throws from get, and the catch
                // below does not handle that.
                case 7: user.updateProfile(arg, (String) args.get(2)); break;
                case 8: user.verifyBeforeUpdateEmail(arg); break;
                case 9: value = user.getIdToken((Boolean) args.get(1)); break;
                case 10: user.linkWithCredential(arg); break;
                case 11: user.linkWithProvider(arg); break;
                case 12: user.reauthenticateWithCredential(arg); break;
                default: user.reauthenticateWithProvider(arg); break;
            }
        } catch (IllegalStateException e) {
            // Only IllegalStateException becomes the operation-refused error; other exceptions
            // propagate out of onMessage.
            result.error("operation-refused", e.getMessage(), null);
            return;
        }
        result.success(value);
    }
}
