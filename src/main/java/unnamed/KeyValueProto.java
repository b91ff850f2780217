/*
 * Protobuf-lite message on Tink's shaded runtime, holding an int version and a byte-string key
 * value, with field-number constants 1 and 3. A static block registers a shared default instance
 * with the base class. The runtime reaches this type through o(), which creates instances and
 * builders, supplies field metadata and lazily builds the parser. Static helpers clear the version
 * or set the key value on a given message.
 */
package unnamed;

import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;

public final class KeyValueProto extends GeneratedMessageLite<KeyValueProto, KeyValueProto.Builder> implements MessageOrBuilder {
    public static final int KEY_VALUE_FIELD_NUMBER = 3;
    /**
     * Created on the first GET_PARSER request. It is volatile so the unsynchronized first read
     * sees a fully published parser.
     */
    private static volatile MessageParser<KeyValueProto> PARSER = null;
    public static final int VERSION_FIELD_NUMBER = 1;
    private static final KeyValueProto DEFAULT_INSTANCE = new KeyValueProto();
    private int version_;
    private ByteString keyValue_ = ByteString.a;

    public static final class Builder extends GeneratedMessageLite.a<KeyValueProto, Builder> implements MessageOrBuilder {
        public Builder() {
            super(KeyValueProto.getDefaultInstance());
        }

        @Override
        public final GeneratedMessageLite I0() {
            return j();
        }

        @Override
        public final GeneratedMessageLite b() {
            return a_4;
        }
    }

    static {
        // Runs once at class load, registering the default instance with the base class under this
        // class.
        GeneratedMessageLite.z(KeyValueProto.class, DEFAULT_INSTANCE);
    }

    public static KeyValueProto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void clearVersion(KeyValueProto keyValueProto) {
        keyValueProto.version_ = 0;
    }

    public static void setKeyValue(KeyValueProto keyValueProto, ByteString byteString) {
        // getClass() acts as a null check on the message, so a null message throws
        // NullPointerException before the field is set. The bytes themselves are not checked.
        keyValueProto.getClass();
        keyValueProto.keyValue_ = byteString;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.n();
    }

    public static KeyValueProto parseFrom(ByteString byteString, com.google.crypto.tink.shaded.protobuf.k kVar) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.x(DEFAULT_INSTANCE, byteString, kVar);
    }

    public final ByteString getKeyValue() {
        return this.keyValue_;
    }

    public final int getVersion() {
        return this.version_;
    }

    @Override
    public final GeneratedMessageLite b() {
        return q();
    }

    @Override
    public final GeneratedMessageLite.a e() {
        return v();
    }

    @Override
    public final Object o(GeneratedMessageLite.MethodToInvoke methodToInvoke) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new KeyValueProto();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                // The names version_ and keyValue_ must match the private fields, since the lite
                // runtime locates those fields by name.
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"version_", "keyValue_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                MessageParser<KeyValueProto> messageParser = PARSER;
                if (messageParser == null) {
                    // Double-checked locking: the second read under the class lock keeps two
                    // threads from each installing a parser.
                    synchronized (KeyValueProto.class) {
                        messageParser = PARSER;
                        if (messageParser == null) {
                            messageParser = new GeneratedMessageLite.b<>();
                            PARSER = messageParser;
                        }
                    }
                }
                return messageParser;
            case GET_MEMOIZED_IS_INITIALIZED:
                // Every instance reports 1 here, and a set request is ignored by returning null.
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }
}
