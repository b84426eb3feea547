/*
 * Exposes DeepLinkCodec's shared instance as the system channel codec.
 */
package messaging;

import authapi.DeepLinkCodec;
import common.ValueCodec;

// The codec of the system channel.
public class SystemChannels {
    public static final ValueCodec codec = DeepLinkCodec.INSTANCE;
}
