/*
 * Walks a caller through the user host API. It marks a user signed in on the named app's
 * FirebaseAuth, registers the handlers on an EngineMessenger through PlatformAdapter, then sends
 * encoded calls and prints the decoded replies. MessagingTest also uses send, so its channel name
 * and reply handling decide what those tests see.
 */
package app.platform;

import authapi.DeepLinkCodec;
import authapi.DeepLinkRequest;
import bridge.Relay;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import engine.EngineMessenger;
import firebaseapp.FirebaseAppProvider;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.function.Consumer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// A caller's part: sign a user in, set up the user API, send two calls and print the replies.
@RunWith(RobolectricTestRunner.class)
public class Example {
    @Test
    public void run() throws Exception {
        FirebaseAuth.getInstance(FirebaseAppProvider.getByName("example")).currentUser = new FirebaseUser("ada", "a@example.org", "secret");
        EngineMessenger messenger = new EngineMessenger();
        PlatformAdapter.setUpUserHostApi(messenger, new PlatformAdapter(0, false));
        // The app name must match the one the user was set on above, or the handlers find no
        // current user.
        DeepLinkRequest request = new DeepLinkRequest("example", null);
        System.out.println("getIdToken -> " + send(messenger, "getIdToken", request, true));
        System.out.println("updateEmail -> " + send(messenger, "updateEmail", request, "b@example.org"));
    }

    // Sends [args...] encoded with DeepLinkCodec and gives the decoded reply.
    static Object send(EngineMessenger messenger, String method, Object... args) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        DeepLinkCodec.INSTANCE.write(Arrays.asList(args), out);
        // A one-slot array lets the lambda store the reply. It stays null when no handler answers,
        // and send then gives null instead of decoding.
        Object[] reply = {null};
        messenger.send("dev.flutter.pigeon.firebase_auth_platform_interface.FirebaseAuthUserHostApi." + method, out.toByteArray(),
                new Relay((Consumer<Object>) bytes -> reply[0] = bytes, false, null, 0));
        return reply[0] == null ? null : DeepLinkCodec.INSTANCE.read(new ByteArrayInputStream((byte[]) reply[0]));
    }
}
