/*
 * Builds a RawKeyObject from the key value of a KeyValueProto message; any other message type
 * fails with ClassCastException rather than GeneralSecurityException.
 */
package unnamed;

import java.security.GeneralSecurityException;

public final class RawKeyObjectFactory extends KeyObjectFactory {
    @Override
    public final Object createKey(com.google.crypto.tink.shaded.protobuf.x key) throws GeneralSecurityException {
        KeyValueProto m = (KeyValueProto) key;
        return new RawKeyObject(m.getKeyValue().x());
    }

    public RawKeyObjectFactory(Class cls) {
        super(cls);
    }
}
