/*
 * Passes the given message straight to MessageBuilder and adds the MessageBuilderOwner type, with
 * no behaviour of its own.
 */
package unnamed;

public final class CastStatusAdapter extends MessageBuilder implements MessageBuilderOwner {
    public CastStatusAdapter(com.google.android.gms.internal.cast.h2 message) {
        super(message);
    }
}
