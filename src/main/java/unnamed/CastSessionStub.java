package unnamed;

/**
 * Adds no behaviour; it only passes base to MessageBuilder2.
 */
public final class CastSessionStub extends MessageBuilder2 implements MessageBuilderOwner {

    public CastSessionStub(com.google.android.gms.internal.cast.h2 base) {
        super(base);
    }
}
