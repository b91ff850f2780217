/*
 * Supplies message info only for classes assignable to
 * com.google.android.gms.internal.measurement.i0 through a shared singleton; isMessageType applies
 * the same assignability test.
 */
package unnamed;

public final class MessageInfoFactory implements MessageInfoProvider {
    public static final MessageInfoFactory INSTANCE = new MessageInfoFactory();

    @Override
    public final MessageInfo getMessageInfo(Class messageType) {
        // Any other class is rejected with an IllegalArgumentException that names it. Any
        // exception during the lookup is rewrapped as a RuntimeException with the class name and
        // the cause.
        if (!com.google.android.gms.internal.measurement.i0.class.isAssignableFrom(messageType)) {
            throw new IllegalArgumentException("Unsupported message type: ".concat(messageType.getName()));
        } else {
            try {
                Class messageClass = messageType.asSubclass(com.google.android.gms.internal.measurement.i0.class);
                return (MessageInfo)com.google.android.gms.internal.measurement.i0.r(messageClass).s(3);
            } catch (Exception e) {
                throw new RuntimeException("Unable to get message info for ".concat(messageType.getName()), e);
            }
        }
    }

    @Override
    public final boolean isMessageType(Class messageType) {
        return com.google.android.gms.internal.measurement.i0.class.isAssignableFrom(messageType);
    }
}
