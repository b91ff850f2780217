/*
 * A MessageBuilder2 that is also a MessageBuilderOwner; its constructor only forwards the builder
 * to the superclass.
 */
package unnamed;

public final class CastSessionImpl extends MessageBuilder2 implements MessageBuilderOwner {
    public CastSessionImpl(com.google.android.gms.internal.cast.h2 builder) {
        super(builder);
    }
}
