/*
 * Encodes exactly one value for currentField. The first add writes it through the proto encoder,
 * and any later add on the same instance throws EncodingException. Strings go to proto.g and
 * booleans go to proto.b as 1 or 0, each with the nested flag. currentField and nested must be set
 * before add, because both are read at write time.
 */
package unnamed;

import com.google.firebase.encoders.EncodingException;

import java.io.IOException;

public final class ValueEncoderContext implements ValueContext {
    public boolean valueSet;
    public boolean nested = false;
    public FieldDescriptor currentField;
    public final com.google.firebase.encoders.proto.b proto;

    public ValueEncoderContext(com.google.firebase.encoders.proto.b protoEncoderContext) {
        valueSet = false;
        proto = protoEncoderContext;
    }

    @Override
    public final ValueContext add(String str) throws IOException {
        if (valueSet) {
            throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
        }
        // Set before the write, so a write that throws still counts as the one value.
        valueSet = true;
        proto.g(currentField, str, nested);
        return this;
    }

    @Override
    public final ValueContext add(boolean z) throws IOException {
        if (valueSet) {
            throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
        }
        valueSet = true;
        proto.b(currentField, z ? 1 : 0, nested);
        return this;
    }
}
