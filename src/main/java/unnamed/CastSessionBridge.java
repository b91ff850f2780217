/*
 * Only hands the given message up to MessageBuilder2's constructor and adds no behaviour.
 */
package unnamed;

public final class CastSessionBridge
extends MessageBuilder2
implements MessageBuilderOwner {
    public CastSessionBridge(com.google.android.gms.internal.cast.h2 message) {
        super(message);
    }
}
