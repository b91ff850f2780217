/*
 * Turns a parsed key proto into a KeyValuePrimitive built from x() on its key value. A proto of
 * another type fails the cast.
 */
package unnamed;

import java.security.GeneralSecurityException;

public final class KeyFormatFactory
extends av4 {
    public KeyFormatFactory(Class primitiveClass) {
        super(primitiveClass);
    }

    @Override
    public final Object a(com.google.crypto.tink.shaded.protobuf.x proto) throws GeneralSecurityException {
        return new KeyValuePrimitive(((KeyValueProto2) proto).getKeyValue().x());
    }
}
