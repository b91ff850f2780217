/*
 * Protobuf lite message on Tink's shaded runtime, with an int version (field 1) and a ByteString
 * keyValue (field 3). A single default instance is built in the static initializer and registered,
 * and builders, parsing and the parser all start from it. The runtime calls o with a
 * MethodToInvoke to get a new instance, a builder, message info, the default instance or the
 * parser. The static setters change the given message directly.
 */
package unnamed;

import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;

public final class KeyValueProto2 extends GeneratedMessageLite<KeyValueProto2, KeyValueProto2.Builder>
        implements ProtoMessageOrBuilder {
    private static final KeyValueProto2 DEFAULT_INSTANCE;
    public static final int KEY_VALUE_FIELD_NUMBER = 3;
    /**
     * volatile so a thread that sees the parser assigned also sees it fully built.
     */
    private static volatile ProtoParser<KeyValueProto2> PARSER = null;
    public static final int VERSION_FIELD_NUMBER = 1;
    private ByteString keyValue_;
    private int version_;

    static {
        KeyValueProto2 protoInstance = new KeyValueProto2();
        DEFAULT_INSTANCE = protoInstance;
        // Registration lets the runtime find the default instance by class.
        GeneratedMessageLite.registerDefaultInstance(KeyValueProto2.class, protoInstance);
    }

    public KeyValueProto2() {
        // keyValue starts as the empty ByteString rather than null, and version starts at 0.
        this.keyValue_ = ByteString.EMPTY;
    }

    public final int getVersion() {
        return this.version_;
    }

    public static void clearVersion(KeyValueProto2 key) {
        key.version_ = 0;
    }

    public static KeyValueProto2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static KeyValueProto2.Builder newBuilder() {
        return (KeyValueProto2.Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static KeyValueProto2 parseFrom(ByteString data,
                                           ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public final ByteString getKeyValue() {
        return keyValue_;
    }

    /**
     * The value is stored as given, with no null check.
     */
    public static void setKeyValue(KeyValueProto2 key, ByteString value) {
        key.keyValue_ = value;
    }

    @Override
    public final GeneratedMessageLite b() {
        return q();
    }

    @Override
    public final GeneratedMessageLite.Builder e() {
        return v();
    }

    @Override
    public final Object o(GeneratedMessageLite.MethodToInvoke method) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new KeyValueProto2();
            case NEW_BUILDER:
                return new KeyValueProto2.Builder();
            case BUILD_MESSAGE_INFO:
                {
                    // Field names the runtime pairs with the message info.
                    Object[] fieldNames = {"version_", "keyValue_"};
                    KeyValueProto2 instance = DEFAULT_INSTANCE;
                    return new ProtoMessageInfo(instance, "", fieldNames);
                }
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                {
                    // lazily created parser, double-checked under the class lock
                    ProtoParser parser = PARSER;
                    if (parser == null) {
                        synchronized (KeyValueProto2.class) {
                            // Re-read under the lock so that two threads that both saw null create
                            // only one parser.
                            parser = PARSER;
                            if (parser == null) {
                                parser = new GeneratedMessageLite.b<>();
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
            case GET_MEMOIZED_IS_INITIALIZED:
                // Always 1, so the message always counts as initialized.
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                // Storing the memoized state is ignored.
                return null;
            default:
                // Any other request is unsupported and throws.
                throw new UnsupportedOperationException();
        }
    }

    public static final class Builder extends GeneratedMessageLite.Builder<KeyValueProto2, KeyValueProto2.Builder>
            implements ProtoMessageOrBuilder {
        public Builder() {
            // A builder starts from the shared default instance.
            super(KeyValueProto2.getDefaultInstance());
        }

        @Override
        public final GeneratedMessageLite I0() {
            return j();
        }

        @Override
        public final GeneratedMessageLite b() {
            // Returns the defaultInstance field held by the builder.
            return defaultInstance;
        }
    }
}
