/*
 * Checks the auth side of PlatformAdapter: looking up the signed-in user per app and tenant, the
 * user host API handlers registered on an EngineMessenger, the list codec they speak, and the
 * system channel that an EngineMessenger adapter holds. The API test drives the handlers through
 * Example.send, so every call goes through real encoding and decoding.
 */
package app.platform;

import static org.junit.Assert.*;

import authapi.DeepLinkCodec;
import authapi.DeepLinkRequest;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import common.MessageChannel;
import engine.EngineMessenger;
import firebaseapp.FirebaseAppProvider;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.List;
import messaging.SystemChannels;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MessagingTest {
    /**
     * Marks a user with uid "u-" plus the app name as signed in on that app's FirebaseAuth and
     * returns it. Each test uses its own app name, so users do not mix.
     */
    static FirebaseUser signIn(String app) {
        FirebaseUser user = new FirebaseUser("u-" + app, "a@example.org", "pw");
        FirebaseAuth.getInstance(FirebaseAppProvider.getByName(app)).currentUser = user;
        return user;
    }

    @Test
    public void getFirebaseUserAppliesTheTenantThatThenStays() {
        FirebaseUser first = signIn("first");
        assertSame(first, PlatformAdapter.getFirebaseUser(new DeepLinkRequest("first", "tenant-1")));
        // A later request with a null tenant leaves the tenant set earlier in place.
        PlatformAdapter.getFirebaseUser(new DeepLinkRequest("first", null));
        assertEquals("tenant-1", FirebaseAuth.getInstance(FirebaseAppProvider.getByName("first")).tenantId);
    }

    @Test
    public void userHostApiRunsEachSelectorOnTheSignedInUser() throws Exception {
        FirebaseUser user = signIn("api");
        EngineMessenger messenger = new EngineMessenger();
        PlatformAdapter.setUpUserHostApi(messenger, new PlatformAdapter(0, false));
        DeepLinkRequest request = new DeepLinkRequest("api", null);
        // A success reply is a one-element list with the result, here the token. A void call such
        // as updateEmail gives a list holding null.
        assertEquals(Arrays.asList("u-api.1"), Example.send(messenger, "getIdToken", request, false));
        assertEquals(Arrays.asList((Object) null), Example.send(messenger, "updateEmail", request, "b@example.org"));
        assertEquals("b@example.org", user.email);
        List refused = (List) Example.send(messenger, "unlink", request, "github.com");
        // A failure reply is a three-element list of code, message and details, here with null
        // details.
        assertEquals(Arrays.asList("operation-refused", "The provider github.com is not linked.", null), refused);
        // An app with no signed-in user gives the no-current-user code.
        List noUser = (List) Example.send(messenger, "reload", new DeepLinkRequest("nobody", null));
        assertEquals("no-current-user", noUser.get(0));
        assertNull(noUser.get(2));
        // Fourteen selectors are registered. A null API removes all of them, after which a call
        // gets no reply and send gives null.
        assertEquals(14, messenger.handlers.size());
        PlatformAdapter.setUpUserHostApi(messenger, null);
        assertTrue(messenger.handlers.isEmpty());
        assertNull(Example.send(messenger, "reload", request));
    }

    @Test
    public void listCodecWritesEveryTagAndReadsItBack() throws Exception {
        PlatformAdapter codec = new PlatformAdapter(DeepLinkCodec.INSTANCE, 3);
        List<Object> list = Arrays.asList(null, true, "text", Arrays.asList("nested", false), new DeepLinkRequest("app", "tenant"));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Covers each kind of value the codec writes: null, Boolean, String, a nested List and a
        // DeepLinkRequest.
        codec.write(list, out);
        List read = (List) codec.read(new ByteArrayInputStream(out.toByteArray()));
        assertEquals(list.subList(0, 4), read.subList(0, 4));
        // The DeepLinkRequest is compared by its tenant field rather than by equals.
        assertEquals("tenant", ((DeepLinkRequest) read.get(4)).tenantId);
        out.reset();
        // Writing a null list reads back as an empty list.
        codec.write(null, out);
        assertEquals(Arrays.asList(), codec.read(new ByteArrayInputStream(out.toByteArray())));
        // A value the codec has no tag for, here an Integer, is refused with
        // IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> codec.write(Arrays.asList(42), new ByteArrayOutputStream()));
    }

    @Test
    public void engineMessengerAdapterHoldsTheSystemChannel() {
        EngineMessenger messenger = new EngineMessenger();
        // The one-argument adapter over an EngineMessenger wraps a flutter/system channel that
        // uses SystemChannels.codec.
        PlatformAdapter adapter = new PlatformAdapter(messenger);
        MessageChannel channel = (MessageChannel) adapter.delegate;
        assertEquals("flutter/system", channel.name);
        assertSame(SystemChannels.codec, channel.codec);
    }
}
