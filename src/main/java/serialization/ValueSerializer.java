package serialization;

import common.ValueCodec;

// The codec of the elements of a list.
public interface ValueSerializer extends ValueCodec {
}
