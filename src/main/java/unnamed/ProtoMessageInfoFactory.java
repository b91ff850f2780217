/*
 * Shared MessageInfoFactory that accepts only subclasses of w. It gets their MessageInfo by
 * passing the class to w.m, calling i(3) on the result, and casting that result.
 */
package unnamed;

public final class ProtoMessageInfoFactory implements MessageInfoFactory {
    public static final ProtoMessageInfoFactory INSTANCE = new ProtoMessageInfoFactory();

    @Override
    public final boolean isSupported(Class cls) {
        return com.google.android.gms.internal.cast_tv.w.class.isAssignableFrom(cls);
    }

    @Override
    public final MessageInfo createMessageInfo(Class messageType) {
        // An unsupported class fails with IllegalArgumentException naming the class; the
        // empty-name branch uses the message prefix alone.
        if (!com.google.android.gms.internal.cast_tv.w.class.isAssignableFrom(messageType)) {
            String name = messageType.getName();
            throw new IllegalArgumentException(name.length() != 0 ? "Unsupported message type: ".concat(name) : new String("Unsupported message type: "));
        }
        try {
            return (MessageInfo) com.google.android.gms.internal.cast_tv.w.m(messageType.asSubclass(com.google.android.gms.internal.cast_tv.w.class)).i(3);
        } catch (Exception e) {
            String name2 = messageType.getName();
            throw new RuntimeException(name2.length() != 0 ? "Unable to get message info for ".concat(name2) : new String("Unable to get message info for "), e);
        }
    }
}
